/*
 * Renders a matching (line-linking) question with native views instead of the WebView. A lazily
 * inflated container holds text views for the content, result, answer and analysis, plus a
 * LianxianView that draws the links. build first calls showWV, which sets lianxianView, then picks
 * buildDone for an answer already submitted locally and buildContinue otherwise. htmlQuestionItems
 * decodes the question and the stored user answer from JSON into a link table for LianxianView.
 * The view's callback writes each change back into the user answer and notifies the presenter.
 */
package com.elrilor.exam.html;

import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrilor.exam.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;
import com.elrilor.exam.library.questions.bean.LianxianBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsPresentChild;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.LianxianView;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 连线题
 */
public class HtmlLianxianExam extends HtmlSingleSelectionExam {

    /**
     * Assigned in showWV, so every method that uses it needs showWV to have run first.
     */
    private LianxianView lianxianView;

    public HtmlLianxianExam(WebView wv, QuestionsBean q, QuestionsPresentChild questionsPresent) {
        super(wv, q, questionsPresent);
    }

    @Override
    public void build() {
        // Must run before either branch, since both read the container and the lianxianView that
        // showWV sets up.
        showWV();

        AnswerBean answer = this.question.getUserAnswer();
        if (answer != null && answer.isSubmitToLocal()) {
            //如果是已经提交回答 ， 1,显示结果 ,2 点击事件移除
            buildDone();
        } else {//没有提交回答
            buildContinue();
        }
    }

    @Override
    public void showWV() {
        // A ViewStub can be inflated only once, so the container is inflated on first use and
        // stored in the fragment. Later questions then reuse the same views.
        View v = questionsPresent.getFragment().getLianxianContainer();
        if (null == v) {
            v = questionsPresent.getFragment().getLianxianStub().inflate();
            questionsPresent.getFragment().setLianxianContainer(v);
        }
        v.setVisibility(View.VISIBLE);
        lianxianView = (LianxianView) v.findViewById(R.id.container);
    }

    //没有提交回答
    @Override
    public void buildContinue() {
        // The result, answer and analysis text are only hidden here; they are filled in buildDone.
        htmlQuestionType();//题目类型
        htmlQuestionContent();//题目
        htmlQuestionItems();//选项
        lianxianTouchAble(true);
        showQuestionIsRight(false);//是否正确
        showQuestionAnswer(false);//正确答案
        showQuestionAnylysis(false);//答案解析

        itemsAction();//选项点击
        actionFromJs();//js动作
    }

    //已经提交回答
    @Override
    public void buildDone() {
        htmlQuestionType();//题目类型
        htmlQuestionContent();//题目
        htmlQuestionItems();//选项
        htmlQuestionIsRight();//是否正确
        htmlQuestionAnswer();//正确答案
        htmlQuestionAnalysis();//答案解析
        lianxianTouchAble(false);
        showQuestionIsRight(true);//是否正确
        showQuestionAnswer(true);//正确答案
        showQuestionAnylysis(true);//答案解析
        removeSelectClick();//去除选择按钮的点击事件
    }

    //初始状态，全部都不显示
    @Override
    public void buildDefault() {
        // Same steps as buildContinue, except that the LianxianView's touch state is left as it
        // was.
        htmlQuestionType();//题目类型
        htmlQuestionContent();//题目
        htmlQuestionItems();//选项
        showQuestionIsRight(false);//是否正确
        showQuestionAnswer(false);//正确答案
        showQuestionAnylysis(false);//答案解析

        itemsAction();//选项点击
        actionFromJs();//js动作
    }

