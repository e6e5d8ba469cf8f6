/*
 * Fetches a paper by a strategy paper id rather than by homework id or paper code. The token and
 * id are fixed at construction. createObservable builds a fresh request for a wrapped PaperBean on
 * each call and returns it without subscribing.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IPaperByIDApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 获取试卷
 */

public class PaperByIDTask<T> extends ApiBaseTask<T> {

    private int strategyPaperID;
    private String access_token;

    public PaperByIDTask(Context context,String access_token, int strategyPaperID) {
        super(context);

        this.access_token=access_token;
        this.strategyPaperID=strategyPaperID;
    }

    @Override
    public Observable createObservable() {
        IPaperByIDApi paperByID = creator.getPaperByID();
        Observable<ResponseBaseFromServerBean<PaperBean>> paper = paperByID.getPaper(access_token,strategyPaperID);
        return paper;
    }

}
