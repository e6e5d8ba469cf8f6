/*
 * Loads the paper for one homework in a single request. It passes the paper once through
 * PaperUtil.paperAddAnswer with no answer or review lists, then emits the same response object.
 * Unlike the strategy-based task, no paper ID lookup comes first.
 */
package com.elrilor.exam.library.questions.request.business;

import android.content.Context;

import com.elrilor.exam.library.activity.PaperInfoActivity;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class HandPaperCreate<T> extends ApiBaseTask<T> {


    private String access_token;

    private int homeworkID;

    public HandPaperCreate(Context context, String access_token, int homeworkID) {
        super(context);
        this.access_token = access_token;
        this.homeworkID = homeworkID;
    }

    @Override
    public Observable createObservable() {
        // The paper is looked up directly by homework ID. The token argument is read from the
        // static field PaperInfoActivity.token.
        Observable<ResponseBaseFromServerBean<PaperBean>> paper = creator.getPaperByHomeworkID().getPaper(PaperInfoActivity.token, homeworkID);
        Observable<ResponseBaseFromServerBean<PaperBean>> map = paper.map(new Func1<ResponseBaseFromServerBean<PaperBean>, ResponseBaseFromServerBean<PaperBean>>() {
            @Override
            public ResponseBaseFromServerBean<PaperBean> call(ResponseBaseFromServerBean<PaperBean> paperBeanResponseBaseFromServerBean) {
                // Answer and review lists are null, so only the fetched paper data goes into
                // PaperUtil.
                new PaperUtil().paperAddAnswer(paperBeanResponseBaseFromServerBean.getData(), null, null, new Action1<AnswerBean>() {
                    @Override
                    public void call(AnswerBean userAnswer) {

                    }
                }, new Action1<PaperBean>() {
                    @Override
                    public void call(PaperBean paperBean) {

                    }
                });

                // The original response wrapper is returned, so callers keep its server fields
                // along with the paper PaperUtil handled.
                return paperBeanResponseBaseFromServerBean;
            }
        });
        return map;
    }
}
