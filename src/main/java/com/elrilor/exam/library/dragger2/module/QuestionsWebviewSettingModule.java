/*
 * Stores the WebView it is given but declares no provider methods.
 */
package com.elrilor.exam.library.dragger2.module;

import android.webkit.WebView;

import dagger.Module;

@Module
public class QuestionsWebviewSettingModule {

    private WebView wv;

    public QuestionsWebviewSettingModule(WebView wv) {
        this.wv = wv;
    }

}
