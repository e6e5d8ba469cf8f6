/*
 * Renders a true/false question in the WebView as a single-choice question with two options. The
 * build flow is inherited unchanged. The content, items, status, answer and analysis all use the
 * single-choice HTML builders. The status is followed by the question's score.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

public class HtmlRightOrWrong extends HtmlSingleSelection {




    public HtmlRightOrWrong(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }


    @Override
    public void build() {

        // Delegates to the single-choice build, which picks the path from the user answer state.
        super.build();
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
        // The two options are rendered with the single-choice item builder.
        wv.callHandler("js_q_items", htmlBuilder.itemsDanxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }


    @Override
    public void htmlQuestionIsRight() {
        // The status is sent first, then htmlBentidefen adds the score to the page.
        wv.callHandler("js_q_right_status", htmlBuilder.rightStatusDanxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        htmlBentidefen();
    }

    @Override
    public void htmlQuestionAnswer() {
        // Answer and analysis share the single-choice formatting.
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
