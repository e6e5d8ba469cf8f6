/*
 * Declares the injection entry points for the two question fragments, built from the WebView
 * setting module and the module that supplies a WebView and a Context. Each method fills one
 * fragment type's injectable members.
 */
package com.elrilor.exam.library.dragger2.component;

import com.elrilor.exam.library.dragger2.module.QuestionsPresentModule;
import com.elrilor.exam.library.dragger2.module.QuestionsWebviewSettingModule;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;

import dagger.Component;

@Component(modules = {QuestionsWebviewSettingModule.class, QuestionsPresentModule.class})
public interface QuestionsWebviewSettingComponent {

    void inject(QuestionsFragment questionsFragment);

    void injectParent(QuestionsParentFragment questionsParentFragment);
}
