/*
 * Serializable record of how a student's offline hand-in was marked, together with the pictures
 * that were handed in. It has only getters and setters and no logic. The score is kept as a
 * String, so callers must parse it if they need a number.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

public class HomeWorkOfflineResultBean implements Serializable {
    private int seatNo;
    /**
     * Stored as free text; this class fixes no set of allowed values.
     */
    private String checkStatus;
    private String score;
    /**
     * Kept as a String; no date parsing happens here.
     */
    private String piyueTime;
    private String remark;
    /**
     * Each element is one handed-in picture; this is null when the parsed JSON had no such key.
     */
    private List<StudentHomeWorksOfflineAttachsBean> studentHomeWorksAttachs;

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPiyueTime() {
        return piyueTime;
    }

    public void setPiyueTime(String piyueTime) {
        this.piyueTime = piyueTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<StudentHomeWorksOfflineAttachsBean> getStudentHomeWorksAttachs() {
        return studentHomeWorksAttachs;
    }

    public void setStudentHomeWorksAttachs(List<StudentHomeWorksOfflineAttachsBean> studentHomeWorksAttachs) {
        this.studentHomeWorksAttachs = studentHomeWorksAttachs;
    }
}
