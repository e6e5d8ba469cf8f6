/*
 * Requests the answer records for a whole paper, as a list of PaperAnswerRecord, for one homework
 * and student. Unlike AnswerRecordTask, it needs no paper code or seat number. createObservable
 * builds the request from the inherited creator and returns it unsubscribed.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.PaperAnswerRecord;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IPaperAnswerRecordApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import java.util.List;

import rx.Observable;

/**
 * 答案记录
 */

public class PaperRecordTask<T> extends ApiBaseTask<T> {
   private String  access_token;
   private int homeworkId;
   private int studentId;
    public PaperRecordTask(Context context, String access_token, int homeworkId, int studentId) {
        super(context);
        this.access_token=access_token;
        this.homeworkId=homeworkId;
        this.studentId=studentId;
    }


    @Override
    public Observable createObservable() {
        IPaperAnswerRecordApi recordApi = creator.getPaperRecord();
        // An empty list or null data is passed to the subscriber unchanged.
        Observable<ResponseBaseFromServerBean<List<PaperAnswerRecord>>> record = recordApi.getRecord(access_token, homeworkId, studentId);

        return record;
    }


}
