/*
 * Profile tab. It fills four text views from the signed-in user in AccountExam, if there is one,
 * and starts an AppUpgradeTask each time the check-for-update view is tapped.
 */
package com.elrilor.exam.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.AppUpgradeBean;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.request.AppUpgradeTask;

/**
 * Me tab: the signed-in user and the manual update check.
 */
public class WodeFragment extends Fragment {

    public static WodeFragment newInstance() {
        return new WodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        // With no stored user the four fields keep whatever text the layout gives them.
        UserInfoBean user = AccountExam.getInstance().getUserinfo();
        if (user != null) {
            ((TextView) view.findViewById(R.id.id_xingming)).setText(user.getNickName());
            ((TextView) view.findViewById(R.id.id_yonghuming)).setText(user.getAccountName());
            ((TextView) view.findViewById(R.id.id_zhengjianhao)).setText(user.getIdCard());
            ((TextView) view.findViewById(R.id.id_xingbie)).setText(user.getSex());
        }
        view.findViewById(R.id.id_jianchagengxin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created and started on every tap; taps are not debounced here.
                new AppUpgradeTask<AppUpgradeBean>(getActivity()).start();
            }
        });
        return view;
    }
}
