/*
 * Server reply to a picture upload, with domain and imagePath held as separate Strings; nothing in
 * this class joins them.
 */
package com.elrilor.exam.library.questions.bean;


public class UploadHomeworkPictureResponse {
    private String domain;
    private String imagePath;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
