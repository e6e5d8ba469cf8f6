/*
 * Looks up a strategy paper id, an Integer in the wrapped reply, for a homework and course batch.
 * The values are stored at construction, and createObservable builds the request and returns it
 * unsubscribed.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IStrategyPaperIDApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 获取策略信息
 */

public class StrategyPaperIDTask<T> extends ApiBaseTask<T> {

    private String access_token;
    private  int  homeworkId;
    private int batchCoursesId;

    public StrategyPaperIDTask(Context context, String access_token, int  homeworkId, int batchCoursesId) {
        super(context);
        this.access_token=access_token;
        this.homeworkId = homeworkId;
        this.batchCoursesId = batchCoursesId;
    }

    @Override
    public Observable createObservable() {
        IStrategyPaperIDApi strategyPaperIDTask = creator.getStrategyPaperIDTask();
        // The call passes batchCoursesId before homeworkId, the reverse of the constructor's
        // order. Both are int, so the compiler does not check the mapping.
        Observable<ResponseBaseFromServerBean<Integer>> strategyPaperID = strategyPaperIDTask.getStrategyPaperID(access_token, batchCoursesId, homeworkId);

        return strategyPaperID;
    }
}
