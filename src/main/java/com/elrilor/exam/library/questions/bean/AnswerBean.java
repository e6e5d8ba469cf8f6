/*
 * Holds one user's answer to one question of a paper and is stored as a Room table row whose key
 * is the paper code, the question id and the creating user together. Serializable lets an instance
 * go through Java serialization. Setting an answer through setAnswer also stamps createTime, but
 * only the first time a non-empty answer arrives. The submit flags, the biaoji flag, the score and
 * the status fields are plain state that callers read and write through the accessors.
 */
package com.elrilor.exam.library.questions.bean;

import android.arch.persistence.room.Entity;
import android.text.TextUtils;

import com.elrilor.exam.library.questions.utils.JodaTimeUtil;

import java.io.Serializable;

/**
 * The composite key means one row per user, question and paper; id is not part of it, so two rows
 * may carry the same id.
 */
@Entity(primaryKeys = {"paperCode", "questionId", "createUser"})
public class AnswerBean implements Serializable {
    // Plain column, not generated by Room; it stays 0 unless setId is called.
    private int id;

    private String paperCode;
    private int batchCoursesId;

    private int seatNo;
    private int isSubjective;
    private int questionId;//试题id
    private int questionType;//题目类型（单选、多选、单项、多项）
    private int createUser;
    private String createTime;//答案创建时间
    private String answer;//用户答案
    private int answerSeconds;//用户答题时长（单位秒）
    private String answerRemark;//用户答题其他信息（选做）
    private int homeWorkId;
    private int
            checkStatus;// 0-未判卷 1-判卷中 2-已判卷 3-待重批 4-重判中  5-考试结束    6-作业结束
    //答案是否正确 0 错误 1 正确
    private int isRight;

    private int score;//分数

    // The fields would start false anyway; the explicit defaults keep a new answer marked as not
    // yet submitted either way.
    private boolean submitToServer = false;
    private boolean submitToLocal = false;
    private boolean biaoji = false;


    // Leaves every field at its default; values are then filled in through the setters.
    public AnswerBean() {
    }

    // Assigns the field directly instead of calling setAnswer, so createTime is not stamped here
    // and stays null.
    public AnswerBean(String userAnswer) {
        this.answer = userAnswer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSubmitToServer() {
        return submitToServer;
    }

    public void setSubmitToServer(boolean submitToServer) {
        this.submitToServer = submitToServer;
    }

    public boolean isBiaoji() {
        return biaoji;
    }

    public void setBiaoji(boolean biaoji) {
        this.biaoji = biaoji;
    }

    public boolean isSubmitToLocal() {
        return submitToLocal;
    }

    public void setSubmitToLocal(boolean submitToLocal) {
        this.submitToLocal = submitToLocal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getAnswer() {
        return answer;
    }

    // The field is set first and the time stamped after; the stamp checks the new value, so
    // clearing the answer never stamps a time.
    public void setAnswer(String answer) {
        this.answer = answer;
        insertTimeWhenAnswerUpdate(answer);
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

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getIsSubjective() {
        return isSubjective;
    }

    public void setIsSubjective(int isSubjective) {
        this.isSubjective = isSubjective;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    // Stamps the time at most once per bean. With createTime null, setAnswer("A") sets it; a later
    // setAnswer("B") leaves it unchanged; setAnswer("") or setAnswer(null) does nothing. Calling
    // setCreateTime(null) lets the next non-empty answer stamp it again.
    private void insertTimeWhenAnswerUpdate(String answer) {
        if (!TextUtils.isEmpty(answer) && TextUtils.isEmpty(this.createTime)) {
            this.createTime = JodaTimeUtil.timeYMDHMS();//作答时间
        }
    }

}
