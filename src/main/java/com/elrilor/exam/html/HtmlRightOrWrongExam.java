/*
 * Renders a true/false question by building HTML with DataHtmlPanDuan and passing it to connectJs.
 * Only build is overridden, so clicks use the single-choice path: action_click_single is sent, and
 * click_single messages go to questionSingleSelect.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.elrilor.exam.html.logic.DataHtmlPanDuan;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 判断题
 */
public class HtmlRightOrWrongExam extends HtmlSingleSelectionExam {

    public HtmlRightOrWrongExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        showWV();
        new DataHtmlPanDuan(question).build(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("js_xxx", "" + e);
            }

            @Override
            public void onNext(String html) {
                connectJs(html);
            }
        });
    }
}
