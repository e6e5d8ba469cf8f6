package com.elrilor.exam.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrilor.exam.R;

/**
 * Messages tab; no message source exists yet, so it shows the empty notice.
 */
public class XiaoxiFragment extends Fragment {

    public static XiaoxiFragment newInstance() {
        return new XiaoxiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflated: nothing is bound or loaded, so the tab has no state to restore.
        return inflater.inflate(R.layout.fragment_xiaoxi, container, false);
    }
}
