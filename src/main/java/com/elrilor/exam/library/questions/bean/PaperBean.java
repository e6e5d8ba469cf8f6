/*
 * Serializable root of one paper. It holds the paper's identity and time limit, the tree of parts,
 * and optional homework info, review and answer-history objects; DataResponse carries one as its
 * data. There are only getters and setters, so nothing is validated or defaulted.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

public class PaperBean implements Serializable {
    private String paperName;
    private String paperCode;
    private int paperType;
    private int totalTime;
    /**
     * Top of the part-to-section tree; each PaperPartsBean holds its own sections.
     */
    private List<PaperPartsBean> paperParts;
    /**
     * HomeworkOfflineEmptyFragment.newInstance takes this same type, and serialising a PaperBean
     * needs this field's type to be Serializable as well.
     */
    private HomeworkInfoBean homeworkInfo;
    private PaperReview paperReview;
    /**
     * The field and its accessors keep the spelling paperHistroy; a name-matching mapper such as
     * Gson needs the JSON key to be spelled the same way.
     */
    private PaperAnswerRecord paperHistroy;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public List<PaperPartsBean> getPaperParts() {
        return paperParts;
    }

    public void setPaperParts(List<PaperPartsBean> paperParts) {
        this.paperParts = paperParts;
    }

    public HomeworkInfoBean getHomeworkInfo() {
        return homeworkInfo;
    }

    public void setHomeworkInfo(HomeworkInfoBean homeworkInfo) {
        this.homeworkInfo = homeworkInfo;
    }

    public PaperReview getPaperReview() {
        return paperReview;
    }

    public void setPaperReview(PaperReview paperReview) {
        this.paperReview = paperReview;
    }

    public PaperAnswerRecord getPaperHistroy() {
        return paperHistroy;
    }

    public void setPaperHistroy(PaperAnswerRecord paperHistroy) {
        this.paperHistroy = paperHistroy;
    }
}
