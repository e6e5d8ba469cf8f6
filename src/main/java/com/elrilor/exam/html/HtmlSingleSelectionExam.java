/*
 * Renders a single-choice question in a bridged WebView and is the base for the other web-rendered
 * types. build shows the view and subscribes to DataHtmlDanXuan, and each HTML string it emits
 * runs connectJs, which fixes the order of the JS calls. Subclasses change the question type by
 * overriding build, content, callClick or actionFromJS while keeping that sequence.
 */
package com.elrilor.exam.html;

import android.util.Log;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.html.logic.DataHtmlDanXuan;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.htmlbuild.HtmlSingleSelection;

import rx.Subscriber;

/**
 * 单选题
 */
public class HtmlSingleSelectionExam extends HtmlSingleSelection {

    public HtmlSingleSelectionExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        showWV();
        new DataHtmlDanXuan(question).build(new Subscriber<String>() {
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

    protected void connectJs(String html) {
        // Order matters. The page is cleared of the previous content and clicks before the new
        // content is pushed. The click action is sent after the content and before the handler
        // that receives answers is registered.
        clearHtml();//清空之前数据
        content(html);
        callClick();//点击事件
        actionFromJS();//js回调
    }

    protected void clearHtml() {
        // Sends clearContent and then clearClick; the replies are only logged.
        wv.callHandler("clearContent", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });

        wv.callHandler("clearClick", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    protected void content(String content) {
        wv.callHandler("content", content, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    protected void callClick() {
        // The single-space payload carries no data; the reply is only logged.
        wv.callHandler("action_click_single", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("js_xxx", "" + data);
            }
        });
    }

    protected void actionFromJS() {
        // Each message from click_single is passed to questionSingleSelect without parsing.
        wv.registerHandler("click_single", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("js_xxx", "" + data);
                questionsPresent.questionSingleSelect(data);
            }
        });
    }
}
