/*
 * Result version of the answer-sheet grid: headers render as in the parent, but items are coloured
 * by correctness. Subjective questions carry no right or wrong, so they keep the neutral style.
 */
package com.elrilor.exam.library.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.constant.QuestionType;

import java.util.List;

public class QuestionIndexSectionResultAdapter extends QuestionIndexSectionAdapter{
    public QuestionIndexSectionResultAdapter(Context context, int layoutResId, int sectionHeadResId, List data) {
        super(context, layoutResId, sectionHeadResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QuestionIndexForGridBean item) {
        QuestionsIndexBean indexBean = item.t;
        int index = indexBean.getIndex();
        TextView tv = helper.getView(R.id.index);
        // Shown one-based, as in the parent.
        tv.setText(index + 1 + "");
        QuestionsIndexBean t = item.getT();
        QuestionsBean q = t.getQuestion();
        /**
         * 主观不记录正误
         */
        if ((q.getInternalTypeId() == QuestionType.tiankong && q.getIsSubject() == QuestionType.tiankong_zhuguanti)//主观题
                || q.getInternalTypeId() == QuestionType.wenda) {//问答题
            tv.setBackgroundResource(R.drawable.drawer_question_index_item_normal);
            tv.setTextColor(ContextCompat.getColor(context, R.color.drawer_question_text_color));
        }
        else {
            // PaperUtil decides correctness; right and wrong use different backgrounds, with white
            // text in both cases.
            boolean isRight = paperUtil.questionIsRight(q);
            if (isRight) {
                tv.setBackgroundResource(R.drawable.drawer_question_index_item_right);
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.drawer_question_index_item_wrong);
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

}
