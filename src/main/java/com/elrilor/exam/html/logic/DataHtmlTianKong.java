/*
 * Builds fill-in-the-blank HTML in which each blank is a numbered text input, pre-filled with what
 * the user already typed for that number. buildContent parses the question's answer JSON into
 * AnswerQuestionTiankongBean items. It pairs each item with matchFill's lookup of the same num in
 * the user's answer list from getUserAnswerTiankong. It then joins the li rows and wraps them in
 * the note div and the tiankong list. The inherited build combines this with the title and applies
 * resultExecute on the io scheduler, delivering the result on the main thread.
 */
package com.elrilor.exam.html.logic;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerQuestionTiankongBean;
import com.elrilor.exam.library.questions.bean.AnswerUserTiankongBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class DataHtmlTianKong extends DataHtmlDanXuan {
    public DataHtmlTianKong(QuestionsBean question) {
        super(question);
    }
    /**
     * Subclasses that render free text reuse this note as well.
     */
    public  String noteDiv = "<div class=\"note\">请输入您的答案</div>";
    /**
     * %1$s receives the blank's number and %2$s the html-encoded text already entered, or an empty
     * string.
     */
    public String tmpTiankongNonSelect = "<li><span>%1$s</span><input type=\"text\" onpropertychange=\"\"  value=\"%2$s\" placeholder=\"\"></li>";


    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

    @Override
    protected Observable<String> buildContent() {
        Observable<String> content = Observable.just(question).filter(new Func1<QuestionsBean, Boolean>() {
            @Override
            public Boolean call(QuestionsBean questionsBean) {
                // A null or empty answer key drops the question here. reduce then fails on the
                // empty stream, and onErrorReturn turns that into an empty content string.
                return questionsBean.getQuestionAnswer()!=null&&questionsBean.getQuestionAnswer().length()>0;
            }
        }).flatMap(new Func1<QuestionsBean, Observable<AnswerQuestionTiankongBean>>() {
            @Override
            public Observable<AnswerQuestionTiankongBean> call(QuestionsBean questionsBean) {
                // questionAnswer must be a JSON array of blank objects. A parse failure is caught
                // by onErrorReturn, and the whole content becomes empty.
                return Observable.from((List<AnswerQuestionTiankongBean>) new Gson().fromJson(questionsBean.getQuestionAnswer()
                        , new TypeToken<List<AnswerQuestionTiankongBean>>() {
                        }.getType()));
            }
        }).flatMap(new Func1<AnswerQuestionTiankongBean, Observable<String>>() {
            @Override
            public Observable<String> call(final AnswerQuestionTiankongBean questionsItemsBean) {
                // Both sources emit one item, so combineLatest yields exactly one row per blank,
                // with d null when the user has no answer for that number.
                return Observable.combineLatest(Observable.just(questionsItemsBean)
                        , DataHtmlTianKong.this.matchFill(questionsItemsBean.getNum()
                        , getUserAnswerTiankong())
                        , new Func2<AnswerQuestionTiankongBean, AnswerUserTiankongBean, String>() {
                            @Override
                            public String call(AnswerQuestionTiankongBean questionsItemsBean, AnswerUserTiankongBean d) {
                                String result;
                                if (d != null) {
                                    // The answer is html-encoded so that quotes or angle brackets
                                    // typed by the user cannot break the value attribute.
                                    result = String.format(tmpTiankongNonSelect
                                            , questionsItemsBean.getNum(), TextUtils.htmlEncode(d.getAnswer()));
                                } else {
                                    result = String.format(tmpTiankongNonSelect
                                            , questionsItemsBean.getNum(), "");
                                }
                                return result;
                            }
                        });
            }
        }).reduce(new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                return s + s2;
            }
        }).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // The note div comes before the list, so it appears once above all the blanks.
                return noteDiv+ getUl() + s + "</ul>";
            }
        }).onErrorReturn(new Func1<Throwable, String>() {
            @Override
            public String call(Throwable throwable) {
                // The error is logged, and an empty string keeps the title renderable.
                LogUtils.e(throwable);
                return "";
            }
        });
        return content;
    }

    @Override
    protected String getUl() {
        return "<ul class=\"tiankong\">";
    }

    public List<AnswerUserTiankongBean> getUserAnswerTiankong() {
        String answer = "";
        AnswerBean userAnswer = question.getUserAnswer();
        if (userAnswer != null) {
            answer = userAnswer.getAnswer();
        }
        if (answer == null) {
            answer = "";
        }
        // The stored answer is a JSON list of num and answer pairs. An empty string makes Gson
        // return null, which matchFill's first filter handles. Malformed JSON throws inside
        // buildContent's flatMap and ends as empty content.
        List<AnswerUserTiankongBean> data = new Gson().fromJson(answer, new TypeToken<List<AnswerUserTiankongBean>>() {
        }.getType());
        return data ;
    }

    /**
     * Emits the first user entry whose num matches and whose answer is non-empty, or null when
     * none does. For example, with entries 1→"x" and 2→"", num 1 yields the "x" entry and num 2
     * yields null.
     */
    public Observable<AnswerUserTiankongBean> matchFill(final int num, List<AnswerUserTiankongBean> userAnswer) {
        return Observable.just(userAnswer).filter(new Func1<List<AnswerUserTiankongBean>, Boolean>() {
            @Override
            public Boolean call(List<AnswerUserTiankongBean> answerUserTiankongBeen) {
                return answerUserTiankongBeen != null && answerUserTiankongBeen.size() > 0;
            }
        }).flatMap(new Func1<List<AnswerUserTiankongBean>, Observable<AnswerUserTiankongBean>>() {
            @Override
            public Observable<AnswerUserTiankongBean> call(List<AnswerUserTiankongBean> answerUserTiankongBeen) {
                return Observable.from(answerUserTiankongBeen);
            }
        }).filter(new Func1<AnswerUserTiankongBean, Boolean>() {
            @Override
            public Boolean call(AnswerUserTiankongBean answerUserTiankongBean) {
                return answerUserTiankongBean.getNum() == num && !TextUtils.isEmpty(answerUserTiankongBean.getAnswer());
            }
        }).take(1).defaultIfEmpty(null);
    }

}
