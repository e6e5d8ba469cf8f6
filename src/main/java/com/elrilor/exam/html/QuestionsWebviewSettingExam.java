/*
 * Overrides the base setting's two loading hooks: loadFile loads index_exam.html and
 * loadParentFile loads index_parent_exam.html from the app's assets.
 */
package com.elrilor.exam.html;

import android.webkit.WebView;

import com.elrilor.exam.library.questions.control.QuestionsWebviewSetting;

public class QuestionsWebviewSettingExam extends QuestionsWebviewSetting {
    public QuestionsWebviewSettingExam(WebView wv) {
        super(wv);
    }

    @Override
    protected void loadFile() {
        wv.loadUrl("file:///android_asset/index_exam.html");
    }
    @Override
    protected void loadParentFile() {
        wv.loadUrl("file:///android_asset/index_parent_exam.html");
    }

}
