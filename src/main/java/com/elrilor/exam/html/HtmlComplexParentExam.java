/*
 * Renders a composite question in the bridged WebView. DataHtmlComplexParent builds the HTML
 * asynchronously, and each emitted string goes through the inherited connectJs, which clears the
 * page and then pushes the content. Because callClick and actionFromJS are empty here, no click
 * action is sent and no JS handler is registered for this type.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.html.logic.DataHtmlComplexParent;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 复合题
 */
public class HtmlComplexParentExam extends HtmlSingleSelectionExam {

    public HtmlComplexParentExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        // Unlike the sibling types, build does not call showWV before loading. An error is only
        // logged, and connectJs is not reached.
        new DataHtmlComplexParent(question).build(new Subscriber<String>() {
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

    @Override
    protected void content(String content) {
        wv.callHandler("content", content, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    @Override
    protected void callClick() {
    }

    @Override
    protected void actionFromJS() {
    }
}
