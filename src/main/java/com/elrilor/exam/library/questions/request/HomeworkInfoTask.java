/*
 * Requests the homework information for one homework and student, returning the server's wrapped
 * HomeworkInfoBean as an Observable. The stored token and ids pass straight through in
 * createObservable, which builds the request from the inherited creator and returns it without
 * subscribing.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IHomeworkInfoApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 作业信息
 */

public class HomeworkInfoTask<T> extends ApiBaseTask<T> {

    private String access_token;
    private int homeworkId;
    private int studentId;


    public HomeworkInfoTask(Context context, String access_token,  int homeworkId, int studentId) {
        super(context);
        this.access_token=access_token;

        this.homeworkId = homeworkId;
        this.studentId = studentId;
    }

    @Override
    public Observable createObservable() {
        IHomeworkInfoApi homeworkInfoTask = creator.getHomeworkInfoTask();
        // The raw wrapped reply is returned; its data is not checked for null here.
        Observable<ResponseBaseFromServerBean<HomeworkInfoBean>> homeworkInfo = homeworkInfoTask.getHomeworkInfo(access_token, homeworkId, studentId);
        return homeworkInfo;
    }


}
