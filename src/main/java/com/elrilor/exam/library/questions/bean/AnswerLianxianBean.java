package com.elrilor.exam.library.questions.bean;

import java.util.List;

/**
 * One matching row as parsed from JSON: num identifies the row and answer holds its list of
 * strings; AnswerQuestionTiankongBean reuses this shape.
 */
public class AnswerLianxianBean {
    private int num;
    private List<String> answer;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
