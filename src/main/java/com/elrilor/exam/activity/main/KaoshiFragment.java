package com.elrilor.exam.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrilor.exam.R;
import com.elrilor.exam.fragment.KekaoliebiaoFragment;
import com.elrilor.exam.fragment.YikaoliebiaoFragment;

/**
 * Exam tab: the exams that can be taken above, the exams already taken below.
 */
public class KaoshiFragment extends Fragment {

    public static KaoshiFragment newInstance() {
        return new KaoshiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaoshi, container, false);
        // Runs on every view creation, so a recreated tab always loads both lists afresh.
        initTwoFragment();
        return view;
    }

    /**
     * Puts fresh lists in both places, so both load again from page 1.
     */
    public void initTwoFragment() {
        // Allows the commit after state is saved, at the cost of losing it on restore. The child
        // manager ties both lists to this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.id_kekao_container, new KekaoliebiaoFragment())
                .replace(R.id.id_yikao_container, YikaoliebiaoFragment.newInstance("", ""))
                .commitAllowingStateLoss();
    }
}
