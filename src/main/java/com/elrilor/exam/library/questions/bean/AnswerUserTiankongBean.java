/*
 * Plain holder for one filled-in blank: num identifies the blank and answer holds the single typed
 * text.
 */
package com.elrilor.exam.library.questions.bean;


public class AnswerUserTiankongBean {
    private int num;
    private String answer;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
