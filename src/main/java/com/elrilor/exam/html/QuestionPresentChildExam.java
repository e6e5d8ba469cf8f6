/*
 * Renders the current child question into the shared WebView and saves the user's answer to it.
 * display takes the current question from source and asks the exam HTML factory singleton for a
 * builder for that question. The builder gets the WebView and this presenter, and display runs its
 * build. record stores the current child question's answer in the local database, stamped with the
 * logged-in user's id. It then reports that answer through RecordUtil together with the exam id,
 * paper code and child question id, and it relies on context being an ExamActivity.
 */
package com.elrilor.exam.html;

import android.content.Context;
import android.webkit.WebView;

import com.elrilor.exam.activity.ExamActivity;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlBase;
import com.elrilor.exam.library.questions.htmlbuild.QuestionHtmlFactory;
import com.elrilor.exam.utils.RecordUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionPresentChildExam extends QuestionsPresentChild {
    @Override
    public void display() {
        QuestionsBean questionsBean = source.currentQuestion();
        QuestionHtmlFactory factory = QuestionHtmlFactoryExam.getInstance();
        QuestionHtmlBase action = factory.type(wv, questionsBean,this);
        action.build();
    }

    public QuestionPresentChildExam(WebView wv, Context context) {
        super(wv, context);
    }



    @Override
    protected void record() {
        // The database insert and the record call run on the io scheduler so the UI thread never
        // blocks; the result is discarded and an error is only printed.
        Observable.just(1).map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                AnswerBean userAnswer = source.currentChildQuestion().getUserAnswer();
                // The creator id is set before the insert so that the stored row carries the
                // logged-in user.
                userAnswer.setCreateUser(AccountExam.getInstance().getUserinfo().getId());
                DBExam.getInstance(context).getDb().userInfoDao().insertUseranswer(userAnswer);
                //////答题//////
                ExamActivity ea = (ExamActivity) context;
                // The cast needs the context to be an ExamActivity. A ClassCastException here,
                // like any other failure in this block, only reaches the printStackTrace handler.
                RecordUtil.getInstance(context).zuoda(ea.kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode()
                        , ea.questionsSource.currentChildQuestion().getId(), userAnswer.getAnswer());
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
