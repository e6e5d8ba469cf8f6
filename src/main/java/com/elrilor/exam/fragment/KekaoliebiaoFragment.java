/*
 * List of exams that can be taken now. It supplies the list type, the empty-state layout and the
 * row click that opens ZhunkaozhengLoginActivity, and everything else comes from
 * KaoshiliebiaoFragment.
 */
package com.elrilor.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.R;
import com.elrilor.exam.activity.ZhunkaozhengLoginActivity;
import com.elrilor.exam.constant.ExamConstant;

/**
 * Exams that can be taken now (type 0); a row opens the exam password screen.
 */
public class KekaoliebiaoFragment extends KaoshiliebiaoFragment {

    @Override
    public int getType() {
        // Picks this list's entries in the parent's loading.
        return ExamConstant.kekao_liebiao;
    }

    @Override
    protected int getEmptyDataLayoutID() {
        return R.layout.kekaolieb_empty;
    }

    @Override
    public void setItemClick() {
        // Uses the adapter and data inherited from the parent, so it must be called after both are
        // set up.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ZhunkaozhengLoginActivity.class);
                // Passes the whole arrangement under intent_data, the key the answer sheet later
                // reads.
                intent.putExtra("intent_data", data.get(position));
                startActivity(intent);
            }
        });
    }
}
