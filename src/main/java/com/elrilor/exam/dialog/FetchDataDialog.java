/*
 * Loading dialog subclass built from a context; it shows the same animated image as its parent.
 */
package com.elrilor.exam.dialog;

import android.content.Context;

public class FetchDataDialog extends LoadingDialog {
    private Context mContext;

    public FetchDataDialog(Context context, String msg) {
        super(context);
    }


}
