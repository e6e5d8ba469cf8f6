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
    private  int uerID;
    private String paperCode;

    private int seatNo;


    public QuestionReviewAnswersTask(Context context, String access_token,  int homeworkId, String paperCode, int userID, int seatNo) {
        super(context);
        this.access_token=access_token;
        this.homeworkId=homeworkId;
        this.uerID=userID;
        this.paperCode=paperCode;
        this.seatNo=seatNo;
    }

    @Override
    public Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> createObservable() {
        IQuestionAnswerReViewApi answers = creator.getQuestionReviewAnswer();
        Observable<ResponseBaseFromServerBean<List<QuestionAnswerReViewBean>>> answers1 = answers.getReviewAnswers(access_token,homeworkId,paperCode,uerID,seatNo);

        return answers1;
    }
}
