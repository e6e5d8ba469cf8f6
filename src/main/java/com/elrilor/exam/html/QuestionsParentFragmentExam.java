/*
 * Exam-mode version of the composite-question stem fragment. It keeps the parent's view setup and
 * swaps in only the exam page settings and the exam presenter, through the two factory hooks that
 * QuestionsParentFragment.onCreateView calls.
 */
package com.elrilor.exam.html;

import android.webkit.WebView;

import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.control.QuestionsPresentParent;
import com.elrilor.exam.library.questions.control.QuestionsWebviewSetting;

/**
 * Exam-mode stem fragment for composite questions.
 */
public class QuestionsParentFragmentExam extends QuestionsParentFragment {

    /**
     * Builds the param1/param2 argument bundle through QuestionsFragment.withArgs, so this
     * subclass is created the same way as the base fragments.
     */
    public static QuestionsParentFragmentExam newInstance(String param1, String param2) {
        return QuestionsFragment.withArgs(new QuestionsParentFragmentExam(), param1, param2);
    }

    @Override
    protected QuestionsWebviewSetting createWebviewSetting(WebView wv) {
        return new QuestionsWebviewSettingExam(wv);
    }

    @Override
    protected QuestionsPresentParent createPresent(WebView wv) {
        return new QuestionsPresentParentExam(wv, getActivity());
    }
}
