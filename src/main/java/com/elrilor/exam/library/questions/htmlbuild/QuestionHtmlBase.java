/*
 * Shared base for the per-type HTML builders. It holds the bridge WebView, the question, the
 * presenter and a content builder, and gives empty defaults for every section so subclasses
 * override only what their type shows. Only the numbered type header is implemented here.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.utils.QuestionHtmlContentBuilder;

/**
 * 问题 html 的基类
 */

public abstract class QuestionHtmlBase implements IQuestionsHtml {
    protected BridgeWebView wv;
    protected QuestionsBean question;
    protected QuestionsPresentChild questionsPresent;
    protected QuestionHtmlContentBuilder htmlBuilder;


    /**
     * The cast throws ClassCastException unless the view passed in is a BridgeWebView. The content
     * builder is made once per instance from the presenter's context.
     */
    public QuestionHtmlBase(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        this.question = question;
        this.wv = (BridgeWebView)wv;
        this.questionsPresent = questionsPresent;
        htmlBuilder = new QuestionHtmlContentBuilder(questionsPresent.getContext());
    }

    /**
     * Each subclass decides here which sections to push and in what order.
     */
    public abstract void build();

    @Override
    public void htmlQuestionType() {
        // The type name comes from the source's current child question, not from the question
        // field, and the counter comes from QuestionsSource's static index and list.
        String questionTypeName = QuestionType.questionTypeName(questionsPresent.getContext(), questionsPresent.getSource().currentChildQuestion().getInternalTypeId());
        String htmlListedType = htmlBuilder.type(questionTypeName);
        // index + 1 is integer addition done before string concatenation, so index 0 of 10
        // questions gives 1/10.
        String xuhao = QuestionsSource.index + 1 + "/" + QuestionsSource.indexQuestions.size();
        String html = String.format("<h2><span class=\"xuhao\">%1$s</span>%2$s</h2>", xuhao,htmlListedType);
        wv.callHandler("js_q_type", html, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void htmlQuestionContent() {}

    @Override
    public void htmlQuestionItems() {}

    @Override
    public void htmlQuestionItemsDone() {}

    @Override
    public void htmlQuestionIsRight() {}

    @Override
    public void showQuestionIsRight(boolean show) {}

    @Override
    public void showQuestionAnswer(boolean show) {}

    @Override
    public void showQuestionAnylysis(boolean show) {}

    @Override
    public void clear() {}


    @Override
    public void htmlQuestionAnswer() {}

    @Override
    public void htmlQuestionAnalysis() {}

}
