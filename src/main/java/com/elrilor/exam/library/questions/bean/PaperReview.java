/*
 * Summarizes one student's homework paper for review: the homework's name, type and description,
 * who created it and who submitted it, the submit time, the total and split scores, and some
 * settings such as allowed attempts and feedback. The class comment shows sample keys and values.
 * All values are stored as given by the setters with no derived state.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;

public class PaperReview implements Serializable {


    /**
     * id : 15623
     * homeWorkName : 作业11
     * createTime : 1593820035000
     * createUser : 56
     * totalScore : 100
     * homeWorkType : 56
     * description : 课后作业
     * studentUser : 6145
     * submitTime : 0
     * seatNo : 0
     * score : 100
     * objectiveScore : 60
     * subjectiveScore : 40
     * subjectiveCount : 0
     * paperCode : JS02525077120200704210017054
     * batchCoursesId : 263
     * homeWorksAttachs : null
     * allowTimes : 1
     * feedback : 1
     * maxSeatNo : 0
     * remark : null
     */

    private int id;
    private String homeWorkName;
    /**
     * Long because sample values such as 1593820035000 are too large for an int.
     */
    private long createTime;
    private int createUser;
    /**
     * Not in the sample; it stays null unless set, as does studentName.
     */
    private String createName;
    private int totalScore;
    private int homeWorkType;
    private String description;
    private int studentUser;
    private String studentName;
    private long submitTime;
    private int seatNo;
    /**
     * Plain ints, unlike the Integer scores in PaperAnswerRecord, so a missing score reads as 0
     * and cannot be told apart from a real zero. The sample has 100 equal to 60 plus 40; nothing
     * here checks that sum.
     */
    private int score;
    private int objectiveScore;
    private int subjectiveScore;
    /**
     * The sample shows 0 even though subjectiveScore is 40; the two values are stored
     * independently.
     */
    private int subjectiveCount;
    private String paperCode;
    private int batchCoursesId;
    /**
     * Object, not a list as in HomeworkInfoBean, because the sample value is null; callers must
     * check the type before casting.
     */
    private Object homeWorksAttachs;
    private int allowTimes;
    private int feedback;
    /**
     * The sample shows 0 for both seatNo and maxSeatNo; nothing here keeps seatNo at or below it.
     */
    private int maxSeatNo;
    /**
     * Object because the sample value is null.
     */
    private Object remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getHomeWorkType() {
        return homeWorkType;
    }

    public void setHomeWorkType(int homeWorkType) {
        this.homeWorkType = homeWorkType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStudentUser() {
        return studentUser;
    }

    public void setStudentUser(int studentUser) {
        this.studentUser = studentUser;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(int objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public int getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(int subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public int getSubjectiveCount() {
        return subjectiveCount;
    }

    public void setSubjectiveCount(int subjectiveCount) {
        this.subjectiveCount = subjectiveCount;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getBatchCoursesId() {
        return batchCoursesId;
    }

    public void setBatchCoursesId(int batchCoursesId) {
        this.batchCoursesId = batchCoursesId;
    }

    public Object getHomeWorksAttachs() {
        return homeWorksAttachs;
    }

    public void setHomeWorksAttachs(Object homeWorksAttachs) {
        this.homeWorksAttachs = homeWorksAttachs;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public int getMaxSeatNo() {
        return maxSeatNo;
    }

    public void setMaxSeatNo(int maxSeatNo) {
        this.maxSeatNo = maxSeatNo;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
