/*
 * Hosts one question page in a WebView. onCreateView inflates the layout, runs Dagger injection on
 * the fragment, initialises the page through createWebviewSetting and builds the presenter through
 * createPresent. show, previousQuestion, nextQuestion, jump and questionDone forward to that
 * presenter, so they need onCreateView to have run first or presentChild is null. The
 * single-select listener can be set before or after the view exists: it is kept in a field and
 * handed to the presenter whenever one is present.
 */
package com.elrilor.exam.library.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.dragger2.component.DaggerQuestionsWebviewSettingComponent;
import com.elrilor.exam.library.dragger2.module.QuestionsPresentModule;
import com.elrilor.exam.library.dragger2.module.QuestionsWebviewSettingModule;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.control.QuestionsWebviewSetting;

/**
 * Shows the current (child) question in a BridgeWebView; a matching question is shown natively
 * in the container inflated from the ViewStub. Subclasses swap the page and the presenter through
 * createWebviewSetting and createPresent.
 */
public class QuestionsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected WebView wv;
    private View handle;
    private ViewStub lianxianStub;
    private View lianxianContainer;
    protected QuestionsPresentChild presentChild;
    private QuestionsPresentChild.OnSingleSelectListener onSingleSelectListener;

    public static QuestionsFragment newInstance(String param1, String param2) {
        return withArgs(new QuestionsFragment(), param1, param2);
    }

    /**
     * Generic so that subclasses such as the parent and exam fragments get their own type back;
     * both strings go into the bundle under param1 and param2, and null values are stored as
     * given.
     */
    public static <F extends Fragment> F withArgs(F fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions, container, false);
        wv = (WebView) view.findViewById(R.id.wv);
        handle = view.findViewById(R.id.handle);
        lianxianStub = (ViewStub) view.findViewById(R.id.lianxian_stub);
        // Whatever injection sets, presentChild is reassigned just below from createPresent, so a
        // subclass hook decides the presenter.
        DaggerQuestionsWebviewSettingComponent.builder()
                .questionsWebviewSettingModule(new QuestionsWebviewSettingModule(wv))
                .questionsPresentModule(new QuestionsPresentModule(getActivity(), wv))
                .build().inject(this);
        // Page setup runs before the presenter is built, so the presenter receives a WebView that
        // is already configured.
        createWebviewSetting(wv).init();
        presentChild = createPresent(wv);
        // Hands the presenter this fragment, so it can reach the handle, the stub and the
        // container through the getters below.
        presentChild.setFragment(this);
        // Re-applies a listener that setOnSingleSelectListener stored before the view existed;
        // this may pass null when none was set.
        presentChild.setOnSingleSelectListener(onSingleSelectListener);
        return view;
    }

    protected QuestionsWebviewSetting createWebviewSetting(WebView wv) {
        return new QuestionsWebviewSetting(wv);
    }

    protected QuestionsPresentChild createPresent(WebView wv) {
        return new QuestionsPresentChild(wv, getActivity());
    }

    public void setOnSingleSelectListener(QuestionsPresentChild.OnSingleSelectListener listener) {
        onSingleSelectListener = listener;
        // Before onCreateView there is no presenter, so the listener is only kept and is applied
        // when the view is created.
        if (presentChild != null) presentChild.setOnSingleSelectListener(listener);
    }

    public void show(QuestionsSource source) {
        // The source must be set before show, because show works from it.
        presentChild.setSource(source);
        presentChild.show();
    }

    public void previousQuestion() {
        presentChild.previousQuestion();
    }

    public void nextQuestion() {
        presentChild.nextQuestion();
    }

    public void jump(int index) {
        presentChild.jump(index);
    }

    public void questionDone() {
        presentChild.questionDone();
    }

    public View getHandle() {
        return handle;
    }

    public View getWv() {
        return wv;
    }

    public ViewStub getLianxianStub() {
        return lianxianStub;
    }

    public View getLianxianContainer() {
        return lianxianContainer;
    }

    /**
     * Starts as null and changes only through this setter; the fragment never inflates
     * lianxianStub itself.
     */
    public void setLianxianContainer(View lianxianContainer) {
        this.lianxianContainer = lianxianContainer;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
