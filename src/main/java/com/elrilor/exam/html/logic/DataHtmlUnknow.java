/*
 * Serves as a fallback for question types without a renderer. The title is empty and the content
 * is a fixed notice string, so the inherited build shows only that notice. Both parts of the
 * fill-in pipeline are overridden, so no JSON is parsed and no user answer is read.
 */
package com.elrilor.exam.html.logic;

import com.elrilor.exam.library.questions.bean.QuestionsBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DataHtmlUnknow extends DataHtmlTianKong {
    public DataHtmlUnknow(QuestionsBean question) {
        super(question);
    }

    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

    @Override
    protected Observable<String> buildContent() {
        Observable<String> content =  Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                return "暂不支持此类型";
            }
        });
        return content;
    }

    @Override
    protected Observable<String> buildTitle() {
        Observable<String> title =  Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                return "";
            }
        });
        return title;
    }
}
