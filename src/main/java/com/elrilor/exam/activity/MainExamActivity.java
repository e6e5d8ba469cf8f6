/*
 * Shows three tab pages in one content container and keeps a reference only to the page of the
 * selected tab. onCreate binds the views, attaches the tab listener and shows page 0 directly. It
 * then starts an upgrade task and a record upload. Each tab selection clears the fields of the
 * other two fragments and shows its own, creating it when the field is null. A new intent reaches
 * page 0 only while its fragment is held.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilor.exam.R;
import com.elrilor.exam.activity.main.KaoshiFragment;
import com.elrilor.exam.activity.main.WodeFragment;
import com.elrilor.exam.activity.main.XiaoxiFragment;
import com.elrilor.exam.request.MainAppUpgradeTask;
import com.elrilor.exam.request.RecordUploadTask;

public class MainExamActivity extends BaseExamActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Position 0 to 2 of the tab last selected, written by the tab listener.
     */
    private int lastSelect = 0;
    private KaoshiFragment kaoshi ;
    private WodeFragment wode;
    private XiaoxiFragment xiaoxi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The listener is attached first; page 0 is then shown by a direct call rather than
        // through a selection event.
        tabItemClick();
        kaoshi();
        new MainAppUpgradeTask(this).start();
        // Both listeners are null, so this activity gets no callback about the upload.
        new RecordUploadTask(this).request(null, null);
    }

    private void tabItemClick() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the other two fields means a revisited tab gets a new fragment. For
                // example, moving from tab 0 to 1 and back to 0 creates two KaoshiFragment
                // instances.
                switch (tab.getPosition()) {
                    case 0:
                        lastSelect = 0;
                        wode = null;
                        xiaoxi = null;
                        kaoshi();
                        break;
                    case 1:
                        lastSelect = 1;
                        kaoshi = null;
                        wode = null;
                        xiaoxi();
                        break;
                    case 2:
                        lastSelect = 2;
                        kaoshi = null;
                        xiaoxi = null;
                        wode();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so its page is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void kaoshi() {
        if (kaoshi == null)
            kaoshi = KaoshiFragment.newInstance();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content, kaoshi);
        // commitNow applies the replace synchronously, so the fragment is in the container when
        // this method returns.
        transaction.commitNow();
    }

    private void wode() {
        if (wode == null)
            wode = WodeFragment.newInstance();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content, wode);
        transaction.commitNow();
    }

    private void xiaoxi() {
        if (xiaoxi == null)
            xiaoxi = XiaoxiFragment.newInstance();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content, xiaoxi);
        transaction.commitNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // kaoshi stays non-null only while tab 0 was the last one selected, because cases 1 and 2
        // clear it.
        if (kaoshi != null)
            kaoshi.initTwoFragment();
    }
}
