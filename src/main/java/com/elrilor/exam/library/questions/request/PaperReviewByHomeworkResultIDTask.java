/*
 * Fetches the review of a submitted paper by its homework result id. AddAnswerRecordListTask makes
 * the same request inside its chain and stores the reply on QuestionsSource.paper. This task only
 * returns the Observable of the wrapped PaperReview, unsubscribed, and leaves any storing to the
 * caller.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IPaperReviewApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 试卷评语
 */

public class PaperReviewByHomeworkResultIDTask<T> extends ApiBaseTask<T> {

    private String access_token;
    private int homeworkResultID;

    public PaperReviewByHomeworkResultIDTask(Context context,String access_token, int homeworkResultID) {
        super(context);
        this.access_token=access_token;
        this.homeworkResultID=homeworkResultID;
    }

    @Override
    public Observable<ResponseBaseFromServerBean<PaperReview>> createObservable() {
        IPaperReviewApi paperReviewApi = creator.getPaperReviewByHomeworkResultID();
        Observable<ResponseBaseFromServerBean<PaperReview>> paperReview = paperReviewApi.getPaperReview(access_token, homeworkResultID);

        return paperReview;
    }
}
