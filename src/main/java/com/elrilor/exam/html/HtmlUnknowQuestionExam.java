/*
 * Question type for content that cannot be answered. It keeps the single-choice page but builds
 * its HTML with DataHtmlUnknow, and it only shows the result, with no click handling.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.elrilor.exam.html.logic.DataHtmlUnknow;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 不支持的类型: shows the notice of DataHtmlUnknow and arms no clicks.
 */
public class HtmlUnknowQuestionExam extends HtmlSingleSelectionExam {

    public HtmlUnknowQuestionExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        // The web view is made visible before the HTML is built.
        showWV();
        new DataHtmlUnknow(question).build(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the page keeps whatever it showed before.
                Log.e("js_xxx", "" + e);
            }

            @Override
            public void onNext(String html) {
                // Clearing first lets the notice replace the earlier question's markup instead of
                // adding to it.
                clearHtml();
                content(html);
            }
        });
    }
}
