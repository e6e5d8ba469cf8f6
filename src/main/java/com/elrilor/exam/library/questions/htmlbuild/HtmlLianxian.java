/*
 * Shows a matching question, where left items are linked to right items, in native views inside a
 * container instead of the WebView. showWV inflates the container from a stub the first time and
 * stores it on the fragment for reuse. It also caches the LianxianView that every later step
 * depends on. htmlQuestionItems parses the question content into left and right lines and turns
 * the saved answer JSON into a selection matrix for the view. It also registers a callback that
 * writes each new line set back into the user answer. The build paths differ in whether lines can
 * be drawn and whether the status, answer and analysis are shown.
 */
package com.elrilor.exam.library.questions.htmlbuild;

import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;
import com.elrilor.exam.library.questions.bean.LianxianBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.LianxianView;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

public class HtmlLianxian extends HtmlSingleSelection {
    /**
     * Assigned only in showWV, so showWV must run before htmlQuestionItems or lianxianTouchAble;
     * build keeps that order.
     */
    private LianxianView lianxianView;

    public HtmlLianxian(WebView wv, QuestionsBean question, QuestionsPresentChild questionsPresent) {
        super(wv, question, questionsPresent);

    }

    @Override
    public void build() {
        showWV();
        AnswerBean answerBean = question.getUserAnswer();

        // Unlike fill-in-the-blank, a missing answer also goes to buildContinue; only a locally
        // saved answer gives the read-only view.
        if (answerBean != null && answerBean.isSubmitToLocal()) {
            buildDone();
        } else {
            buildContinue();
        }
    }

    @Override
    public void showWV() {

        // The container lives on the fragment, so later questions reuse the inflated view instead
        // of inflating the stub again.
        View v = questionsPresent.getFragment().getLianxianContainer();
        if (v == null) {
            v = questionsPresent.getFragment().getLianxianStub().inflate();
            questionsPresent.getFragment().setLianxianContainer(v);
        }
        v.setVisibility(View.VISIBLE);
        lianxianView = (LianxianView) v.findViewById(R.id.container);
    }

    @Override
    public void buildContinue() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();

