/*
 * Records one student's submitted paper: who submitted it, which paper and homework it belongs to,
 * when it was submitted, its scores split into objective and subjective parts, and several marking
 * states. Several sample values are null, so those fields are typed Object and the scores are
 * Integer, letting a missing value stay null instead of becoming 0. Accessors only copy values,
 * with no checks.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;

public class PaperAnswerRecord implements Serializable {

    /**
     * id : 1867
     * createUser : 6145
     * submintStatus : null
     * submintTime : 0
     * markingStatus : null
     * rejectTime : null
     * piyueTime : null
     * score : 100
     * paperCode : JS02525077120200704210017054
     * paperId : 12019
     * objectiveScore : 60
     * subjectiveScore : 40
     * seatNo : 0
     * batchCoursesId : 263
     * homeWorkId : 11
     * markingType : 
     * teacherType : null
     * checkStatus : 6
     */

    private int id;
    private int createUser;
    /**
     * Student number and name are not in the sample and stay null unless set.
     */
    private String studentNumber;
    private String studentName;
    /**
     * Typed Object because the sample value is null; callers must check the runtime type before
     * casting.
     */
    private Object submintStatus;
    /**
     * Long, so a millisecond-sized value fits; the sample shows 0.
     */
    private long submintTime;
    private Object markingStatus;
    private Object rejectTime;
    private Object piyueTime;
    /**
     * Integer, so it can be null; unboxing a null into an int throws NullPointerException. In the
     * sample 100 equals objective 60 plus subjective 40, but nothing here checks that sum.
     */
    private Integer score;
    private String paperCode;
    private int paperId;
    private Integer objectiveScore;
    private Integer subjectiveScore;
    private int seatNo;
    private int batchCoursesId;
    private int homeWorkId;
    /**
     * Both are Object for the same reason as the other null sample values; the sample shows
     * markingType as empty and teacherType as null.
     */
    private Object markingType;
    private Object teacherType;
    /**
     * String here, while AnswerBean keeps a checkStatus as int; converting with Integer.parseInt
     * throws on null or on non-numeric text, so the sample's 6 must arrive as "6".
     */
    private String checkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Object getSubmintStatus() {
        return submintStatus;
    }

    public void setSubmintStatus(Object submintStatus) {
        this.submintStatus = submintStatus;
    }

    public long getSubmintTime() {
        return submintTime;
    }

    public void setSubmintTime(long submintTime) {
        this.submintTime = submintTime;
    }

    public Object getMarkingStatus() {
        return markingStatus;
    }

    public void setMarkingStatus(Object markingStatus) {
        this.markingStatus = markingStatus;
    }

    public Object getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(Object rejectTime) {
        this.rejectTime = rejectTime;
    }

    public Object getPiyueTime() {
        return piyueTime;
    }

    public void setPiyueTime(Object piyueTime) {
        this.piyueTime = piyueTime;
    }

    /**
     * May return null; see the note on the field.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public Integer getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(Integer objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public Integer getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(Integer subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public int getBatchCoursesId() {
        return batchCoursesId;
    }

    public void setBatchCoursesId(int batchCoursesId) {
        this.batchCoursesId = batchCoursesId;
    }

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public Object getMarkingType() {
        return markingType;
    }

    public void setMarkingType(Object markingType) {
        this.markingType = markingType;
    }

    public Object getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(Object teacherType) {
        this.teacherType = teacherType;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
