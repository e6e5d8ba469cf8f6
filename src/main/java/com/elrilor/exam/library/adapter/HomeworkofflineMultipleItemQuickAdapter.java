/*
 * Adapter for an offline homework record list that mixes four row types: title, attached-image
 * content, evaluation, and line. convert picks a builder by item type; line rows get no binding
 * beyond their registered layout. Each builder reads the item's fields and falls back to
 * placeholder strings or images when values are missing.
 */
package com.elrilor.exam.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.HomeworkofflineMultipleItem;

import java.util.List;

public class HomeworkofflineMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<HomeworkofflineMultipleItem, BaseViewHolder> {
    public HomeworkofflineMultipleItemQuickAdapter(Context context,List<HomeworkofflineMultipleItem> data) {
        super(data);
        // Every item type that appears in the data needs a layout registered here, because the
        // base adapter inflates rows by type.
        addItemType(HomeworkofflineMultipleItem.item_title, R.layout.homework_offline_item_title);
        addItemType(HomeworkofflineMultipleItem.item_content, R.layout.homework_offline_item_content);
        addItemType(HomeworkofflineMultipleItem.item_evaluation, R.layout.homework_offline_item_evaluation);
        addItemType(HomeworkofflineMultipleItem.item_line, R.layout.homework_offline_item_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeworkofflineMultipleItem homeworkMultipleItem) {
        switch (homeworkMultipleItem.getItemType()) {
            case HomeworkofflineMultipleItem.item_title:
                buildTitle(holder, homeworkMultipleItem);
                break;
            case HomeworkofflineMultipleItem.item_content:
                buildContent(holder, homeworkMultipleItem);
                break;
            case HomeworkofflineMultipleItem.item_evaluation:
                buildEvaluation(holder, homeworkMultipleItem);
            default:
                break;
        }
    }


    private void buildEvaluation(BaseViewHolder holder, HomeworkofflineMultipleItem homeworkMultipleItem) {
        String evaluation_score = homeworkMultipleItem.getEvaluation_score();
        String remark = homeworkMultipleItem.getEvaluation_by_teacher();
        String time = homeworkMultipleItem.getEvaluation_time();
        // A null score shows the no-score string; otherwise the unit string follows the score, as
        // in "85" plus the unit. An empty score is still shown with the unit.
        holder.setText(R.id.evaluation_score, evaluation_score==null?mContext.getString(R.string.zanweipinfen):evaluation_score + mContext.getString(R.string.fen));
        holder.setText(R.id.time, time);
        // Null and empty remarks both fall back to the not-yet-marked string.
        holder.setText(R.id.piyue_text, TextUtils.isEmpty(remark) ? mContext.getString(R.string.zanweipiyue) : remark);

    }

    private void buildContent(BaseViewHolder holder, HomeworkofflineMultipleItem homeworkMultipleItem) {
        String url = homeworkMultipleItem.getContent().getAttachUrl();
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        // Images are cached on disk in all forms, and a placeholder drawable shows while loading.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_placeholder)
                .into(((ImageView) holder.getView(R.id.image)));
    }

    private void buildTitle(BaseViewHolder holder, HomeworkofflineMultipleItem homeworkMultipleItem) {
        String title_seatNo = homeworkMultipleItem.getTitle_seatNo();
        String title_time = homeworkMultipleItem.getTitle_time();
        String title_status = homeworkMultipleItem.getTitle_status();
        // Status codes map to labels: empty gives a blank label, "0", "1" and "3" get their string
        // resources, and any other value, such as "2", is shown as the raw code.
        if (TextUtils.isEmpty(title_status)) {
            title_status = "";
        } else if (title_status.equals("0")) {
            title_status = mContext.getString(R.string.daipiyue);
        } else if (title_status.equals("1")) {
            title_status = mContext.getString(R.string.yipiyue);
        } else if (title_status.equals("3")) {
            title_status = mContext.getString(R.string.bohui);
        }
        // The seat number is filled into a string resource template.
        holder.setText(R.id.seat_no, String.format(mContext.getString(R.string.dijicitijiaodaanfujian), title_seatNo));
        holder.setText(R.id.time, title_time);
        holder.setText(R.id.status_text, title_status);
    }

}
