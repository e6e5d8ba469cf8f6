/*
 * Robolectric test of the exam screen against the StandIn server. examIntent signs student1 in,
 * opens the paper info screen for arrangement 1001, waits until the enter button is enabled and
 * the list has rows, clicks it and captures the intent it starts. fromPage feeds bridge messages
 * to the question WebView as the page would. The test answers question 1 over the bridge, checks
 * that the answer is stored and the index moves on, then marks a question and checks that the mark
 * survives opening a new exam activity.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.Signed;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.database.dao.UserInfoDao;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    /** The intent the paper info screen starts the exam with, for arrangement 1001 of student1. */
    static Intent examIntent() throws Exception {
        Signed.in();
        Intent row = new Intent().putExtra("intent_data", Signed.row(1001));
        ShijuanxinxiActivity info = Robolectric.buildActivity(ShijuanxinxiActivity.class, row).setup().get();
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Both conditions are awaited because the button state and the list fill in from server
        // replies that arrive off the main thread.
        Await.until(() -> info.findViewById(R.id.id_jinrukaoshi).isEnabled() && rows.getAdapter().getItemCount() > 2);
        info.findViewById(R.id.id_jinrukaoshi).performClick();
        Await.idle(10); // lets ButterKnife enable clicks again
        return shadowOf(info).getNextStartedActivity();
    }

    /** Plays what the page sends over the bridge of the question WebView. */
    static void fromPage(ExamActivity a, String handler, String data) {
        // Finds the WebView by its id wv inside questions_container, where the question fragment's
        // layout sits.
        BridgeWebView wv = a.findViewById(R.id.questions_container).findViewById(R.id.wv);
        ((BridgeWebView.JsInterface) shadowOf(wv).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).call(handler, data, null);
    }

    @Test
    public void questionsShowAndAnAnswerIsStoredThenTheNextQuestionComesAndAMarkOutlastsLeaving() throws Exception {
        ExamActivity a = Robolectric.buildActivity(ExamActivity.class, examIntent()).setup().get();
        TextView index = a.findViewById(R.id.id_tihao_text);
        Await.until(() -> index.getText().toString().startsWith("1/"));

        fromPage(a, "click_single", "{\"select\":\"B\"}");
        UserInfoDao dao = DBExam.getInstance(a).getDb().userInfoDao();
        // Waits for both the stored row and the index reaching "2/", since answering a
        // single-choice question moves on by itself.
        Await.until(() -> !dao.getAnswerByPaperCode("P500-A1001", 1).isEmpty() && index.getText().toString().startsWith("2/"));
        List<AnswerBean> stored = dao.getAnswerByPaperCode("P500-A1001", 1);
        assertEquals("B", stored.get(0).getAnswer());
        assertEquals(1, stored.get(0).getQuestionId());

        a.findViewById(R.id.btn_biaoji).performClick();
        // The mark on the current question, the second one, adds a second stored row for paper
        // P500-A1001 and user 1.
        Await.until(() -> dao.getAnswerByPaperCode("P500-A1001", 1).size() == 2);
        // A fresh launch loads the paper again; QuestionsSource.indexQuestions is static, so the
        // next check reads what this launch loaded, where index 1 is the marked second question.
        Robolectric.buildActivity(ExamActivity.class, examIntent()).setup();
        assertTrue(QuestionsSource.indexQuestions.get(1).getQuestion().getUserAnswer().isBiaoji());
    }
}
