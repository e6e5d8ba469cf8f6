/*
 * Serializable review of one answered question: it links to the question by questionId and carries
 * a whole-number score and a remark. QuestionsBean holds it as userAnswerReview.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;

public class QuestionAnswerReViewBean implements Serializable {
    private int questionId;
    private int score;
    private String remark;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
