/*
 * Handles any question type the factory does not recognise by reusing the single-choice flow of
 * HtmlSingleSelection with options, taps and the right/wrong section emptied out. As a result the
 * page gets only the type header, the question text and, when shown, the answer and analysis.
 * build always ends by showing the buzhichidetixing string as a short toast.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

/**
 * 不支持的类型
 */

public class HtmlUnknowQuestion extends HtmlSingleSelection {

    public HtmlUnknowQuestion(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }

    /**
     * Same three-way choice as the parent, without the showWV step; the toast follows whichever
     * branch ran, so it appears on every build.
     */
    @Override
    public void build() {
        AnswerBean answer = question.getUserAnswer();
        if(null == answer){
            buildDefault();
        }else{
            if(answer.isSubmitToLocal()){
                buildDone();
            }else{
                buildContinue();
            }
        }

        Toast.makeText(questionsPresent.getContext(), R.string.buzhichidetixing, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same body as the parent, but the calls now land on this class's empty items, click and
     * right/wrong methods. That leaves only type, content and the answer and analysis flags sent
     * as false.
     */
    @Override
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
     * In the done state only the answer and analysis are filled and shown; items, right/wrong and
     * click removal resolve to empty overrides.
     */
    @Override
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
     * The only state that sends anything to js_q_items, using builder content with empty text in
     * place of options.
     */
    @Override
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
     * These three are emptied so no single-choice click wiring exists for an unsupported type, and
     * nothing reaches questionSingleSelect.
     */
    @Override
    public void itemsAction(){}

    //去掉js单击事件
    public void removeSelectClick(){}

    //继续答题相关的 js->java
    public void actionFromJs(){}

    @Override
    public void showQuestionIsRight(boolean show) {
    }

    /**
     * Unlike the parent, there is no QuestionsSource.showAnswerAndAnalysis gate: the flag is sent
     * as passed.
     */
    @Override
    public void showQuestionAnswer(boolean show) {

        wv.callHandler("js_action_show_question_answer", htmlBuilder.booleanText(show), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    /**
     * No gate here either; buildDone's true always shows the analysis section.
     */
    @Override
    public void showQuestionAnylysis(boolean show) {
        wv.callHandler("js_action_show_question_analysis", htmlBuilder.booleanText(show), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {}
        });
    }

    @Override
    public void clear() {
    }


    @Override
    public void htmlQuestionType() {
        super.htmlQuestionType();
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
        wv.callHandler("js_q_items", htmlBuilder.content(""), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void htmlQuestionItemsContinue(){
    }

    @Override
    public void htmlQuestionItemsDone(){
    }


    @Override
    public void htmlQuestionIsRight() {
    }

    @Override
    public void htmlQuestionAnswer() {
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
