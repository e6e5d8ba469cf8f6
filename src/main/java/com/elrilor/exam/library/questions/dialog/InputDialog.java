/*
 * Shows an alert dialog with one text field for a user's answer, writes the typed text back into
 * the AnswerBean, and hands that bean to the ok action. Cancel runs the cancel action and leaves
 * the bean unchanged. There are two modes. In fill-in-the-blank mode (showTiankong), the bean's
 * answer holds a JSON list of numbered entries, and only the entry for one blank is edited before
 * the whole list is serialized again. In plain mode (showQA), the text replaces the answer string.
 * Both modes ask for the soft keyboard after a delay.
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class InputDialog {
    private Context context;
    private Gson gson;
    private AnswerBean userAnswer;
    private List<AnswerUserTiankongBean> userAnswerList;
    private AnswerUserTiankongBean currentTiankongAnswer;

    /**
     * The index is a decimal string read with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. showTiankong depends on this constructor, which sets up gson, the
     * list and the current entry.
     */
    public InputDialog(Context context, AnswerBean userAnswer,String index) {
        this.userAnswer = userAnswer;
        this.gson = new Gson();
        this.context = context;
        // The stored answer must be a JSON array of entries. The parsed list is the same object
        // that is serialized on OK, so edits to currentTiankongAnswer end up in it.
        this.userAnswerList = gson.fromJson(userAnswer.getAnswer(), new TypeToken<List<AnswerUserTiankongBean>>() {
        }.getType());

        // If no entry has a matching num, a new one is added to the list for it: the field starts
        // empty, and pressing OK stores the text with the other entries.
        for(AnswerUserTiankongBean  u : userAnswerList){
            if(u.getNum()==Integer.parseInt(index)){
                currentTiankongAnswer = u;
                break;
            }
        }
        if (currentTiankongAnswer == null) {
            currentTiankongAnswer = new AnswerUserTiankongBean();
            currentTiankongAnswer.setNum(Integer.parseInt(index));
            userAnswerList.add(currentTiankongAnswer);
        }
    }

    /**
     * Leaves gson, the list and the current entry unset, so an instance built here suits only
     * showQA.
     */
    public InputDialog(Context context, AnswerBean userAnswer) {
        this.userAnswer = userAnswer;
        this.context = context;
    }

    public void showTiankong(Action1<AnswerBean> ok, Action0 cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.qingshurunindedaan);

        View viewInflated = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null);
        final EditText input = (EditText) viewInflated.findViewById(R.id.input);

        // Null only when the two-argument constructor was used. Otherwise the field is pre-filled
        // with the earlier text so the user can edit it.
        if (currentTiankongAnswer != null) {
            input.setText(currentTiankongAnswer.getAnswer());
        }

        builder.setView(viewInflated);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String data = input.getText().toString();
                    currentTiankongAnswer.setAnswer(data);
                    // Serializes the whole list, so the answers for the other blanks are kept
                    // alongside the edited one.
                    userAnswer.setAnswer(gson.toJson(userAnswerList));
                ok.call(userAnswer);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cancel.call();
            }
        });

        // builder.show() both creates and displays the dialog, and the returned dialog is only
        // passed on.
        AlertDialog show = builder.show();

        openKeyboard(show, input);
    }

    public void showQA(Action1<AnswerBean> ok, Action0 cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.qingshurunindedaan);

        View viewInflated = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null);
        final EditText input = (EditText) viewInflated.findViewById(R.id.input);

        // Pre-fills with the whole stored answer string. A null bean leaves the field empty.
        if (userAnswer != null) {
            input.setText(userAnswer.getAnswer());
        }

        builder.setView(viewInflated);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String data = input.getText().toString();
                // The typed text replaces the entire answer, with no JSON wrapping, unlike the
                // fill-in-the-blank mode.
                userAnswer.setAnswer(data);
                ok.call(userAnswer);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cancel.call();
            }
        });

        AlertDialog show = builder.show();

        openKeyboard(show, input);
    }

    private void openKeyboard(AlertDialog show, final EditText input) {
        // new Handler() binds to the calling thread's Looper, so this must run on a looper thread
        // such as the main thread. The 1000 ms delay gives the dialog time to appear and focus the
        // field. SHOW_IMPLICIT is a request the input method may ignore.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }
}
