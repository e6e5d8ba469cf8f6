/*
 * Dagger factory that builds a new QuestionsPresentChild from the WebView and Context providers on
 * each get, with no member injection. The asserts reject null providers only when assertions are
 * enabled.
 */
package com.elrilor.exam.library.questions.control;

import android.content.Context;
import android.webkit.WebView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsPresentChild_Factory implements Factory<QuestionsPresentChild> {
    private final Provider<WebView> wvProvider;

    private final Provider<Context> contextProvider;

    public QuestionsPresentChild_Factory(
            Provider<WebView> wvProvider, Provider<Context> contextProvider) {
        assert wvProvider != null;
        this.wvProvider = wvProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public QuestionsPresentChild get() {
        return new QuestionsPresentChild(wvProvider.get(), contextProvider.get());
    }

    public static Factory<QuestionsPresentChild> create(
            Provider<WebView> wvProvider, Provider<Context> contextProvider) {
        return new QuestionsPresentChild_Factory(wvProvider, contextProvider);
    }
}
