/*
 * Carries one answer-recording action as an event payload: an action code, the paper code, the
 * seat number and the homework id, plus, optionally, the current question id and the user's
 * answer. An instance built with the four-argument constructor keeps question id 0 and a null
 * answer. Every field stays mutable through its setter.
 */
package com.elrilor.exam.library.bean.eventbus;

/**
 * 作答 EventBus Model
 */

public class RecordUserAnswerBus {

    /**
     * Action code with no values defined here; either constructor sets it from its actionType
     * argument.
     */
    private int ActionType;
    /**
     * 作业加解码
     */
    private String paperCode;
    /**
     * 座位号
     */
    private int seatNo;
    /**
     * 作业id
     */
    private int homeworkId;
    /**
     * 当前试题id
     */
    private int questionID;
    /**
     * 当前试题用户答案
     */
    private String userAnswer;

    public RecordUserAnswerBus(int actionType, String paperCode, int seatNo, int homeworkID) {
        ActionType = actionType;
        this.paperCode = paperCode;
        this.seatNo = seatNo;
        this.homeworkId = homeworkID;
    }

    /**
     * Fills the same four fields as the shorter constructor and also stores the question id and
     * the answer exactly as passed.
     */
    public RecordUserAnswerBus(int actionType, String paperCode, int seatNo, int homeworkID, int questionID, String answer) {
        ActionType = actionType;
        this.paperCode = paperCode;
        this.seatNo = seatNo;
        this.homeworkId = homeworkID;
        this.questionID = questionID;
        this.userAnswer = answer;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }
}
