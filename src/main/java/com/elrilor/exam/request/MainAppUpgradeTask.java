/*
 * Runs the upgrade check silently: it reuses the request and download flow of AppUpgradeTask but
 * shows no progress dialog and no toasts.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AppUpgradeBean;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;

public class MainAppUpgradeTask<T> extends AppUpgradeTask<T> {

    public MainAppUpgradeTask(Context context) {
        super(context);
    }

    /**
     * Every successful response goes straight to parseVersion, so the upgrade dialog appears only
     * for a higher server version. An equal or lower version, and any failure, produce no message.
     */
    @Override
    public void start() {
        request(new IDataListener<T>() {
            @Override
            public void success(T responseData) {
                parseVersion((AppUpgradeBean) responseData);
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                //ignore!
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
                // Both state callbacks only return true. No progress dialog is created here, so
                // the parent's dialog field stays null.
                return true;
            }

            @Override
            public boolean end() {
                return true;
            }

            @Override
            public void connected() {
            }

            @Override
            public void wifi() {
            }

            @Override
            public void mobile() {
            }

            @Override
            public void disConnected() {
            }
        });
    }
}
