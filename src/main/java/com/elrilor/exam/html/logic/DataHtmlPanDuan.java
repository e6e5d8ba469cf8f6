/*
 * Renders its question exactly as the single-choice builder does. build only delegates, so items
 * form a plain ul list with the chosen key marked current.
 */
package com.elrilor.exam.html.logic;

import com.elrilor.exam.library.questions.bean.QuestionsBean;

import rx.Subscriber;

public class DataHtmlPanDuan extends DataHtmlDanXuan {
    public DataHtmlPanDuan(QuestionsBean question) {
        super(question);
    }
    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

}
