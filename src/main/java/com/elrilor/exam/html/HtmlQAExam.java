/*
 * Renders a question-and-answer item in the bridged WebView. It extends the fill-in-the-blank
 * class but overrides build, callClick and actionFromJS, so only the shared connectJs sequence is
 * reused: clear the page, push DataHtmlWenDa's HTML, send action_click_wenda, then register
 * click_wenda.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.html.logic.DataHtmlWenDa;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

import rx.Subscriber;

/**
 * 问答题
 */
public class HtmlQAExam extends HtmlFillBlankExam {

    public HtmlQAExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        showWV();//显示webView

        new DataHtmlWenDa(question).build(new Subscriber<String>() {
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
        wv.callHandler("action_click_wenda", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    @Override
    protected void actionFromJS() {
        // Each text from the page goes, with the question's current user answer object, to
        // questionQASelectExam. This mirrors the fill-in-the-blank path under different handler
        // names.
        wv.registerHandler("click_wenda", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("js_xxx", "" + data);
                questionsPresent.questionQASelectExam(question.getUserAnswer(), data);
            }
        });
    }

}
