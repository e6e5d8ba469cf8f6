/*
 * Renders a multiple-choice question in the WebView. It reuses the single-choice build flow and
 * replaces only the HTML builders and the click wiring. Three item builders exist: a default one,
 * one for an answer in progress and one for a saved answer. The inherited flow decides which one
 * runs. Taps in the page reach the presenter as a raw selection string. The right/wrong status,
 * the answer and the analysis use the single-choice formatters, and the status is followed by the
 * question's score.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

public class HtmlMultipleSelection extends HtmlSingleSelection {
    public HtmlMultipleSelection(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }


    /**
     * Delegates entirely, so the choice between the default, continue and done paths is made by
     * the single-choice class.
     */
    @Override
    public void build() {
        super.build();
    }

    @Override
    public void htmlQuestionItemsDone() {
        // Used once the answer is saved; all three item variants write to the same "js_q_items"
        // slot, so each replaces whatever items were shown before.
        wv.callHandler("js_q_items", htmlBuilder.itemsDuoxuanDone(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void htmlQuestionItemsContinue() {
        // Variant for an answer still being edited, built from the question's current user answer.
        wv.callHandler("js_q_items", htmlBuilder.itemsDuoxuanContinue(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void htmlQuestionContent() {
        wv.callHandler("js_q_content", htmlBuilder.content(question.getQuestionContent()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void htmlQuestionItems() {
        wv.callHandler("js_q_items", htmlBuilder.itemsDuoxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    @Override
    public void itemsAction() {
        // The space payload is a placeholder; the call only switches the page into reporting
        // multiple-choice clicks.
        wv.callHandler("js_action_multiple_click", " ", new CallBackFunction() {
                    @Override
                    public void onCallBack(String text) {
                    }
                }
        );
    }

    @Override
    public void actionFromJs() {
        wv.registerHandler("java_action_multiple_click", new BridgeHandler() {
                    @Override
                    public void handler(String select, CallBackFunction function) {
                        // The selection string is passed on unparsed, and the bridge callback is
                        // never invoked, so the page gets no reply.
                        questionsPresent.questionMultipleSelect(select);
                    }
                }
        );
    }

    @Override
    public void htmlQuestionIsRight() {
        // Uses the single-choice status builder, then htmlBentidefen adds the score.
        wv.callHandler("js_q_right_status", htmlBuilder.rightStatusDanxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        htmlBentidefen();
    }

    @Override
    public void htmlQuestionAnswer() {
        // Answers and analysis share the single-choice formatting.
        wv.callHandler("js_q_answer", htmlBuilder.answerDanxuan(question.getQuestionAnswer()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void htmlQuestionAnalysis() {
        wv.callHandler("js_q_analysis", htmlBuilder.analysisDanxuan(question.getQuestionAnalysis()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }


}
