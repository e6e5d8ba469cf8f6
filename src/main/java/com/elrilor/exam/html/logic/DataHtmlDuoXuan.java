/*
 * Renders multiple-choice questions with the single-choice pipeline and only changes the list tag
 * to carry the multi-select class. An item is marked current when its key is any character of the
 * user's answer.
 */
package com.elrilor.exam.html.logic;

import com.elrilor.exam.library.questions.bean.QuestionsBean;

import rx.Subscriber;

public class DataHtmlDuoXuan extends DataHtmlDanXuan {
    public DataHtmlDuoXuan(QuestionsBean question) {
        super(question);
    }

    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

    @Override
    protected String getUl() {
        return "<ul class=\"multi-select\">";
    }
}
