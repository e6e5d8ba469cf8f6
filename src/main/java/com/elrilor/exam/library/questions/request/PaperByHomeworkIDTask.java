/*
 * Fetches the paper attached to a homework id, one of three paper lookups beside
 * GetPaperByPaperCodeTask and PaperByIDTask. createObservable builds the request from the token
 * and id stored at construction. It returns the Observable of the wrapped PaperBean unsubscribed,
 * and each call builds a new request.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IPaperByHomeworkIDApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 获取试卷
 */

public class PaperByHomeworkIDTask<T> extends ApiBaseTask<T> {

    private int homeworkID;
    private String access_token;

    public PaperByHomeworkIDTask(Context context, String access_token, int homeworkID) {
        super(context);

        this.access_token=access_token;
        this.homeworkID=homeworkID;
    }

    @Override
    public Observable createObservable() {
        IPaperByHomeworkIDApi paperByID = creator.getPaperByHomeworkID();
        Observable<ResponseBaseFromServerBean<PaperBean>> paper = paperByID.getPaper(access_token, homeworkID);
        return paper;
    }

}
