/*
 * Fetches a text for an exam plan id; the response data is a String.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.request.api.IKaoshixuzhiApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import rx.Observable;

public class KaoshixuzhiTask<T> extends TaskBaseExam<T> {

    private final Context context;
    private final String examPlanId;

    public KaoshixuzhiTask(Context context, String examPlanId) {
        super(context);
        this.context = context;
        this.examPlanId = examPlanId;
    }

    @Override
    public Observable createObservable() {
        IKaoshixuzhiApi kaoshixuzhiApi=getExamCreator().getKaoshixuzhi();
        // Unlike the other requests here, no access token is sent, so this call depends only on
        // examPlanId.
        Observable<ResponseBaseFromServerExamBean<String>> result=kaoshixuzhiApi.getData(examPlanId);
        return result;
    }
}
