/*
 * Renders the stem of a composite question into a WebView by sending HTML fragments to the page's
 * JavaScript through the JsBridge. build pushes only the type label and the content. No option
 * list, answer, analysis or click handler is sent, so the stem stays read-only. The type label
 * comes from the question source's current parent question, not from the question passed to the
 * constructor. Every other override here just calls the base class.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;

public class HtmlComplexParent extends QuestionHtmlBase {


    public HtmlComplexParent(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);
    }

    /**
     * Pushes the type first, then the content; a parent view has no items to render and nothing
     * for the user to click.
     */
    @Override
    public void build() {
        htmlQuestionType();
        htmlQuestionContent();
    }

    /**
     * These three build variants are empty, and build does not call them, so a composite stem
     * always renders the same way whatever its answer state.
     */
    public void buildContinue() {

    }

    public void buildDone() {

    }

    public void buildDefault() {

    }

    @Override
    public void htmlQuestionType() {
        // The internal type id is read from the source's current parent, so the label follows
        // whichever parent the source points at when build runs.
        String typeName = QuestionType.questionTypeName(questionsPresent.getContext(), questionsPresent.getSource().currentParentQuestion().getInternalTypeId());
        // The page's reply is ignored, so the Java side never learns whether the label was
        // applied.
        wv.callHandler("js_q_type", typeName, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {

            }
        });

    }

    @Override
    public void htmlQuestionContent() {
        // The raw question content is turned into page HTML by htmlBuilder before it crosses the
        // bridge under "js_q_content".
        wv.callHandler("js_q_content", htmlBuilder.content(question.getQuestionContent()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * From here to the end, each override only calls super, so behaviour matches the base class.
     */
    @Override
    public void htmlQuestionItems() {
        super.htmlQuestionItems();
    }

    @Override
    public void htmlQuestionItemsDone() {
        super.htmlQuestionItemsDone();
    }

    @Override
    public void showQuestionIsRight(boolean show) {
        super.showQuestionIsRight(show);
    }

    @Override
    public void showQuestionAnswer(boolean show) {
        super.showQuestionAnswer(show);
    }

    @Override
    public void showQuestionAnylysis(boolean show) {
        super.showQuestionAnylysis(show);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void htmlQuestionIsRight() {
        super.htmlQuestionIsRight();
    }

    @Override
    public void htmlQuestionAnswer() {
        super.htmlQuestionAnswer();
    }

    @Override
    public void htmlQuestionAnalysis() {
        super.htmlQuestionAnalysis();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
