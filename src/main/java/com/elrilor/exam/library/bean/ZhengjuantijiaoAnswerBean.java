/*
 * Holds one answered question for a paper submission request: its question id, an answer status
 * code, the time spent on it and the answer text. Values come either through the four-argument
 * constructor or through the no-argument one followed by setters. Nothing is validated, so unset
 * ints stay 0 and an unset answer stays null.
 */
package com.elrilor.exam.library.bean;

/**
 * 正卷提交 请求对象
 */

public class ZhengjuantijiaoAnswerBean {

    /**
     * 题目id
     */
    int questionId;

    /**
     * 答题情况
     */
    int answerStatus;

    /**
     * 题目使用时间
     */
    int useTime;

    /**
     * 答题内容
     */
    String answer;


    public ZhengjuantijiaoAnswerBean(int questionId, int answerStatus, int useTime, String answer) {
        this.questionId = questionId;
        this.answerStatus = answerStatus;
        this.useTime = useTime;
        this.answer = answer;
    }

    public ZhengjuantijiaoAnswerBean() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
