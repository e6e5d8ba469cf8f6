/*
 * Binds one answer-record row: attempt number, total score, submit date, and a line that joins the
 * objective and subjective scores. A check status of "0" replaces both the total and the
 * subjective part with pending labels.
 */
package com.elrilor.exam.library.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.PaperAnswerRecord;
import com.elrilor.exam.library.questions.utils.AppLanguage;
import com.elrilor.exam.library.questions.utils.JodaTimeUtil;

import java.util.List;

public class PaperAnswerRecordAdapter extends BaseQuickAdapter<PaperAnswerRecord, BaseViewHolder> {
    public PaperAnswerRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaperAnswerRecord record) {
        baseViewHolder.setText(R.id.zuodacishu, mContext.getString(R.string.dijici, ""+record.getSeatNo()));
        String score = mContext.getString(R.string.zongfen);
        // A null score leaves only the label.
        if(record.getScore()!=null){
            score += record.getScore();
        }
        String tixing = "";
        if(record.getObjectiveScore()!=null){
            // The unit suffix is dropped in English; in Chinese, objective 40 and subjective 30
            // give the objective label, 40, the unit, four spaces, the subjective label, 30 and
            // the unit.
            tixing = mContext.getString(R.string.keguanti)+record.getObjectiveScore()+(AppLanguage.isEnglish(mContext)?"":mContext.getString(R.string.fen));
        }
        // The four-space separator is added only when an objective part exists, so a subjective
        // part on its own starts the line.
        if(!tixing.equals("")){
            tixing += "    ";
        }

        if("0".equals(record.getCheckStatus())){
            tixing += mContext.getString(R.string.zhutuanti)+mContext.getString(R.string.daipiyue);
            score = mContext.getString(R.string.zongfendaipiyue);
        }else{
            if(record.getSubjectiveScore()!=null){
                tixing += mContext.getString(R.string.zhutuanti)+record.getSubjectiveScore()+(AppLanguage.isEnglish(mContext)?"":mContext.getString(R.string.fen));
            }
        }

        baseViewHolder.setText(R.id.zongfen, score);
        baseViewHolder.setText(R.id.shijian, JodaTimeUtil.getNormalTimeByLongYMD(record.getSubmintTime()));
        baseViewHolder.setText(R.id.tixing, tixing);

    }
}
