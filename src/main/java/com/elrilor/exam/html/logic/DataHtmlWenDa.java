/*
 * Builds free-text answer HTML: the shared note div followed by a textarea holding the user's
 * saved answer. The answer comes from getUserAnswer, so a missing answer bean or a null answer
 * gives an empty textarea. The blank parsing of the fill-in parent is bypassed, and only noteDiv
 * is reused from it.
 */
package com.elrilor.exam.html.logic;

import android.text.TextUtils;

import com.elrilor.exam.library.questions.bean.QuestionsBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DataHtmlWenDa extends DataHtmlTianKong {
    public DataHtmlWenDa(QuestionsBean question) {
        super(question);
    }
    /**
     * %1$s becomes the textarea's body, not an attribute.
     */
    protected String tmpWenda = "<div class=\"form-control\"><textarea rows=\"3\"  placeholder=\"\"  >%1$s</textarea></div>";
    @Override
    public void build(final Subscriber<String> subscriber) {
        super.build(subscriber);
    }

    @Override
    protected Observable<String> buildContent() {
        Observable<String> content = Observable.just(question).map(new Func1<QuestionsBean, String>() {
            @Override
            public String call(QuestionsBean questionsBean) {
                String userAnswer = getUserAnswer();
                String result;
                if (TextUtils.isEmpty(userAnswer)) {
                    result = noteDiv+ String.format(tmpWenda, "");
                } else {
                    // Html-encoding makes characters such as < or & show as text inside the
                    // textarea instead of being parsed as markup.
                    result = noteDiv + String.format(tmpWenda, TextUtils.htmlEncode(userAnswer));
                }
                return result;
            }
        });
        return content;
    }


}
