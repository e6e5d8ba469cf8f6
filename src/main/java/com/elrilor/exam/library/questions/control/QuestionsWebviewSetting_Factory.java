/*
 * Dagger Factory that builds a new QuestionsWebviewSetting around whatever WebView the provider
 * returns on each get(); create() makes a new factory on every call.
 */
package com.elrilor.exam.library.questions.control;

import android.webkit.WebView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsWebviewSetting_Factory implements Factory<QuestionsWebviewSetting> {
  private final Provider<WebView> wvProvider;

  public QuestionsWebviewSetting_Factory(Provider<WebView> wvProvider) {
    // This null check runs only when JVM assertions are enabled.
    assert wvProvider != null;
    this.wvProvider = wvProvider;
  }

  @Override
  public QuestionsWebviewSetting get() {
    return new QuestionsWebviewSetting(wvProvider.get());
  }

  public static Factory<QuestionsWebviewSetting> create(Provider<WebView> wvProvider) {
    return new QuestionsWebviewSetting_Factory(wvProvider);
  }
}
