/*
 * Shows an offline homework's attachments as a horizontal row of labels in a RecyclerView, and
 * builds the row as soon as the object is constructed. Each label is numbered by position and
 * shows the part of the attachment name after its last dot. Items ending in jpg, jpeg or png get
 * the normal background and open a one-image preview when clicked. All other items get a gray
 * background, and a click only shows a toast.
 */
package com.elrilor.exam.library.questions.control;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.HomeworkOfflineAttachBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 展示离线作业的附件
 */

public class HomeworkOfflineAttachDisplay {

    private Context context;
    private RecyclerView recyclerView;
    private List<HomeworkOfflineAttachBean> attachs;

    /**
     * context must be an Activity, because the picture click casts it to Activity to start the
     * preview.
     */
    public HomeworkOfflineAttachDisplay(List<HomeworkOfflineAttachBean> attachs, RecyclerView rv, Context context) {
        this.attachs = attachs;
        this.recyclerView = rv;
        this.context = context;
        initList();
    }

    private void initList() {
        LinearLayoutManager l = new LinearLayoutManager(context);
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(l);
        BaseQuickAdapter<HomeworkOfflineAttachBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomeworkOfflineAttachBean, BaseViewHolder>
                (R.layout.homework_offline_attach_list_item_layout, attachs) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeworkOfflineAttachBean item) {
                String name = item.getAttachName();
                if (TextUtils.isEmpty(name)) name = "";
                // Splits on a literal dot; e.g. "report.v2.PNG" gives last "PNG", "notes" gives
                // "notes", and an empty or missing name gives [""], so last is "". A name made
                // only of dots, such as "..", yields an empty array and takes the else branch with
                // last left null.
                String[] nameSplits = name.split("\\.");
                String last = null;
                if (nameSplits != null && nameSplits.length > 0) {
                    last = nameSplits[nameSplits.length - 1];
                    // The label number is 1-based: for the third item, named "a.jpg", the fujian
                    // text is followed by 3:jpg.
                    helper.setText(R.id.text, mContext.getString(R.string.fujian) + (helper.getAdapterPosition() + 1) + ":" + last);
                } else {
                    helper.setText(R.id.text, mContext.getString(R.string.fujian) + (helper.getAdapterPosition() + 1));
                }
                // isPicture rejects null and "", so names without a usable extension take the gray
                // branch.
                if (isPicture(last)) {
                    helper.setBackgroundRes(R.id.text, R.drawable.answer_immediately_bg_corner_normal);
                    helper.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String u = item.getAttachUrl();
                            if (TextUtils.isEmpty(u)) {
                                Toast.makeText(context, R.string.tupianbucunzai, Toast.LENGTH_SHORT).show();
                            } else {
                                if (!u.startsWith("http")) {
                                    u = "http://" + u;
                                }
                                ArrayList<String> photos = new ArrayList<>();
                                photos.add(u);
                                // The preview holds just this one image, starts at index 0 and
                                // hides the delete button.
                                PhotoPreview.builder()
                                        .setPhotos(photos)
                                        .setCurrentItem(0)
                                        .setShowDeleteButton(false)
                                        .start((Activity) context);
                            }
                        }
                    });
                } else {
                    helper.setBackgroundRes(R.id.text, R.drawable.answer_immediately_bg_corner_gray);
                    helper.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, R.string.gaileixingfujianzanbuzhichishouji, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Compares the lower-cased suffix, so "JPG" and "Png" count as pictures while "gif" or null do
     * not.
     */
    private boolean isPicture(String suffix) {
        return suffix != null && (suffix.toLowerCase().equals("jpg") || suffix.toLowerCase().equals("jpeg") || suffix.toLowerCase().equals("png"));
    }
}
