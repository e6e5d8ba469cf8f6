/*
 * Fetches the exam information for one arrangement, authenticated with the current AccountExam
 * access token, and returns the server response unchanged.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.request.api.IKaoshixinxiApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import rx.Observable;

public class KaoshiChengjiTask<T> extends TaskBaseExam<T> {
    private int arrangeId;
    public KaoshiChengjiTask(Context context, int arrangeId) {
        super(context);
        this.arrangeId=arrangeId;
        this.context = context;
    }

    @Override
    public Observable createObservable() {
        IKaoshixinxiApi kaoshixinxiApi =getExamCreator().getKaoshixinxi();
        // The token is read when createObservable() runs, so the request carries whatever token is
        // current at that moment.
        Observable<ResponseBaseFromServerExamBean<KaoshixinxiBean>> result=kaoshixinxiApi.getData(arrangeId,AccountExam.getInstance().getToken().getAccess_token());

        return result;
    }
}
