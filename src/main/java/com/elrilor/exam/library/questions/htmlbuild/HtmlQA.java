/*
 * Handles free-text question-and-answer items by reusing the fill-in-the-blank flow. Build
 * dispatch, the editing path and the click trigger are inherited. Items come from the QA builder.
 * A tap opens a QA input dialog, which does not use a blank index. A confirmed answer goes to the
 * presenter, after which the items are rebuilt and rewired. The saved view shows the reference
 * answer and analysis, and never a right/wrong status.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.dialog.InputDialog;

import rx.functions.Action0;
import rx.functions.Action1;

public class HtmlQA extends HtmlFillBlank {


    public HtmlQA(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }

    /**
     * The inherited build chooses between the default, continue and done paths from the user
     * answer state.
     */
    @Override
    public void build() {
        super.build();
    }


    @Override
    public void buildDone() {

        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();
        htmlQuestionAnswer();
        htmlQuestionAnalysis();

        // A free-text answer is not marked right or wrong, so the status stays hidden even after
        // submission.
        showQuestionIsRight(false);
        showQuestionAnswer(true);
        showQuestionAnylysis(true);
        removeSelectClick();

    }

    @Override
    public void htmlQuestionAnswer() {
        // The reference answer is formatted by the QA builder, not the blank-list formatter.
        wv.callHandler("js_q_answer", htmlBuilder.answerQA(question.getQuestionAnswer()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    @Override
    public void htmlQuestionItems() {
        wv.callHandler("js_q_items", htmlBuilder.itemsQA(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void actionFromJs() {
        // Registers under the same name as the fill-in-the-blank handler, so the inherited
        // itemsAction trigger still drives it. The page payload is ignored because there is only
        // one answer field.
        wv.registerHandler("java_action_tiankong_click", new BridgeHandler() {
                    @Override
                    public void handler(String dataJ, CallBackFunction function) {
                        AnswerBean answerBean = question.getUserAnswer();
                        new InputDialog(questionsPresent.getContext(), answerBean).showQA(new Action1<AnswerBean>() {
                            @Override
                            public void call(AnswerBean answer) {
                                // After the presenter stores the text, the items HTML is rebuilt
                                // and click reporting and the handler are wired again for the new
                                // items.
                                questionsPresent.questionQASelect(answer);
                                htmlQuestionItems();
                                itemsAction();
                                actionFromJs();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {

                            }
                        });
                    }
                }
        );
    }



}
