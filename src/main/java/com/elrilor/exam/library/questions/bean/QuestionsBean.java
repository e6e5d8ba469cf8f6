/*
 * Serializable node for one question, holding its content, answer and analysis text, its options,
 * the user's answer and the review of that answer. Through childQuestions the class nests itself,
 * so a composite question holds its sub-questions as the same type. It has only getters and
 * setters.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionsBean implements Serializable {
    private int id;
    /**
     * An int type code; this class defines no values for it.
     */
    private int internalTypeId;
    /**
     * Stored as an int rather than a boolean; no meaning is fixed here.
     */
    private int isSubject;
    private int score;
    private String questionContent;
    private String questionAnswer;
    private String questionAnalysis;
    /**
     * Options as key/value String pairs, one QuestionsItemsBean each.
     */
    private List<QuestionsItemsBean> items;
    /**
     * Recursive: each child can in turn have children and its own userAnswer.
     */
    private List<QuestionsBean> childQuestions;
    /**
     * The exam test reads getUserAnswer().isBiaoji() to check a mark kept after leaving, so this
     * object carries the mark as well as the answer.
     */
    private AnswerBean userAnswer;
    /**
     * The marker's score and remark, linked back through its own questionId.
     */
    private QuestionAnswerReViewBean userAnswerReview;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInternalTypeId() {
        return internalTypeId;
    }

    public void setInternalTypeId(int internalTypeId) {
        this.internalTypeId = internalTypeId;
    }

    public int getIsSubject() {
        return isSubject;
    }

    public void setIsSubject(int isSubject) {
        this.isSubject = isSubject;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    public List<QuestionsItemsBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionsItemsBean> items) {
        this.items = items;
    }

    public List<QuestionsBean> getChildQuestions() {
        return childQuestions;
    }

    public void setChildQuestions(List<QuestionsBean> childQuestions) {
        this.childQuestions = childQuestions;
    }

    public AnswerBean getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(AnswerBean userAnswer) {
        this.userAnswer = userAnswer;
    }

    public QuestionAnswerReViewBean getUserAnswerReview() {
        return userAnswerReview;
    }

    public void setUserAnswerReview(QuestionAnswerReViewBean userAnswerReview) {
        this.userAnswerReview = userAnswerReview;
    }
}
