/*
 * Exam-mode question fragment. It overrides the two factory hooks of QuestionsFragment to supply
 * the exam web view setting and the exam presenter, and the arguments are attached through the
 * parent's withArgs.
 */
package com.elrilor.exam.html;

import android.webkit.WebView;

import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsWebviewSetting;

/**
 * Exam-mode question fragment: the exam page and the presenter that stores answers in Room.
 */
public class QuestionsFragmentExam extends QuestionsFragment {

    public static QuestionsFragmentExam newInstance(String param1, String param2) {
        // Same two-argument factory shape as the parent, returning the exam subclass.
        return withArgs(new QuestionsFragmentExam(), param1, param2);
    }

    @Override
    protected QuestionsWebviewSetting createWebviewSetting(WebView wv) {
        // Each web view the parent creates gets the exam setting instead of the default one.
        return new QuestionsWebviewSettingExam(wv);
    }

    @Override
    protected QuestionsPresentChild createPresent(WebView wv) {
        // The presenter is given the host activity as well as the web view.
        return new QuestionPresentChildExam(wv, getActivity());
    }
}
