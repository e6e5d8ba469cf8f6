/*
 * Checks the HTML fragments QuestionHtmlContentBuilder produces for each question type of the demo
 * paper. q() takes the first question of a part and section, attaches a new answer with a score of
 * 5, and marks it submitted or not. Each test compares the in-progress and done markup, the
 * right/wrong status line, and the correct-answer text.
 */
package com.elrilor.exam.library.questions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class QuestionHtmlContentBuilderTest {
    private final QuestionHtmlContentBuilder builder = new QuestionHtmlContentBuilder(RuntimeEnvironment.getApplication());
    private PaperBean paper;

    @Before
    public void load() {
        paper = new ParserDemoData(RuntimeEnvironment.getApplication()).getAssetDemoData().getData();
    }

    /** Question of the demo paper by part, section and position, with the given answer. */
    private QuestionsBean q(int part, int section, String answer, boolean submitted) {
        QuestionsBean q = paper.getPaperParts().get(part).getSections().get(section).getQuestions().get(0);
        AnswerBean a = new AnswerBean(answer);
        a.setSubmitToLocal(submitted);
        a.setScore(5);
        q.setUserAnswer(a);
        return q;
    }

    @Test
    public void choiceItemsMarkThePickedKeysAndTheDoneStateShowsRightOrWrong() {
        // The picked key B gets class s and unpicked keys get class d; multiple choice uses
        // s_duoxuan and d_duoxuan.
        String single = builder.itemsDanxuanContinue(q(0, 0, "B", false));
        assertTrue(single, single.contains("<dl><dt class=\"s\">B</dt><dd>2</dd></dl>"));
        assertTrue(single, single.startsWith("<dl><dt class=\"d\">A</dt><dd>1</dd></dl>"));
        String multi = builder.itemsDuoxuanContinue(q(0, 1, "AB", false));
        assertTrue(multi, multi.contains("<dt class=\"s_duoxuan\">B</dt>") && multi.contains("<dt class=\"d_duoxuan\">C</dt>"));
        // Section 2's question has A as its key, so a submitted B shows the wrong image on its
        // item and in the status line.
        QuestionsBean wrong = q(0, 2, "B", true);
        String done = builder.itemsDanxuanDone(wrong);
        assertTrue(done, done.contains("<dl><dt><img src=\"images/btn_c_wrong.png\" width=\"26\" height=\"26\"/></dt><dd>错误</dd></dl>"));
        assertEquals("<img src=\"images/dt_r_bq02.png\" />回答错误", builder.rightStatusDanxuan(wrong));
        assertEquals("正确答案：A", builder.answerDanxuan(wrong.getQuestionAnswer()));
    }

    @Test
    public void fillInShowsEachBlankEscapedAndAfterSubmitTheScoreLine() {
        // The answer text is HTML-escaped, so the angle brackets become entities, and an empty
        // blank renders as a bare br.
        QuestionsBean q = q(0, 3, "[{\"num\":1,\"answer\":\"<b>北京\"},{\"num\":2,\"answer\":\"\"}]", false);
        assertEquals("<div class=\"subjectsectionline\">请输入您的答案</div>"
                + "<dl><dt class=\"dtiankong\">1</dt><dd class=\"tiankong\">&lt;b&gt;北京</dd></dl>"
                + "<dl><dt class=\"dtiankong\">2</dt><dd class=\"tiankong\"><br></dd></dl>", builder.itemsTiankong(q));
        // Once submitted, a score line is added, built from the question's value 10.0 and the
        // answer's score 5. An empty blank reads 您未作答.
        q.getUserAnswer().setSubmitToLocal(true);
        String done = builder.itemsTiankong(q);
        assertTrue(done, done.startsWith("<div class=\"subjectsectionline\">本题分值：10.0分，得分：5分</div>"));
        assertTrue(done, done.contains("<dd class=\"tiankong\">您未作答</dd>"));
        // Each blank lists its accepted alternatives separated by a slash.
        assertEquals("1: 北京 / 北京市<br/>2: H2O / h2o", builder.answerTiankong(q.getQuestionAnswer()));
        final String[] status = new String[1];
        q.getUserAnswer().setAnswer("[{\"num\":1,\"answer\":\"北京市\"},{\"num\":2,\"answer\":\"H2O\"}]");
        // The fill-in status is delivered through a callback. 北京市 and H2O are both accepted, so
        // the right image is used.
        builder.rightStatusTiankongSubject(q, new Action1<String>() {
            @Override
            public void call(String s) {
                status[0] = s;
            }
        });
        assertEquals("<img src=\"images/dt_r_bq.png\" />回答正确", status[0]);
    }

    @Test
    public void questionAndAnswerShowsTheTextOrThePrompt() {
        // An empty answer shows the prompt text. Otherwise the ampersand is escaped and the
        // newline becomes a br.
        assertEquals("<div class=\"subjectsectionline\">请输入您的答案</div><dl><dd class=\"qa\">请在此输入答案</dd></dl>",
                builder.itemsQA(q(1, 0, "", false)));
        assertEquals("<div class=\"subjectsectionline\">请输入您的答案</div><dl><dd class=\"qa\">a &amp; b<br>c</dd></dl>",
                builder.itemsQA(q(1, 0, "a & b\nc", false)));
    }

    @Test
    public void matchingIsRightOnlyWhenEveryRowHasTheCorrectPick() {
        QuestionsBean q = q(0, 4, "[{\"num\":1,\"answer\":[\"B\"]},{\"num\":2,\"answer\":[\"A\"]},{\"num\":3,\"answer\":[\"C\"]}]", true);
        assertEquals("<img src=\"images/dt_r_bq.png\" />回答正确", builder.rightLianxian(q));
        // Rows 2 and 3 are swapped, so the answer is wrong even though row 1 is right.
        q.getUserAnswer().setAnswer("[{\"num\":1,\"answer\":[\"B\"]},{\"num\":2,\"answer\":[\"C\"]},{\"num\":3,\"answer\":[\"A\"]}]");
        assertEquals("<img src=\"images/dt_r_bq02.png\" />回答错误", builder.rightLianxian(q));
        // The key is shown as row number, arrow and letter, one row per line.
        assertEquals("1-->B<br/>2-->A<br/>3-->C", builder.answerLianxian(q.getQuestionAnswer()));
        assertEquals("将国家与首都连线", builder.contentLianxian(q.getQuestionContent()));
        assertEquals("中国-北京，日本-东京，法国-巴黎", builder.analysisLianxian(q.getQuestionContent()));

        // submitted without a pick: wrong, and every row links to "?"
        q.getUserAnswer().setAnswer("");
        assertEquals("<img src=\"images/dt_r_bq02.png\" />回答错误", builder.rightLianxian(q));
        String rows = builder.itemsLianxian(q);
        // Row 3 with no pick shows a question mark as its right-hand target.
        assertTrue(rows, rows.contains("左<font  color=\"red\"><b>3</b></font>连接右<font  color=\"red\"><b>?</b></font>"));
    }
}
