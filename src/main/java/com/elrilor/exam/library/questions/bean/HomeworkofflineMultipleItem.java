/*
 * One row of a multi-type list for offline homework. The item type passed to the constructor
 * chooses which group of fields applies: the title fields, the evaluation fields, the content
 * attachment, or none for a line. getItemType implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, whose multi-type adapter reads it to pick a layout.
 * spanSize tells a grid how many columns the row takes.
 */
package com.elrilor.exam.library.questions.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeworkofflineMultipleItem implements MultiItemEntity {

    /**
     * The adapter must register layouts under these same numbers; the value 3 is skipped and the
     * line type uses 4.
     */
    public static final int item_title = 0;
    public static final int item_content = 1;
    public static final int item_evaluation = 2;
    public static final int item_line = 4;

    private int mItemType;
    /**
     * Defaults to one column unless the two-argument constructor or setSpanSize sets another
     * value.
     */
    private int spanSize = 1;

    //    title_type
    private String title_seatNo;
    private String title_time;
    private String title_status;

    //    evaluation_type
    private String evaluation_score;
   private String evaluation_time;
    private String evaluation_by_teacher;

    //    content_type
    private StudentHomeWorksOfflineAttachsBean content;

    /**
     * The type is stored as given and is not checked against the constants above.
     */
    public HomeworkofflineMultipleItem(int itemType) {
        this.mItemType = itemType;
    }

    /**
     * For example, new HomeworkofflineMultipleItem(item_title, 3) makes a title row that spans
     * three columns of a three-column grid.
     */
    public HomeworkofflineMultipleItem(int itemType, int spanSize) {
        this.mItemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public String getTitle_seatNo() {
        return title_seatNo;
    }

    public void setTitle_seatNo(String title_seatNo) {
        this.title_seatNo = title_seatNo;
    }

    public String getTitle_time() {
        return title_time;
    }

    public void setTitle_time(String title_time) {
        this.title_time = title_time;
    }

    public String getTitle_status() {
        return title_status;
    }

    public void setTitle_status(String title_status) {
        this.title_status = title_status;
    }

    public String getEvaluation_score() {
        return evaluation_score;
    }

    public void setEvaluation_score(String evaluation_score) {
        this.evaluation_score = evaluation_score;
    }

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public String getEvaluation_by_teacher() {
        return evaluation_by_teacher;
    }

    public void setEvaluation_by_teacher(String evaluation_by_teacher) {
        this.evaluation_by_teacher = evaluation_by_teacher;
    }

    public StudentHomeWorksOfflineAttachsBean getContent() {
        return content;
    }

    public void setContent(StudentHomeWorksOfflineAttachsBean content) {
        this.content = content;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
