/*
 * Renders a single-choice question into a bridge WebView by pushing HTML fragments and show/hide
 * flags to named page handlers, and sends item taps back to the presenter. build picks one of
 * three states from the stored user answer. Each state method fills the type, content and option
 * sections first, then sets the visibility of the right/wrong, answer and analysis sections, then
 * wires or removes clicks. Every callback ignores the page's reply, so nothing here waits on or
 * reads back from the page.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;

/**
 * 单选题  html组织
 */

public class HtmlSingleSelection extends QuestionHtmlBase {

    public HtmlSingleSelection(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
       super(wv, question, questionsPresent);
    }


    /**
     * A null user answer means the question is untouched and goes to buildDefault. An answer
     * marked submitted to local is final and goes to buildDone. Any other answer is in progress
     * and goes to buildContinue. The lianxian container is hidden first, whatever the state.
     */
    @Override
    public void build() {
        showWV();

        AnswerBean answer = question.getUserAnswer();
        if(null == answer){
            buildDefault();
            return;
        }

        if(answer.isSubmitToLocal()){
            buildDone();
        }else{
            buildContinue();
        }
    }

    //隐藏连线的那个wv
    public void showWV() {
        // Only acts when the container exists and is VISIBLE; INVISIBLE keeps its layout space,
        // unlike GONE.
        if (questionsPresent.getFragment().getLianxianContainer() != null && questionsPresent.getFragment().getLianxianContainer().getVisibility() == View.VISIBLE)
            questionsPresent.getFragment().getLianxianContainer().setVisibility(View.INVISIBLE);
    }

    /**
     * Matches buildDefault except that the option list comes from itemsDanxuanContinue, which
     * receives the question with its partial answer. The review sections stay hidden and clicks
     * stay live.
     */
    public void buildContinue() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItemsContinue();

        showQuestionIsRight(false);
        showQuestionAnswer(false);
        showQuestionAnylysis(false);

        itemsAction();
        actionFromJs();
    }

    /**
     * Fills the result, answer and analysis sections before showing them, then turns off item
     * taps.
     */
    public void buildDone() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItemsDone();

        htmlQuestionIsRight();
        htmlQuestionAnswer();
        htmlQuestionAnalysis();

        showQuestionIsRight(true);
        showQuestionAnswer(true);
        showQuestionAnylysis(true);

        removeSelectClick();
    }

    /**
     * Untouched question: plain options, all three review sections hidden. itemsAction arms the
     * page side and actionFromJs listens on the Java side.
     */
    public void buildDefault() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();

        showQuestionIsRight(false);
        showQuestionAnswer(false);
        showQuestionAnylysis(false);

        itemsAction();
        actionFromJs();
    }

    /**
     * The payload is a single space; only the handler name carries meaning here.
     */
    public void itemsAction(){
        wv.callHandler("js_action_single_click", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    //去掉js单击事件
    public void removeSelectClick(){
        // Tells the page to stop sending item taps, so a submitted answer cannot change.
        wv.callHandler("js_action_remove_select_click", " ", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    //继续答题相关的 js->java
    public void actionFromJs(){
        // Each tap arrives as the page's data string and goes straight to questionSingleSelect;
        // the reply function is never called.
        wv.registerHandler("java_action_single_click", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                questionsPresent.questionSingleSelect(data);
            }
        });
    }

    @Override
    public void showQuestionIsRight(boolean show) {
        // No global gate here: the right/wrong section follows the flag as passed, unlike answer
        // and analysis.
        wv.callHandler("js_action_show_question_is_right", htmlBuilder.booleanText(show), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void showQuestionAnswer(boolean show) {
        // When the source disallows answer and analysis, even buildDone's true becomes false, so
        // the section stays hidden.
        if(!QuestionsSource.showAnswerAndAnalysis()){
            show = false;
        }
        wv.callHandler("js_action_show_question_answer", htmlBuilder.booleanText(show), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void showQuestionAnylysis(boolean show) {
        if(!QuestionsSource.showAnswerAndAnalysis()){
            show = false;
        }

        wv.callHandler("js_action_show_question_analysis", htmlBuilder.booleanText(show), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    /**
     * Does nothing; each build resends the sections and visibility flags it needs.
     */
    @Override
    public void clear() {}


    @Override
    public void htmlQuestionType() {
       super.htmlQuestionType();
    }

    @Override
    public void htmlQuestionContent() {
        wv.callHandler("js_q_content", htmlBuilder.content(question.getQuestionContent()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    /**
     * Plain options for an unanswered question; the continue and done variants target the same
     * js_q_items handler with different builder output.
     */
    @Override
    public void htmlQuestionItems() {
        wv.callHandler("js_q_items", htmlBuilder.itemsDanxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    public void htmlQuestionItemsContinue(){
        wv.callHandler("js_q_items", htmlBuilder.itemsDanxuanContinue(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void htmlQuestionItemsDone(){
        wv.callHandler("js_q_items", htmlBuilder.itemsDanxuanDone(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }


    /**
     * Also pushes the per-question score block, so both appear only in the done state.
     */
    @Override
    public void htmlQuestionIsRight() {
        wv.callHandler("js_q_right_status", htmlBuilder.rightStatusDanxuan(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });

        htmlBentidefen();
    }

    public void htmlBentidefen() {
        wv.callHandler("js_q_bentidefen", htmlBuilder.bentidefenDiv(question), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void htmlQuestionAnswer() {
        wv.callHandler("js_q_answer", htmlBuilder.answerDanxuan(question.getQuestionAnswer()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void htmlQuestionAnalysis() {
        wv.callHandler("js_q_analysis", htmlBuilder.analysisDanxuan(question.getQuestionAnalysis()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }
}
