/*
 * Provides default, mostly empty IQuestionsHtml implementations over a shared question, bridged
 * WebView, presenter and HTML builder, and leaves build abstract. The one method with a body,
 * htmlQuestionType, builds the type heading with a position counter and sends it to the page's
 * js_q_type handler.
 */
package com.elrilor.exam.html;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.htmlbuild.IQuestionsHtml;
import com.elrilor.exam.library.questions.utils.QuestionHtmlContentBuilder;

/**
 * html base 实现
 */
public abstract class QuestionHtmlBaseExam implements IQuestionsHtml {

    protected QuestionsBean question;
    protected BridgeWebView wv;
    protected QuestionsPresentChild questionsPresent;
    protected QuestionHtmlContentBuilder htmlBuilder;//标签构造者

    /**
     * The WebView is cast to BridgeWebView, so callers must pass one or construction fails with a
     * ClassCastException. The builder uses the presenter's context.
     */
    public QuestionHtmlBaseExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        this.question = q;
        this.wv = (BridgeWebView) wv;
        this.questionsPresent = questionsPresent;
        this.htmlBuilder = new QuestionHtmlContentBuilder(questionsPresent.getContext());
    }

    @Override
    public void showQuestionIsRight(boolean isshow) {

    }

    @Override
    public void htmlQuestionType() {
        // The type name comes from the source's current child question, not from the question
        // field.
        String name = QuestionType.questionTypeName(questionsPresent.getContext(),
                questionsPresent.getSource().currentChildQuestion().getInternalTypeId());

        String strType = htmlBuilder.type(name);

        // The addition runs before the concatenation, giving a 1-based counter: index 2 with 10
        // questions yields "3/10".
        String xuhao = QuestionsSource.index + 1 + "/" + QuestionsSource.indexQuestions.size();
        String h2Type = String.format("<h2><span class=\"xuhao\">%1$s</span>%2$s</h2>", xuhao, strType);

        // The reply from the page is ignored.
        wv.callHandler("js_q_type", h2Type, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void htmlQuestionContent() {

    }

    @Override
    public void showQuestionAnswer(boolean isshow) {

    }

    @Override
    public void htmlQuestionItems() {

    }

    @Override
    public void showQuestionAnylysis(boolean isshow) {

    }

    @Override
    public void htmlQuestionItemsDone() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void htmlQuestionIsRight() {

    }

    @Override
    public void htmlQuestionAnswer() {

    }

    @Override
    public void htmlQuestionAnalysis() {

    }

    public abstract void build();
}
