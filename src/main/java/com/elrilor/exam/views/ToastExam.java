/*
 * Shows short toasts centred vertically, either with one of two fixed messages or with text from
 * the caller. Each toast is built by centerToast, which creates a blank toast. When the default
 * toast view is available, it enlarges the text and the vertical padding.
 */
package com.elrilor.exam.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastExam {
    public void showDemo(Context context, String message) {
        showCenterToast(context, message);
    }

    public void showZhunkaozhengNoInput(Context context) {
        Toast toast = centerToast(context);
        toast.setText("您还没有输入准考证/考试密码");
        toast.show();
    }

    public void showCenterToast(Context context, String message) {
        Toast toast = centerToast(context);
        toast.setText(message);
        toast.show();
    }

    public void showZhunkaozhengError(Context context) {
        Toast toast = centerToast(context);
        toast.setText("您输入的准考证/考试密码不正确");
        toast.show();
    }

    private Toast centerToast(Context context) {
        // Created with empty text and filled in by setText later; makeText is used because setText
        // works on toasts it creates.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // getView() returns the default layout only for toasts made with makeText; on newer
        // Android versions it returns null, and the toast keeps the system look.
        View toastView = toast.getView();
        if (toastView == null) return toast;
        // android.R.id.message is the TextView inside the default toast layout that makeText
        // builds.
        TextView message = (TextView) toastView.findViewById(android.R.id.message);
        message.setTextSize(18);
        // Only the top and bottom padding changes to 60 pixels; the existing left and right
        // padding is kept.
        toastView.setPadding(toastView.getPaddingLeft(), 60,
                toastView.getPaddingRight(), 60);
        return toast;
    }
}
