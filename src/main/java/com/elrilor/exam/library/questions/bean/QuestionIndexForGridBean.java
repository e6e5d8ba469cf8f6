package com.elrilor.exam.library.questions.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A cell of the answer-sheet grid: a header (head level 0 = part, 1 = section) or a question.
 */
public class QuestionIndexForGridBean extends SectionEntity<QuestionsIndexBean> {
    private int headLevel;

    /**
     * Header cell; headLevel keeps its default 0, a part, until setHeadLevel sets 1 for a section.
     */
    public QuestionIndexForGridBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public QuestionIndexForGridBean(QuestionsIndexBean t) {
        super(t);
    }

    public int getHeadLevel() {
        return headLevel;
    }

    public void setHeadLevel(int headLevel) {
        this.headLevel = headLevel;
    }

    /**
     * These expose the protected t and header of SectionEntity; a header cell has no t set.
     */
    public QuestionsIndexBean getT() {
        return t;
    }

    public String getHeader() {
        return header;
    }
}
