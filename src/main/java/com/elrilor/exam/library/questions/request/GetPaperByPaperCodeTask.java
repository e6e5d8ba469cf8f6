/*
 * Fetches a paper by its paper code and returns an Observable of the server's wrapped PaperBean.
 * It is one of three paper lookups, beside PaperByHomeworkIDTask and PaperByIDTask. The values are
 * stored at construction and read only in createObservable, which builds the request without
 * subscribing.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IPaperByPaperCodeApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 根据试卷编码获取试卷
 */

public class GetPaperByPaperCodeTask<T> extends ApiBaseTask<T> {

    private String access_token;
    private String paperCode;

    public GetPaperByPaperCodeTask(Context context, String access_token, String paperCode) {
        super(context);
        this.access_token=access_token;
        this.paperCode=paperCode;
    }

    @Override
    public Observable<ResponseBaseFromServerBean<PaperBean>> createObservable() {
        IPaperByPaperCodeApi paperApi = creator.getPaperByPaperCode();
        Observable<ResponseBaseFromServerBean<PaperBean>> paper = paperApi.getPaper(access_token, paperCode);
        return paper;
    }
}
