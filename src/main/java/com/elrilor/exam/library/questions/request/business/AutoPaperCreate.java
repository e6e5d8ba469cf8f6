/*
 * Builds a two-step request that loads a paper chosen by strategy. It first asks the server for a
 * paper ID for the token, batch course and homework, then fetches that paper by the ID it got. The
 * fetched paper goes once through PaperUtil.paperAddAnswer with no answer or review lists. The
 * same response object is then passed on to subscribers.
 */
package com.elrilor.exam.library.questions.request.business;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AutoPaperCreate<T> extends ApiBaseTask<T> {
    /**
     * Request parameters kept from construction. The token is sent with both calls, and the other
     * two fields feed only the first call.
     */
    private final String token;
    private final int homeworkID;
    private final int batchCourseId;

    public AutoPaperCreate(Context context, String token, int homeworkID, int batchCourseId) {
        super(context);
        this.token = token;
        this.homeworkID = homeworkID;
        this.batchCourseId = batchCourseId;
    }

    @Override
    public Observable createObservable() {
        // Step one: the server picks the paper, and its ID arrives as the Integer data of this
        // response.
        Observable<ResponseBaseFromServerBean<Integer>> strategyPaperID = creator.getStrategyPaperIDTask().getStrategyPaperID(token, batchCourseId, homeworkID);

        Observable<ResponseBaseFromServerBean<PaperBean>> map =
                strategyPaperID.flatMap(new Func1<ResponseBaseFromServerBean<Integer>, Observable<ResponseBaseFromServerBean<PaperBean>>>() {

                    @Override
                    public Observable<ResponseBaseFromServerBean<PaperBean>> call(ResponseBaseFromServerBean<Integer> integerResponseBaseFromServerBean) {
                        // flatMap replaces the ID response with the paper request, so the paper
                        // call starts only after the ID has arrived. An error in either call ends
                        // the stream with that error.
                        return creator.getPaperByID().getPaper(token, integerResponseBaseFromServerBean.getData());
                    }
                }).map(new Func1<ResponseBaseFromServerBean<PaperBean>, ResponseBaseFromServerBean<PaperBean>>() {
                    @Override
                    public ResponseBaseFromServerBean<PaperBean> call(ResponseBaseFromServerBean<PaperBean> paperBeanResponseBaseFromServerBean) {

                        // Answers and reviews are passed as null, so the paper data is the only
                        // real input to PaperUtil here.
                        new PaperUtil().paperAddAnswer(paperBeanResponseBaseFromServerBean.getData(), null, null, new Action1<AnswerBean>() {
                            @Override
                            public void call(AnswerBean userAnswer) {

                            }
                        }, new Action1<PaperBean>() {
                            @Override
                            public void call(PaperBean paperBean) {

                            }
                        });

                        // The server's wrapper object itself is emitted, holding the paper that
                        // PaperUtil worked on.
                        return paperBeanResponseBaseFromServerBean;
                    }
                });
        return map;
    }
}
