/*
 * One section of a paper. It holds display text, two ordering numbers, settings for selection and
 * for partial multiple-choice credit, type information, and the list of questions in the section.
 * Accessors only copy values. Because the class is Serializable, serializing an instance also
 * requires the question objects to be serializable.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

public class SectionsBean implements Serializable {
    private String sectionName;
    /**
     * Two separate ordering numbers; nothing here sorts sections or questions by either one.
     */
    private int order;
    private int orderSort;
    private String description;
    private int isOrder;
    /**
     * A double, so partial credit such as 0.5 can be stored; it is only stored here and never
     * applied.
     */
    private double multipleMissAnswerScore;//多选题漏选分数
    private int isSelected;
    /**
     * Free text that nothing here parses; it is stored together with the isSelected flag.
     */
    private String selectedRule; 
    private int sectionId;
    /**
     * Object, next to an int internalTypeId; callers must check the runtime type before casting.
     */
    private Object internalQuestionType;
    private String sectionPrompt;
    private int internalTypeId;
    /**
     * Stays null if never set. The getter returns this same list, so changes made by a caller
     * change the section.
     */
    private List<QuestionsBean> questions;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(int orderSort) {
        this.orderSort = orderSort;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public double getMultipleMissAnswerScore() {
        return multipleMissAnswerScore;
    }

    public void setMultipleMissAnswerScore(double multipleMissAnswerScore) {
        this.multipleMissAnswerScore = multipleMissAnswerScore;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getSelectedRule() {
        return selectedRule;
    }

    public void setSelectedRule(String selectedRule) {
        this.selectedRule = selectedRule;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public Object getInternalQuestionType() {
        return internalQuestionType;
    }

    public void setInternalQuestionType(Object internalQuestionType) {
        this.internalQuestionType = internalQuestionType;
    }

    public String getSectionPrompt() {
        return sectionPrompt;
    }

    public void setSectionPrompt(String sectionPrompt) {
        this.sectionPrompt = sectionPrompt;
    }

    public int getInternalTypeId() {
        return internalTypeId;
    }

    public void setInternalTypeId(int internalTypeId) {
        this.internalTypeId = internalTypeId;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }
}
