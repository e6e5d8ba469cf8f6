/*
 * Requests per-question review records, a list of QuestionAnswerReViewBean, for one homework,
 * paper code, user and seat number. It takes the same identifying values as AnswerRecordTask but
 * calls the review API instead of the answer-record API. createObservable builds the request from
 * the inherited creator and returns it without subscribing.
 */
package com.elrilor.exam.library.questions.request;

import android.content.Context;

import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.api.IQuestionAnswerReViewApi;
import com.elrilor.exam.library.questions.request.api.ResponseBaseFromServerBean;

import java.util.List;

import rx.Observable;

/**
 * 题评记录
 */

public class QuestionReviewAnswersTask<T> extends ApiBaseTask<T> {
    private String access_token;
    private int  homeworkId;
    private  int userID;
    private String paperCode;

    private int seatNo;


    public QuestionReviewAnswersTask(Context context, String access_token,  int homeworkId, String paperCode, int userID, int seatNo) {
        super(context);
        this.access_token=access_token;
        this.homeworkId=homeworkId;
        this.userID=userID;
        this.paperCode=paperCode;
        this.seatNo=seatNo;
    }

    @Override
    public Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> createObservable() {
        IQuestionAnswerReViewApi reviewApi = creator.getQuestionReviewAnswer();
        // The arguments go through in constructor order: homework, paper code, user, seat.
        Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> reviewAnswers = reviewApi.getReviewAnswers(access_token,homeworkId,paperCode,userID,seatNo);

        return reviewAnswers;
    }
}
