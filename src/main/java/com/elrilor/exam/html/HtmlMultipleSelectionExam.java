/*
 * Renders a multiple-choice question in the bridged WebView. build shows the view and
 * DataHtmlDuoXuan produces the HTML. The inherited connectJs clears the page, pushes the content,
 * sends action_click_multi and then registers click_multi. Each message from that handler goes to
 * questionMultipleSelect. Errors while building are only logged.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.html.logic.DataHtmlDuoXuan;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 多选题
 */
public class HtmlMultipleSelectionExam extends HtmlSingleSelectionExam {

    public HtmlMultipleSelectionExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        showWV();
        new DataHtmlDuoXuan(question).build(new Subscriber<String>() {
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
    protected void callClick() {
        // Replaces the parent's single-select action; the single-space payload carries no data.
        wv.callHandler("action_click_multi", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    @Override
    protected void actionFromJS() {
        wv.registerHandler("click_multi", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw data string from the page is passed on without parsing.
                Log.e("js_xxx", "" + data);
                questionsPresent.questionMultipleSelect(data);
            }
        });
    }
}
