/*
 * Dagger factory for QuestionsPresentParent. Each get builds a new instance from the WebView and
 * Context providers, then passes it through the members injector, so any injected fields or
 * methods are filled in before it is returned. The constructor asserts that all three dependencies
 * are non-null, and this takes effect only when assertions are enabled.
 */
package com.elrilor.exam.library.questions.control;

import android.content.Context;
import android.webkit.WebView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuestionsPresentParent_Factory implements Factory<QuestionsPresentParent> {
    private final MembersInjector<QuestionsPresentParent> questionsPresentParentMembersInjector;
    private final Provider<WebView> wvProvider;
    private final Provider<Context> contextProvider;

    public QuestionsPresentParent_Factory(MembersInjector<QuestionsPresentParent> questionsPresentParentMembersInjector,
            Provider<WebView> wvProvider, Provider<Context> contextProvider) {
        assert questionsPresentParentMembersInjector != null;
        this.questionsPresentParentMembersInjector = questionsPresentParentMembersInjector;
        assert wvProvider != null;
        this.wvProvider = wvProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public QuestionsPresentParent get() {
        // injectMembers returns the same instance it was given, after injecting its members.
        return MembersInjectors.injectMembers(
                questionsPresentParentMembersInjector,
                new QuestionsPresentParent(wvProvider.get(), contextProvider.get()));
    }

    public static Factory<QuestionsPresentParent> create(
            MembersInjector<QuestionsPresentParent> questionsPresentParentMembersInjector,
            Provider<WebView> wvProvider,
            Provider<Context> contextProvider) {
        return new QuestionsPresentParent_Factory(
                questionsPresentParentMembersInjector, wvProvider, contextProvider);
    }
}
