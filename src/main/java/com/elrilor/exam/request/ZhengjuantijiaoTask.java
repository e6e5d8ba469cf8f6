/*
 * Submits a whole answer sheet in one request. The constructor stores the arrangement id, paper
 * code and answer string, and createObservable turns them into a single form POST that carries the
 * current access token; the inherited data() then runs it and passes the reply to onNextExecute.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.request.api.IZhengjuantijiaoApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import rx.Observable;

/**
 * 提交整卷
 */
public class ZhengjuantijiaoTask<T> extends TaskBaseExam<T> {
    private Context context;
    private int arrangeId;
    private String paperCode;
    private String answerJson;

    public ZhengjuantijiaoTask(Context context, int arrangeId, String paperCode, String answerJson) {
        super(context);
        this.context = context;
        this.arrangeId = arrangeId;
        this.paperCode = paperCode;
        this.answerJson = answerJson;
    }

    @Override
    public Observable createObservable() {
        IZhengjuantijiaoApi iZhengjuantijiaoApi = getExamCreator().getZhengjuantijiao();
        Observable<ResponseBaseFromServerExamBean> obs = iZhengjuantijiaoApi
                .zhengquantijiao(arrangeId, paperCode, AccountExam.getInstance().getToken().getAccess_token(),answerJson);
        return obs;
    }

}
