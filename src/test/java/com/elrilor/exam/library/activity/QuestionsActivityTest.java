/*
 * Drives QuestionsActivity on the demo paper: answer taps arriving through the web page's
 * JavaScript bridge, the missing-paper path, the matching view, the fill-in dialog, and finishing
 * questions that have no answer yet. paper() builds the same paper the result-screen test uses.
 * open() resets the static QuestionsSource, starts the activity with the paper as an Intent extra,
 * and waits until all 9 leaf questions are indexed. Every test relies on that static state, which
 * is why each one starts through open() or QuestionsSource.clear().
 */
package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.elrilor.exam.Await;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.InputDialog;
import com.elrilor.exam.library.questions.dialog.LianxianView;
import com.elrilor.exam.library.questions.utils.PaperUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    /** The demo paper as HomeworkOnlineFragment hands it over: homework attached, empty answers seeded. */
    static PaperBean paper() {
        // Homework 301 in batch course 353, with three attempts allowed. Passing null saved
        // answers and null reviews to paperAddAnswer seeds an empty answer on every leaf, so later
        // code can call getUserAnswer() without a null check.
        PaperBean paper = new ParserDemoData(RuntimeEnvironment.getApplication()).getAssetDemoData().getData();
        HomeworkInfoBean info = new HomeworkInfoBean();
        info.setId(301);
        info.setBatchCoursesId(353);
        info.setAllowTimes(3);
        paper.setHomeworkInfo(info);
        new PaperUtil().paperAddAnswer(paper, null, null, a -> { }, p -> { });
        return paper;
    }

    /**
     * Reads the stored answer text of the leaf at this index of the shared source.
     */
    private static String answer(int index) {
        QuestionsBean q = QuestionsSource.indexQuestions.get(index).getQuestion();
        return q.getUserAnswer().getAnswer();
    }

    /**
     * The activity fills QuestionsSource in the background, so this returns only once all 9 leaves
     * are present and pending work has had time to run.
     */
    private static QuestionsActivity open(PaperBean paper) throws Exception {
        QuestionsSource.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class).putExtra("paper", paper);
        QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        Await.until(() -> QuestionsSource.indexQuestions.size() == 9);
        Await.idle(100);
        return a;
    }

    @Test
    public void tapsOnTheChildPageStoreTheAnswers() throws Exception {
        QuestionsActivity a = open(paper());
        WebView wv = (WebView) a.questionsFragment.getWv();
        // The page's callbacks reach Java through the interface registered under
        // BridgeWebView.JS_INTERFACE. Calling it directly stands in for a tap in the page.
        BridgeWebView.JsInterface page = (BridgeWebView.JsInterface) shadowOf(wv).getJavascriptInterface(BridgeWebView.JS_INTERFACE);

        page.call("java_action_single_click", "{\"select\":\"B\"}", null);
        // a single choice moves on by itself
        Await.until(() -> QuestionsSource.index == 1);
        assertEquals("B", answer(0));

        // Adds D, A and B, then removes D, leaving A and B as the stored answer.
        page.call("java_action_multiple_click", "{\"add\":\"D\"}", null);
        page.call("java_action_multiple_click", "{\"add\":\"A\"}", null);
        page.call("java_action_multiple_click", "{\"add\":\"B\"}", null);
        page.call("java_action_multiple_click", "{\"del\":\"D\"}", null);
        Await.until(() -> "AB".equals(answer(1)));
    }

    @Test
    public void withoutAPaperTheScreenSaysTheDataIsWrongAndItsButtonsDoNothing() throws Exception {
        // Starting with no Intent at all means no paper extra, so the activity shows the
        // zhujubuzhengque toast and attaches no listener to the next button.
        QuestionsSource.clear();
        QuestionsActivity a = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.zhujubuzhengque), ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.btn_next).hasOnClickListeners());
    }

    @Test
    public void aMatchingQuestionWithoutAnAnswerYetShowsItsRowsAndAViewWithNoRowsDraws() throws Exception {
        PaperBean paper = paper();
        // Section 4 of part 0 holds the matching question (index 4). Its seeded answer is removed
        // to cover the case where no answer exists yet.
        paper.getPaperParts().get(0).getSections().get(4).getQuestions().get(0).setUserAnswer(null);
        QuestionsActivity a = open(paper);
        a.getQuestionsPresent().jump(4);
        LianxianView rows = (LianxianView) a.questionsFragment.getLianxianContainer().findViewById(R.id.container);
        // The matching layout is expected to add six child views for the demo question.
        assertEquals(6, rows.getChildCount());

        // A view given empty lists and a zero-length link array must still draw; this passes as
        // long as draw throws nothing.
        LianxianView none = new LianxianView(a);
        none.setData(new ArrayList<String>(), new ArrayList<String>(), new int[0][2]);
        none.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aBlankWithoutAnEntryYetKeepsTheTextEntered() throws Exception {
        QuestionsActivity a = open(paper());
        // An empty JSON array as the answer, with blank number "1", covers a blank that has no
        // entry yet. Confirming must create the entry rather than find nothing to update.
        AnswerBean blanks = new AnswerBean("[]");
        new InputDialog(a, blanks, "1").showTiankong(saved -> { }, () -> { });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("北京");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.idle(10);
        assertEquals("[{\"num\":1,\"answer\":\"北京\"}]", blanks.getAnswer());
    }

    @Test
    public void aFillInOrQuestionAndAnswerDoneWithoutAnAnswerIsStoredEmptyAndSubmitted() throws Exception {
        QuestionsActivity a = open(paper());
        // Index 3 is the fill-in question (id 4) and index 5 is the question-and-answer one (id
        // 5). After the answer is cleared, questionDone must create one and mark it submitted.
        for (int index : new int[]{3, 5}) {
            a.getQuestionsPresent().jump(index);
            QuestionsBean q = QuestionsSource.indexQuestions.get(index).getQuestion();
            q.setUserAnswer(null);
            a.getQuestionsPresent().questionDone();
            assertTrue(q.getUserAnswer().isSubmitToLocal());
        }
    }
}