    @Override
    public void showQuestionIsRight(boolean isshow) {
        View v = questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.right);
        v.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showQuestionAnswer(boolean isshow) {
        // A global switch in QuestionsSource overrides the caller and keeps the answer hidden even
        // when isshow is true. INVISIBLE keeps the view's layout space.
        if (!QuestionsSource.showAnswerAndAnalysis()) {//不显示，不用处理
            isshow = false;
        }
        View v = questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.answer);
        v.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showQuestionAnylysis(boolean isshow) {
        if (!QuestionsSource.showAnswerAndAnalysis()) {//不显示，不用处理
            isshow = false;
        }
        View v = questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.analysis);
        v.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Left empty, like the no-ops below: links come in through the callback set in
     * htmlQuestionItems, and input is locked by lianxianTouchAble instead.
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
        // Unlike the WebView types, the type header is hidden with GONE, so it takes no space.
        View v = questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.lianxian_tixing_container);
        v.setVisibility(View.GONE);
    }

    @Override
    public void htmlQuestionContent() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.content);
        String s = htmlBuilder.contentLianxian(question.getQuestionContent());
        t.setText(Html.fromHtml(s));
    }

    @Override
    public void htmlQuestionItems() {
        // The question content is parsed as JSON into the left and right column lists.
        LianxianBean lxBean = new Gson().fromJson(question.getQuestionContent(), LianxianBean.class);
        // A question without an answer yet gets the default one, one empty entry per row.
        new PaperUtil().insertAnswerToLianxian(question, question.getUserAnswer());

        // The user answer is itself a JSON list with one entry per left row. It is read after the
        // default answer is inserted.
        List<AnswerLianxianBean> answers = new Gson().fromJson(question.getUserAnswer().getAnswer(),
                new TypeToken<List<AnswerLianxianBean>>() {
                }.getType());

        // Each row holds {left id, right id}: 0 means no link, and a set id is its value plus 100.
        // For example, an entry with num 2 and answer ["B"] sets selects[1] to {102, 166}, since
        // 'B' is 66. num must lie between 1 and the left-column size, or the index is out of
        // bounds.
        int[][] selects = new int[lxBean.getLineLeft().size()][2];//左右两列， 初始化所有依赖为0
        for (AnswerLianxianBean b : answers) {
            List<String> ans = b.getAnswer();
            // An entry with a null or empty list leaves both slots of its row at 0. An empty first
            // string leaves only the right slot at 0. Only the first character of the first string
            // is used.
            if (ans != null && ans.size() > 0) {
                selects[b.getNum() - 1][0] = b.getNum() + 100;
                String s = ans.get(0);
                if (!TextUtils.isEmpty(s)) {
                    selects[b.getNum() - 1][1] = s.toCharArray()[0] + 100;
                }
            }
        }
        lianxianView.clearData();
        lianxianView.setData(lxBean.getLineLeft(), lxBean.getLineRight(), selects);

        // Each change in the view arrives as a string that replaces the stored user answer as a
        // whole before the presenter is told. The presenter receives null, not the value.
        lianxianView.setHtmlLianxian(new Action1<String>() {
            @Override
            public void call(String s) {
                question.getUserAnswer().setAnswer(s);
                questionsPresent.questionLianxianSelect(null);
            }
        });
    }

    /**
     * Called with true while the question is unanswered and with false once it is submitted.
     */
    public void lianxianTouchAble(boolean isable) {
        lianxianView.setLianxianEnable(isable);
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
        String right = htmlBuilder.rightLianxian(question);
        Drawable d;
        // The verdict is chosen by searching the builder's text for the word for "correct", not by
        // a flag.
        if (right.contains("正确")) {//正确
            d = AppCompatResources.getDrawable(questionsPresent.getContext(), R.drawable.dt_r_bq);
            t.setText("回答正确");
        } else {
            d = AppCompatResources.getDrawable(questionsPresent.getContext(), R.drawable.dt_r_bq02);
            t.setText("回答错误");
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        t.setCompoundDrawables(d, null, null, null);

        TextView bentidefen = (TextView) questionsPresent.getFragment()
                .getLianxianContainer().findViewById(R.id.bentidefen);
        if (question.getUserAnswer().isSubmitToLocal()) {//已经提交
            String s = htmlBuilder.bentidefenDiv(question);
            // Cuts everything up to the first '>', then removes the closing tag, leaving plain
            // score text.
            s = s.substring(s.indexOf(">") + 1, s.length());//得到 本题得分:5  部分对</div>
            bentidefen.setVisibility(View.VISIBLE);
            s = s.replace("</div>", "");
            bentidefen.setText(s);
        } else {//未提交
            // Only the text is cleared; the view's visibility is left as it was.
            bentidefen.setText("");
        }
    }

    @Override
    public void htmlQuestionAnswer() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.answer);
        String s = htmlBuilder.answerLianxian(question.getQuestionAnswer());
        t.setText(Html.fromHtml(prefix("答案") + s));
    }

    /**
     * Builds a bold heading followed by a line break for Html.fromHtml; it labels the answer and
     * the analysis.
     */
    private String prefix(String s) {
        return "<font  >"
                + "<b>" + s + "</b>" + "</font>" + "<br>";
    }

    @Override
    public void htmlQuestionAnalysis() {
        TextView t = (TextView) questionsPresent.getFragment().getLianxianContainer().findViewById(R.id.analysis);
        // The analysis is derived from the question content JSON, not from the answer field.
        String s = htmlBuilder.analysisLianxian(question.getQuestionContent());
        t.setText(Html.fromHtml(prefix("解析") + s));
    }


}
