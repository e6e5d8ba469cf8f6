/*
 * Paged exam-list fragment that requests the yikao_liebiao list type and shows its own empty
 * layout. Each row is restyled so the action label shows the text DataUtils.kaoshichengji builds
 * for that row, in place of the base label. Tapping a row opens KaoshichengjiActivity and passes
 * that row's bean under the intent_data extra.
 */
package com.elrilor.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.R;
import com.elrilor.exam.activity.KaoshichengjiActivity;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.utils.DataUtils;

/**
 * Use the {@link YikaoliebiaoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class YikaoliebiaoFragment extends KaoshiliebiaoFragment {

    /**
     * The parameters go into the arguments bundle so they survive re-creation. The base onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static YikaoliebiaoFragment newInstance(String param1, String param2) {
        YikaoliebiaoFragment fragment = new YikaoliebiaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public YikaoliebiaoFragment() {
        // Required empty public constructor
    }

    @Override
    public int getType() {
        return ExamConstant.yikao_liebiao;
    }


    @Override
    protected int getEmptyDataLayoutID() {
        return R.layout.yikaolieb_empty;
    }

    @Override
    public void setItemClick() {

        // The base onCreateView calls this after the adapter has been built, so adapter is not
        // null here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), KaoshichengjiActivity.class);
                // position indexes the same data list the adapter shows, so it matches the tapped
                // row. The bean is placed in the Intent as an extra, which requires it to be
                // Serializable or Parcelable.
                intent.putExtra("intent_data", data.get(position));
                startActivity(intent);

            }
        });
    }

    @Override
    public void yibaokao_text_change(BaseViewHolder helper, KaoshiliebiaoBean d) {
        // The base fill runs first; this method then overrides the colour, text, size and
        // background that the base set for the action label.
        super.yibaokao_text_change(helper, d);
        TextView id_paper_text = helper.getView(R.id.id_paper_text);

        id_paper_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.login_submit_bg));
        id_paper_text.setText(new DataUtils().kaoshichengji(d));

        // The value is in sp, the default unit of setTextSize(float).
        id_paper_text.setTextSize(16);
        RelativeLayout id_paper_container = helper.getView(R.id.id_paper_container);
        id_paper_container.setBackgroundResource(R.drawable.paper_text_yibaokao_bg_corner_line);

    }

}
