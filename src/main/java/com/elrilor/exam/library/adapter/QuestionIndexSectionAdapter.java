/*
 * Section adapter for the answer-sheet grid: header rows label question groups, and item rows each
 * show one question's number. Headers are styled by level, and items by whether PaperUtil finds an
 * answer on the question.
 */
package com.elrilor.exam.library.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.List;

public class QuestionIndexSectionAdapter extends BaseSectionQuickAdapter<QuestionIndexForGridBean, BaseViewHolder> {
    protected Context context;
    /**
     * Shared with the result subclass, which uses it to judge correctness instead of whether a
     * question is answered.
     */
    protected PaperUtil paperUtil;

    public QuestionIndexSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        paperUtil = new PaperUtil();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, QuestionIndexForGridBean item) {
        String header = item.getHeader();
        TextView tv = helper.getView(R.id.header);
        tv.setText(header);
        // Level 0 headers are centred on one background and level 1 headers start-aligned on
        // another; any other level sets neither, so it keeps whatever a reused view last had.
        int headLevel = item.getHeadLevel();
        /**
         * 题型
         */
        if (headLevel == 0) {
            tv.setBackgroundResource(R.color.drawer_question_part_bg);
            tv.setGravity(Gravity.CENTER);
        } else if (1 == headLevel) {
            tv.setBackgroundResource(R.color.drawer_question_section_bg);
            tv.setGravity(Gravity.START);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QuestionIndexForGridBean item) {
        QuestionsIndexBean indexBean = item.t;
        int index = indexBean.getIndex();
        TextView tv = helper.getView(R.id.index);
        // Indexes are zero-based, so the question at index 0 is labelled "1".
        tv.setText(index + 1 + "");

        QuestionsIndexBean t = item.getT();
        QuestionsBean q = t.getQuestion();
        // Answered questions get the filled background with white text, unanswered ones the normal
        // background and text colour; both branches set both values, which reused views need.
        boolean hasAnswer = paperUtil.questionHasAnswer(q);
        if (hasAnswer) {
            tv.setBackgroundResource(R.drawable.drawer_question_index_item_has_answer);
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.drawer_question_index_item_normal);
            tv.setTextColor(ContextCompat.getColor(context, R.color.drawer_question_text_color));
        }

    }

}
