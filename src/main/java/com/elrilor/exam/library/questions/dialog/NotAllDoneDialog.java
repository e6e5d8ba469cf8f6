/*
 * Shows a warning whose positive button, labelled jixujiaojuan, runs ok, while cancel only closes
 * it. Unlike ExamExitDialog it keeps no reference, so a caller cannot query or dismiss the dialog.
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elrilor.exam.library.R;

/**
 * Tells that some questions are unanswered; ok hands in anyway.
 */
public class NotAllDoneDialog {
    private Context context;

    public NotAllDoneDialog(Context context) {
        this.context = context;
    }

    public void show(DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dati_tishi)
                .setMessage(R.string.haiyoutimuweizuoda)
                .setPositiveButton(R.string.jixujiaojuan, ok)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
