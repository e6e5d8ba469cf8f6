/*
 * Small transparent popup telling the user they are already at the first question, which hides
 * itself after one second. The constructor builds the window and its text view once, and the same
 * window is reused on every call. firstQuestion sets the message, places the popup relative to the
 * given view, and starts an RxJava timer. The timer's callback runs on the main thread and
 * dismisses the popup if it is still showing.
 */
package com.elrilor.exam.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrilor.exam.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PopExam {


    private PopupWindow popupWindow;
    private TextView text;
    private Context mContext;

    public PopExam(Context context) {

        mContext = context;
        build();
    }

    public void firstQuestion(View v) {
        text.setText("已至第一题");

        View parent = (View) v.getParent();
        // The negative y offset lifts the popup above the anchor's bottom edge. For example, a
        // parent 100 px tall moves it up 200 px, and the popup is also shifted 50 px to the right.
        popupWindow.showAsDropDown(v,50, -parent.getHeight() * 2);
        popDismiss();
    }

    private void popDismiss() {


        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The isShowing check skips dismissing a popup that was already closed
                        // before the second passed.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                    }
                });
    }

    public void build() {

        //自定义布局
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.exam_pop_, null);

        popupWindow.setContentView(popView);

        text = (TextView) popView.findViewById(R.id.id_text);


        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
    }
}
