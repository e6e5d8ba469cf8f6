/*
 * Hosts the stem of a composite question in a WebView, wired like QuestionsFragment but with its
 * own layout. onCreateView inflates that layout, runs the component's injectParent, initialises
 * the page with initParent and builds a QuestionsPresentParent through createPresent. show,
 * previousQuestion, nextQuestion, jump and questionDone only forward to that presenter, so calling
 * them before the view exists fails on a null presenter. It has no select listener and no stub or
 * handle getters.
 */
package com.elrilor.exam.library.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.dragger2.component.DaggerQuestionsWebviewSettingComponent;
import com.elrilor.exam.library.dragger2.module.QuestionsPresentModule;
import com.elrilor.exam.library.dragger2.module.QuestionsWebviewSettingModule;
import com.elrilor.exam.library.questions.control.QuestionsPresentParent;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.control.QuestionsWebviewSetting;

/**
 * Shows the stem of a composite question in a BridgeWebView above its child questions.
 * Subclasses swap the page and the presenter through createWebviewSetting and createPresent.
 */
public class QuestionsParentFragment extends Fragment {
    protected WebView wv;
    protected QuestionsPresentParent presentParent;

    /**
     * Reuses QuestionsFragment.withArgs for the param1/param2 bundle, giving back this type.
     */
    public static QuestionsParentFragment newInstance(String param1, String param2) {
        return QuestionsFragment.withArgs(new QuestionsParentFragment(), param1, param2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions_parent, container, false);
        wv = (WebView) view.findViewById(R.id.wv);
        DaggerQuestionsWebviewSettingComponent.builder()
                .questionsWebviewSettingModule(new QuestionsWebviewSettingModule(wv))
                .questionsPresentModule(new QuestionsPresentModule(getActivity(), wv))
                .build().injectParent(this);
        // Calls initParent, the stem's page setup, rather than init; a subclass still picks the
        // setting object through the hook.
        createWebviewSetting(wv).initParent();
        presentParent = createPresent(wv);
        return view;
    }

    protected QuestionsWebviewSetting createWebviewSetting(WebView wv) {
        return new QuestionsWebviewSetting(wv);
    }

    /**
     * QuestionsParentFragmentExam overrides this hook to supply the exam presenter; it is called
     * once each time the view is created.
     */
    protected QuestionsPresentParent createPresent(WebView wv) {
        return new QuestionsPresentParent(wv, getActivity());
    }

    public void show(QuestionsSource source) {
        presentParent.setSource(source);
        presentParent.show();
    }

    public void previousQuestion() {
        presentParent.previousQuestion();
    }

    public void nextQuestion() {
        presentParent.nextQuestion();
    }

    public void jump(int index) {
        presentParent.jump(index);
    }

    public void questionDone() {
        presentParent.questionDone();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
