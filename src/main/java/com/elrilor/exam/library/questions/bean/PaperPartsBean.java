/*
 * One part of a paper: a name plus its sections, Serializable so that it can travel inside
 * PaperBean.
 */
package com.elrilor.exam.library.questions.bean;

import java.io.Serializable;
import java.util.List;

public class PaperPartsBean implements Serializable {
    private String partName;
    private List<SectionsBean> sections;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    public void setSections(List<SectionsBean> sections) {
        this.sections = sections;
    }
}
