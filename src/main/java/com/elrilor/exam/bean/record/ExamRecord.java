/*
 * Room entity for one logged exam action. A row is created with the time, arrangement and user,
 * and the action name, action content, paper code and question id are filled in afterwards through
 * setters. Room assigns the id when the row is inserted.
 */
package com.elrilor.exam.bean.record;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

/**
 * One local action-log row (RecordUtil), uploaded and then deleted by RecordUploadTask.
 */
@Entity
public class ExamRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String actionName;
    private String actionContent;
    private String createTime;
    private int arrangeId;
    private String paperCode;
    /**
     * Defaults to 0 when a record concerns no single question.
     */
    private int questionID;
    private int userID;

    /**
     * The no-argument constructor is the one Room uses to rebuild rows it reads.
     */
    public ExamRecord() {
    }

    /**
     * Ignored by Room so it does not choose this constructor; it leaves actionName, actionContent,
     * paperCode and questionID unset.
     */
    @Ignore
    public ExamRecord(String createTime, int arrangeId, int userID) {
        this.createTime = createTime;
        this.arrangeId = arrangeId;
        this.userID = userID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(int arrangeId) {
        this.arrangeId = arrangeId;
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

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
