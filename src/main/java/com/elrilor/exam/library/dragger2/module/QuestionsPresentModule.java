/*
 * Hands back the Context and WebView given to its constructor whenever the object graph asks for
 * either type; it creates neither and holds both references as long as it lives.
 */
package com.elrilor.exam.library.dragger2.module;

import android.content.Context;
import android.webkit.WebView;

import dagger.Module;
import dagger.Provides;

@Module
public class QuestionsPresentModule {
    private final WebView wv;
    private Context context;

    public QuestionsPresentModule(Context activity, WebView wv) {
        this.context=activity;
        this.wv = wv;
    }

    @Provides
    public WebView provideWebview() {
        return wv;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
