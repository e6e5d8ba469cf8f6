package com.elrilor.exam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elrilor.exam.R;

/**
 * Asks whether to download a newer version; the confirm button starts the download.
 */
public class AppUpgradeDialog {

    public void show(Context context, String message, DialogInterface.OnClickListener confirm) {
        // An AppCompat dialog, so the context needs an AppCompat theme. The negative button has no
        // listener and only dismisses.
        new AlertDialog.Builder(context)
                .setTitle(R.string.banbengengxin)
                .setMessage(message)
                .setPositiveButton(R.string.lijigengxin, confirm)
                .setNegativeButton(R.string.shaohouzaishuo, null)
                .show();
    }
}
