/*
 * Submits an exam through ExamTask, using the plan, arrangement and subject ids fixed at
 * construction and the elapsed time passed to start. The caller's click listener fires only when
 * the response reports the paper as submitted. Empty responses, failures and network-state
 * callbacks are ignored, so a failed submission never reaches the caller.
 */
package com.elrilor.exam.utils;

import android.content.Context;
import android.view.View;

import com.elrilor.exam.bean.ForcibleBean;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.ExamTask;

public class ExamUpload {
    private Context context;
    private int arrangeId;
    private String subjectId, examPlanId;
    private String tag = "examupload";

    public ExamUpload(Context context, String examPlanId, int arrangeId, String subjectId) {
        this.context = context;
        this.examPlanId = examPlanId;
        this.arrangeId = arrangeId;
        this.subjectId = subjectId;
    }

    public void start(int useTime, final View.OnClickListener clickListener) {
        // Each start call builds and sends a fresh request, so calling it twice sends the upload
        // twice.
        ExamTask<ForcibleBean> task = new ExamTask<>(context, examPlanId, arrangeId, subjectId, useTime);
        task.request(new IDataListener<ForcibleBean>() {
            @Override
            public void success(ForcibleBean responseData) {
                // Only a submitted flag of exactly 1 counts as success; any other value is treated
                // like no result.
                if (responseData.getSubmitted() == 1) {
                    // The listener gets a null view, so it must not rely on its View argument.
                    clickListener.onClick(null);
                }
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {

            }
        }, new IStateListener() {
            @Override
            public void connected() {

            }

            @Override
            public void disConnected() {

            }

            @Override
            public void mobile() {

            }

            @Override
            public void wifi() {

            }

            @Override
            public boolean start() {
                return true;
            }

            @Override
            public boolean end() {
                return true;
            }
        });
    }
}
