/*
 * Carries one offline-homework attachment's details (name, URL, short description, form, size text
 * and batch-course id) through plain getters and setters, with no checks or derived values.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape;
 * adding or removing a field changes it, and previously serialized instances then fail to read
 * back.
 */
public class UploadHomeworkOfflineAttachBean implements Serializable {
    private String attachName;//附件名称
    private String attachUrl;//附件Url
    private String description;//附件简要描述
    private String attachsForm;//附件形式
    private String attachsSize;//附件大小(例如100MB)
    private int batchCoursesId;// 批课程id
    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttachsForm() {
        return attachsForm;
    }

    public void setAttachsForm(String attachsForm) {
        this.attachsForm = attachsForm;
    }

    public String getAttachsSize() {
        return attachsSize;
    }

    public void setAttachsSize(String attachsSize) {
        this.attachsSize = attachsSize;
    }

    public int getBatchCoursesId() {
        return batchCoursesId;
    }

    public void setBatchCoursesId(int batchCoursesId) {
        this.batchCoursesId = batchCoursesId;
    }
}
