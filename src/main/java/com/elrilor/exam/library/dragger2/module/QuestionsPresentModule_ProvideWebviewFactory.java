/*
 * Wraps the module's WebView provider as a factory. Each get call asks the module again and throws
 * a NullPointerException with the shown message if the module returns null. create is a static
 * shorthand for the constructor.
 */
package com.elrilor.exam.library.dragger2.module;

import android.webkit.WebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionsPresentModule_ProvideWebviewFactory implements Factory<WebView> {
    private final QuestionsPresentModule module;

    public QuestionsPresentModule_ProvideWebviewFactory(QuestionsPresentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WebView get() {
        return Preconditions.checkNotNull(
                module.provideWebview(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebView> create(QuestionsPresentModule module) {
        return new QuestionsPresentModule_ProvideWebviewFactory(module);
    }
}
