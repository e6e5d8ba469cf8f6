/*
 * Holds one answer record for upload: which paper and question it belongs to, the answer and note
 * text, the time spent, and the course, homework, seat and creation-time values. Access is through
 * plain getters and setters with no validation.
 */
package com.elrilor.exam.library.questions.bean;

public class UserAnswerRecordToUploadBean {
    private String paperCode;//试卷编码
    private int questionId;//试题Id
    private int paperType;
    private String answer;
    private String answerRemark;//答题笔记（试题解析）
    private int answerSeconds;//答题耗时s
    /**
     * Int fields default to 0 when never set, so a record built without batchCoursesId, homeWorkId
     * or seatNo carries 0 for them.
     */
    private int batchCoursesId;// 批课程id
    private int homeWorkId;//作业id
    private int seatNo;
    /**
     * createTime is kept as a string and never parsed here, so its format is whatever the caller
     * writes.
     */
    private String createTime;
    public int getBatchCoursesId() {
        return batchCoursesId;
    }

    public void setBatchCoursesId(int batchCoursesId) {
        this.batchCoursesId = batchCoursesId;
    }
    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerRemark() {
        return answerRemark;
    }

    public void setAnswerRemark(String answerRemark) {
        this.answerRemark = answerRemark;
    }

    public int getAnswerSeconds() {
        return answerSeconds;
    }

    public void setAnswerSeconds(int answerSeconds) {
        this.answerSeconds = answerSeconds;
    }

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
