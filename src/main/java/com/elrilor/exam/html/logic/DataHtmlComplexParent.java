/*
 * Builds the HTML for a composite question's parent stem. It reuses the inherited build, which
 * combines title and content and passes the result through resultExecute, but replaces both parts.
 * The title is empty and the content is the raw question text, so no note, blank inputs or answer
 * JSON parsing are involved.
 */
package com.elrilor.exam.html.logic;

import com.elrilor.exam.library.questions.bean.QuestionsBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DataHtmlComplexParent extends DataHtmlTianKong {
    public DataHtmlComplexParent(QuestionsBean question) {
        super(question);
    }

    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

    @Override
    protected Observable<String> buildContent() {
        Observable<String> content = Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                // Unlike the single-choice title, the text is not wrapped in the questions div.
                return questionsBean.getQuestionContent();
            }
        });
        return content;
    }

    @Override
    protected Observable<String> buildTitle() {
        Observable<String> title = Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                return "";
            }
        });
        return title;
    }

}
