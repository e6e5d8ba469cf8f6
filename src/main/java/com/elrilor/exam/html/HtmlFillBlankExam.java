/*
 * Renders a fill-in-the-blank question in the bridged WebView and sends blank input back to the
 * presenter. build shows the view and DataHtmlTianKong produces the HTML. The inherited connectJs
 * then clears the page, pushes the content and calls this class's callClick and actionFromJS, so
 * the blank-specific action is sent before the click_tiankong handler is registered.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.html.logic.DataHtmlTianKong;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 填空题
 */
public class HtmlFillBlankExam extends HtmlSingleSelectionExam {

    public HtmlFillBlankExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        showWV();//显示webView

        new DataHtmlTianKong(question).build(new Subscriber<String>() {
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
        // Asks the page's action_click_tiankong handler to set up blank input; the single-space
        // payload carries no data.
        wv.callHandler("action_click_tiankong", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    @Override
    protected void actionFromJS() {
        // Each message from the page is forwarded, together with the question's current user
        // answer object, to questionTiankongSelectExam.
        wv.registerHandler("click_tiankong", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("js_xxx", "" + data);
                questionsPresent.questionTiankongSelectExam(question.getUserAnswer(), data);
            }
        });
    }

}
