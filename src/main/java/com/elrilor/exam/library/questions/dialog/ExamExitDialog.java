/*
 * Builds and shows a new confirm dialog on each call to show, keeping the latest one in
 * alertDialog so that isShow can tell whether it is still on screen.
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elrilor.exam.library.R;

/**
 * Asks before leaving the questions; ok runs when the user confirms.
 */
public class ExamExitDialog {
    private Context context;
    public AlertDialog alertDialog;

    public ExamExitDialog(Context context) {
        this.context = context;
    }

    /**
     * False before the first show and after the dialog is dismissed.
     */
    public boolean isShow() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void show(DialogInterface.OnClickListener ok) {
        // Cancel has no listener, so it only closes the dialog; only ok is handed the click.
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dati_tishi)
                .setMessage(R.string.quedingtuichudati)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
