/*
 * Asks the server for a seat number, an Integer in the wrapped reply, for a course batch, homework
 * and paper code. The request is built in createObservable and handed back unsubscribed.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IGetSeatNoApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import rx.Observable;

/**
 * 获取座位号
 */

public class GetSeatNoTask<T> extends ApiBaseTask<T> {
    private String access_token;
    private int batchCoursesId;
    private int homeworkId;
    private String paperCode;

    public GetSeatNoTask(Context context, String access_token, int batchCoursesId,int homeworkId, String paperCode) {
        super(context);
        this.access_token=access_token;
        this.homeworkId=homeworkId;
        this.batchCoursesId=batchCoursesId;
        this.paperCode=paperCode;
    }
    @Override
    public Observable createObservable() {
        IGetSeatNoApi seatNoApi = creator.getSeatNo();
        // Both ids are int, so the compiler cannot catch them swapped. The call passes
        // batchCoursesId first, in the order the constructor takes them.
        Observable<ResponseBaseFromServerBean<Integer>> seatNo = seatNoApi.getSeatNo(access_token, batchCoursesId,homeworkId,  paperCode);
        return seatNo;
    }
}