        // Line drawing is enabled only while the answer is editable; buildDone turns it off.
        lianxianTouchAble(true);
        showQuestionIsRight(false);
        showQuestionAnswer(false);
        showQuestionAnylysis(false);
        itemsAction();
        actionFromJs();
    }

    @Override
    public void buildDone() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();
        htmlQuestionIsRight();
        htmlQuestionAnswer();
        htmlQuestionAnalysis();

        lianxianTouchAble(false);
        showQuestionIsRight(true);
        showQuestionAnswer(true);
        showQuestionAnylysis(true);
        removeSelectClick();
    }

    /**
     * Unlike buildContinue, this path does not call lianxianTouchAble, so the view keeps whatever
     * touch state it already had.
     */
    @Override
    public void buildDefault() {
        htmlQuestionType();
        htmlQuestionContent();
        htmlQuestionItems();


        showQuestionIsRight(false);
        showQuestionAnswer(false);
        showQuestionAnylysis(false);
        itemsAction();
        actionFromJs();
    }

    @Override
    public void showQuestionIsRight(boolean show) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the status appears.
        questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.right).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showQuestionAnswer(boolean show) {
        // The answer is shown only if both the caller asks for it and the global QuestionsSource
        // setting allows it.
        show = QuestionsSource.showAnswerAndAnalysis() && show;
        questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.answer).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showQuestionAnylysis(boolean show) {
        show = QuestionsSource.showAnswerAndAnalysis() && show;
        questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.analysis).setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * These four overrides are intentionally empty; there is no WebView bridge here, and user
     * input arrives through the LianxianView callback set in htmlQuestionItems.
     */
    @Override
    public void itemsAction() {
    }

    @Override
    public void removeSelectClick() {
    }

    @Override
    public void actionFromJs() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void htmlQuestionType() {
        TextView tv = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.id_question_index);
        // The index is zero-based, so index 2 in a list of 10 questions shows "3/10".
        tv.setText((QuestionsSource.index + 1) + "/" + QuestionsSource.indexQuestions.size());
    }

    @Override
    public void htmlQuestionContent() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.content);
        String text = htmlBuilder.contentLianxian(question.getQuestionContent());
        t.setText(Html.fromHtml(text));
    }

    @Override
    public void htmlQuestionItems() {
        Gson gson = new Gson();
        // For this type the question content is a JSON document holding both the left and the
        // right line lists.
        LianxianBean lianxianBean = gson.fromJson(question.getQuestionContent(), LianxianBean.class);

        Type type = new TypeToken<List<AnswerLianxianBean>>() {
        }.getType();
        // A question without an answer yet gets the default one, one empty entry per row, so the
        // user answer always holds a JSON list here.
        new PaperUtil().insertAnswerToLianxian(question, question.getUserAnswer());
        // The user answer is a JSON list of entries, each with a 1-based row number and a list of
        // chosen keys.
        List<AnswerLianxianBean> userAnswerList = gson.fromJson(question.getUserAnswer().getAnswer(), type);
        // One row per left line: column 0 marks the row as linked and column 1 holds the linked
        // right key.
        int[][] select = new int[lianxianBean.getLineLeft().size()][2];
        for (AnswerLianxianBean a : userAnswerList) {
            List<String> right = a.getAnswer();
            if (right != null && right.size() > 0) {
                // Both columns are offset by 100, and a zero means no link. Example: entry num 3
                // with answer ["B"] sets select[2][0]=103 and select[2][1]='B'+100=166. Entries
                // with an empty answer list leave their row at zero.
                select[a.getNum() - 1][0] = a.getNum() + 100;
                String key = right.get(0);
                if (!TextUtils.isEmpty(key)) {
                    select[a.getNum() - 1][1] = key.toCharArray()[0] + 100;
                }
            }
        }

        // Clearing first stops lines from a previously shown question carrying over into the
        // reused view.
        lianxianView.clearData();
        lianxianView.setData(lianxianBean.getLineLeft(), lianxianBean.getLineRight(), select);
        lianxianView.setHtmlLianxian(new Action1<String>() {
            @Override
            public void call(String s) {

                // The view reports the whole answer as a string, which replaces the stored answer
                // as is; the presenter is then notified with a null argument.
                question.getUserAnswer().setAnswer(s);
                questionsPresent.questionLianxianSelect(null);
            }
        });
    }

    public void lianxianTouchAble(boolean able) {
        lianxianView.setLianxianEnable(able);
    }

    @Override
    public void htmlQuestionItemsContinue() {

    }

    @Override
    public void htmlQuestionItemsDone() {

    }

    @Override
    public void htmlQuestionIsRight() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.right);
        // The result text is checked for the localized "zhengque1" string to choose the correct or
        // wrong icon and label.
        String text = htmlBuilder.rightLianxian(question);

        Drawable drawable;
        if (text.contains(questionsPresent.getContext().getString(R.string.zhengque1))) {
            drawable = AppCompatResources.getDrawable(questionsPresent.getContext(), R.drawable.dt_r_bq);
            t.setText(R.string.huidazhengque);
        } else {
            drawable = AppCompatResources.getDrawable(questionsPresent.getContext(), R.drawable.dt_r_bq02);
            t.setText(R.string.huidacuowu);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        t.setCompoundDrawables(drawable, null, null, null);

        TextView bentidefen = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.bentidefen);
        // The score is filled in only for a locally saved answer; otherwise its text is cleared.
        if (question.getUserAnswer().isSubmitToLocal()) {
            String textBentidefen = htmlBuilder.bentidefenDiv(question);
            // Strips the div wrapper from the builder's output: everything up to the first '>' is
            // cut and every "</div>" is removed, so "<div class=a>5</div>" becomes "5".
            textBentidefen = textBentidefen.substring(textBentidefen.indexOf(">") + 1, textBentidefen.length());
            bentidefen.setVisibility(View.VISIBLE);

            textBentidefen = textBentidefen.replace("</div>", "");
            bentidefen.setText(textBentidefen);

        } else {
            bentidefen.setText("");
        }
    }

    @Override
    public void htmlQuestionAnswer() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.answer);
        String text = htmlBuilder.answerLianxian(question.getQuestionAnswer());
        // The localized label is prepended in bold with a line break before the answer HTML is
        // rendered into the TextView.
        t.setText(Html.fromHtml(prefix(questionsPresent.getContext().getString(R.string.daan)) + text));
    }

    private String prefix(String prefix) {
        String text = "<font  >" + "<b>" + prefix + "</b></font><br>";
        return text;
    }

    @Override
    public void htmlQuestionAnalysis() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.analysis);
        // The analysis text is built from the question content JSON, the same source the items are
        // parsed from.
        String text = htmlBuilder.analysisLianxian(question.getQuestionContent());
        t.setText(Html.fromHtml(prefix(questionsPresent.getContext().getString(R.string.jiexi)) + text));
    }

}
