/*
 * Shows the parent part of a composite question. display builds an HtmlComplexParentExam for the
 * source's current parent question into the WebView, and does nothing while source is null.
 */
package com.elrilor.exam.html;

import android.content.Context;
import android.webkit.WebView;

import com.elrilor.exam.library.questions.control.QuestionsPresentParent;

public class QuestionsPresentParentExam extends QuestionsPresentParent {
    public QuestionsPresentParentExam(WebView wv, Context context) {
        super(wv, context);
    }

    @Override
    public void display() {
        if (source != null) {
            new HtmlComplexParentExam(wv, source.currentParentQuestion(), this).build();
        }
    }
}
