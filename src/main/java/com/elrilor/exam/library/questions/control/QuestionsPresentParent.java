/*
 * Presents the parent part of a question: display redraws the source's current parent question
 * with HtmlComplexParent, and show does so only when the current question has a parent. The wv,
 * context and source fields here hide the inherited ones, and getSource, setSource and display use
 * these. questionDone does nothing.
 */
package com.elrilor.exam.library.questions.control;

import android.content.Context;
import android.webkit.WebView;

import com.elrilor.exam.library.questions.htmlbuild.HtmlComplexParent;

import javax.inject.Inject;

public class QuestionsPresentParent extends QuestionsPresentChild {

    protected WebView wv;
    protected Context context;
    protected QuestionsSource source;

    @Inject
    public QuestionsPresentParent(WebView wv, Context context) {
        super(wv, context);

        this.wv = wv;
        this.context = context;
    }

    public QuestionsSource getSource() {
        return source;
    }

    public void setSource(QuestionsSource source) {
        this.source = source;
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        // This reads source without the null check that display has, so setSource must be called
        // first.
        if(source.currentQuestionHasParent()) {
            display();
        }
    }

    public void display() {

        if(source != null)
        {
            HtmlComplexParent htmlComplexParent = new HtmlComplexParent(wv, source.currentParentQuestion(), this);
            htmlComplexParent.build();
        }
    }


    public void nextQuestion(){
        display();
    }
    public void previousQuestion(){
        display();
    }
    public void jump(int index){ display();}


    public void questionDone(){

    }

}
