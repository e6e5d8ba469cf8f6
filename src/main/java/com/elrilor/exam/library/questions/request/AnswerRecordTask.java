/*
 * Wraps the answer-record request for one homework, paper code, user and seat number, which is the
 * same call AddAnswerRecordListTask joins into its chain. The constructor only stores the values.
 * createObservable builds the request from the creator inherited from ApiBaseTask and returns it
 * without subscribing, so the caller decides when and where it runs.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IAnswerRecordApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import java.util.List;

import rx.Observable;

/**
 * 答案记录
 */

public class AnswerRecordTask<T> extends ApiBaseTask<T> {

    private String access_token;
    private int  homeworkId;
    private  int userID;
    private String paperCode;

    private int seatNo;


    public AnswerRecordTask(Context context, String access_token, int homeworkId, String paperCode, int userID, int seatNo) {
        super(context);
        this.access_token=access_token;
        this.homeworkId=homeworkId;
        this.userID=userID;
        this.paperCode=paperCode;
        this.seatNo=seatNo;
    }

    @Override
    public Observable<ResponseBaseFromServerBean<List<AnswerBean>>> createObservable() {
        IAnswerRecordApi answerRecordApi = creator.getAnswers();
        Observable<ResponseBaseFromServerBean<List<AnswerBean>>> answers = answerRecordApi.getAnswers(access_token,homeworkId,paperCode,userID,seatNo);
        return answers;
    }
}
