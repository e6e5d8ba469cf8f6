/*
 * Renders a fill-in-the-blank question in a WebView and routes the user's blank edits back to the
 * presenter. build picks one of three paths from the stored user answer: none, saved locally, or
 * in progress. The in-progress path renders the question, hides results, then wires clicks both
 * ways. A tap on a blank in the page sends JSON naming the blank, which opens an input dialog. On
 * confirm, the answer goes to the presenter and the items are re-rendered and re-wired. The saved
 * path shows the answer and analysis, and shows a right/wrong status only for the objective
 * fill-blank type.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.dialog.InputDialog;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class HtmlFillBlank extends HtmlSingleSelection {


    public HtmlFillBlank(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }

    /**
     * A null user answer takes the inherited buildDefault path; isSubmitToLocal true means the
     * answer is final and the view is read-only; anything else resumes editing.
     */
    @Override
    public void build() {
        showWV();
        AnswerBean answerBean = question.getUserAnswer();
        if (answerBean == null) {
            buildDefault();
        } else if (answerBean.isSubmitToLocal()) {
            buildDone();
        } else {
            buildContinue();
        }

    }

    @Override
    public void buildContinue() {


        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();

        // While the answer is still editable, the right/wrong status, the reference answer and the
        // analysis stay hidden.
        showQuestionIsRight(false);
        showQuestionAnswer(false);
        showQuestionAnylysis(false);

        // itemsAction tells the page to start reporting blank taps, and actionFromJs registers the
        // Java handler that receives them; both are needed for the dialog to open.
        itemsAction();
        actionFromJs();

    }

    @Override
    public void buildDone() {

        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();
        // Only the objective fill-blank type (tiankong_keguanti) can be marked right or wrong, so
        // other fill-blank questions skip the status, and its visibility below uses the same test.
        if (question.getIsSubject() == QuestionType.tiankong_keguanti) {
            htmlQuestionIsRight();
        }
        htmlQuestionAnswer();
        htmlQuestionAnalysis();

        showQuestionIsRight(question.getIsSubject() == QuestionType.tiankong_keguanti);
        showQuestionAnswer(true);
        showQuestionAnylysis(true);
        // Called last, after all content is in the page, so the rendered items no longer react to
        // taps.
        removeSelectClick();

    }

    @Override
    public void htmlQuestionIsRight() {
        // The status text arrives through the Action1 callback rather than as a return value, and
        // is forwarded to the page whenever it is delivered.
        htmlBuilder.rightStatusTiankongSubject(question, new Action1<String>() {
            @Override
            public void call(String text) {
                wv.callHandler("js_q_right_status", text, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });

        // The score slot receives a single space, which fills it with blank content.
        wv.callHandler("js_q_bentidefen", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    @Override
    public void htmlQuestionItems() {
        wv.callHandler("js_q_items", htmlBuilder.itemsTiankong(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void htmlQuestionAnswer() {
        wv.callHandler("js_q_answer", htmlBuilder.answerTiankong(question.getQuestionAnswer()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    @Override
    public void itemsAction() {
        // The payload is a placeholder space; the handler name alone tells the page to start
        // reporting blank clicks.
        wv.callHandler("js_action_tiankong_click", " ", new CallBackFunction() {
                    @Override
                    public void onCallBack(String text) {
                    }
                }
        );

    }

    @Override
    public void actionFromJs() {
        wv.registerHandler("java_action_tiankong_click", new BridgeHandler() {
                    @Override
                    public void handler(String dataJ, CallBackFunction function) {
                        try {
                            // The page must send a JSON object with a string "select" naming the
                            // tapped blank. Malformed JSON or a missing key throws, is caught
                            // below and only printed, so no dialog appears.
                            JSONObject jb = new JSONObject(dataJ);
                            String select = jb.getString("select");
                            AnswerBean answerBean = question.getUserAnswer();
                            // The dialog gets the current user answer and the tapped blank, so it
                            // can prefill and edit that one entry.
                            new InputDialog(questionsPresent.getContext(), answerBean, select).showTiankong(new Action1<AnswerBean>() {
                                @Override
                                public void call(AnswerBean answer) {
                                    // After the presenter records the answer, the items HTML is
                                    // rebuilt and click reporting and the handler are wired again,
                                    // so the new items respond to taps.
                                    questionsPresent.questionTiankongSelect(answer);
                                    htmlQuestionItems();
                                    itemsAction();
                                    actionFromJs();
                                }
                            }, new Action0() {
                                @Override
                                public void call() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


}
