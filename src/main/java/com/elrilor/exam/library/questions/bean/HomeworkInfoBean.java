/*
 * Describes one homework assignment with its name, timing, scoring settings and the teachers
 * involved, plus two nested lists: the attached files and the student's result records. The class
 * comment shows sample keys and value shapes. Getters and setters only copy values, with no checks
 * and no derived state.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance only succeeds if the objects inside both lists are
 * serializable too.
 */
public class HomeworkInfoBean implements Serializable {


    /**
     * id : 9
     * homeWorkName : 离线作业测试02
     * createTime : 1592805540000
     * startTime : 1582905540000
     * endTime : 1593980517000
     * homeWorkType : 57
     * circleName : 圈子
     * isauto : 1
     * allowTimes : 2
     * percent : 0.0
     * totalScore : 0
     * batchCoursesId : 353
     * courseName : 纺织实务批次222
     * homeWorkResultStatus : 0
     * seatNo : 0
     * score : 0
     * dutyTeacher : 8746
     * buildTeacher : 9321
     * tutorTeacher : 8746
     * useType : 0学生作业（老师课后作业）
     * homeWorksAttachs : []
     * studentHomeWorkResult : []
     */

    private int id;
    private String homeWorkName;
    /**
     * The three times are long because sample values such as 1592805540000 exceed the int maximum
     * of 2147483647.
     */
    private long createTime;
    private long startTime;
    private long endTime;
    private int homeWorkType;
    private String circleName;
    private int isauto;
    /**
     * The sample shows 2; nothing here counts attempts or enforces the limit.
     */
    private int allowTimes;
    /**
     * Float, so a value such as 0.0 or a fraction can be stored; nothing here derives it from
     * score and totalScore.
     */
    private float percent;
    private int totalScore;
    private int batchCoursesId;
    private String courseName;
    /**
     * Declared String although the sample shows a bare 0, so callers must compare it as text, for
     * example "0" rather than 0.
     */
    private String homeWorkResultStatus;
    private int seatNo;
    private int score;
    /**
     * Not in the sample; it stays 0 when no value is set.
     */
    private long homeWorkResultCreateTime;
    private int dutyTeacher;
    private int buildTeacher;
    private int tutorTeacher;
    /**
     * The sample shows a 0 followed by a description; the int field can only hold the number.
     */
    private int useType;

    /**
     * The sample shows empty arrays, but either list stays null if it is never set, so check for
     * null before iterating.
     */
    private List<HomeworkOfflineAttachBean> homeWorksAttachs;
    private List<HomeWorkOfflineResultBean> studentHomeWorkResult;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getHomeWorkType() {
        return homeWorkType;
    }

    public void setHomeWorkType(int homeWorkType) {
        this.homeWorkType = homeWorkType;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getBatchCoursesId() {
        return batchCoursesId;
    }

    public void setBatchCoursesId(int batchCoursesId) {
        this.batchCoursesId = batchCoursesId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getHomeWorkResultStatus() {
        return homeWorkResultStatus;
    }

    public void setHomeWorkResultStatus(String homeWorkResultStatus) {
        this.homeWorkResultStatus = homeWorkResultStatus;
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

    public long getHomeWorkResultCreateTime() {
        return homeWorkResultCreateTime;
    }

    public void setHomeWorkResultCreateTime(long homeWorkResultCreateTime) {
        this.homeWorkResultCreateTime = homeWorkResultCreateTime;
    }

    public int getDutyTeacher() {
        return dutyTeacher;
    }

    public void setDutyTeacher(int dutyTeacher) {
        this.dutyTeacher = dutyTeacher;
    }

    public int getBuildTeacher() {
        return buildTeacher;
    }

    public void setBuildTeacher(int buildTeacher) {
        this.buildTeacher = buildTeacher;
    }

    public int getTutorTeacher() {
        return tutorTeacher;
    }

    public void setTutorTeacher(int tutorTeacher) {
        this.tutorTeacher = tutorTeacher;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean.
     */
    public List<HomeworkOfflineAttachBean> getHomeWorksAttachs() {
        return homeWorksAttachs;
    }

    public void setHomeWorksAttachs(List<HomeworkOfflineAttachBean> homeWorksAttachs) {
        this.homeWorksAttachs = homeWorksAttachs;
    }

    public List<HomeWorkOfflineResultBean> getStudentHomeWorkResult() {
        return studentHomeWorkResult;
    }

    public void setStudentHomeWorkResult(List<HomeWorkOfflineResultBean> studentHomeWorkResult) {
        this.studentHomeWorkResult = studentHomeWorkResult;
    }
}
