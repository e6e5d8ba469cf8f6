/*
 * Drives the exam answer sheet under Robolectric. sheetIntent runs ExamActivity until one question
 * is answered and captures the intent its answer-sheet button fires, and both tests start
 * ExamAnswerSheetActivity from that intent. One test checks that tapping a grid cell finishes with
 * result code 100 and the tapped index, and that confirming the hand-in opens MainExamActivity and
 * logs an action row. The other starts the sheet with zero remaining time and expects the same
 * hand-in with no dialog. logged reads user 1's action records from the app database to check
 * which action was stored.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.library.questions.control.QuestionsSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ExamAnswerSheetActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The exam with its first question answered, and the intent its answer-sheet button starts. */
    private static Intent sheetIntent() throws Exception {
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, ExamActivityTest.examIntent()).setup().get();
        TextView index = exam.findViewById(R.id.id_tihao_text);
        // Waits for the counter to show the first question, so the page is ready before the answer
        // is sent.
        Await.until(() -> index.getText().toString().startsWith("1/"));
        ExamActivityTest.fromPage(exam, "click_single", "{\"select\":\"B\"}");
        // The counter reaching 2/ shows the single-choice answer was taken and the exam moved on;
        // only then is the answer sheet opened.
        Await.until(() -> index.getText().toString().startsWith("2/"));
        exam.findViewById(R.id.id_datika).performClick();
        Await.idle(10); // lets ButterKnife enable clicks again
        // getNextStartedActivity consumes the recorded intent, so each call of sheetIntent yields
        // a fresh one.
        return shadowOf(exam).getNextStartedActivity();
    }

    private static boolean logged(String action) {
        // Linear scan over every record of user 1: returns true at the first matching action name,
        // and false when nothing matches or there are no rows.
        for (ExamRecord r : DBExam.getInstance(RuntimeEnvironment.getApplication()).getDb().userInfoDao().queryUserExamRecord(1))
            if (action.equals(r.getActionName())) return true;
        return false;
    }

    @Test
    public void aCellJumpsBackAndHandingInAsksFirstThenReturnsToTheMainScreen() throws Exception {
        Intent intent = sheetIntent();
        ExamAnswerSheetActivity sheet = Robolectric.buildActivity(ExamAnswerSheetActivity.class, intent).setup().get();
        RecyclerView grid = sheet.findViewById(R.id.recyclerview);
        // One cell for each indexed question.
        assertEquals(QuestionsSource.indexQuestions.size(), grid.getAdapter().getItemCount());
        // Position 2 is the third question. Its cell must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(100, shadowOf(sheet).getResultCode());
        assertEquals(2, shadowOf(sheet).getResultIntent().getIntExtra("intent_jump_index", -1));

        // A second sheet from the same intent, because the first one has already finished with its
        // jump result.
        sheet = Robolectric.buildActivity(ExamAnswerSheetActivity.class, intent).setup().get();
        sheet.findViewById(R.id.id_jiaojuan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Effectively final copy so the lambda can capture it, since sheet itself is reassigned
        // above.
        ExamAnswerSheetActivity handedIn = sheet;
        Await.until(() -> shadowOf(handedIn).peekNextStartedActivity() != null);
        assertEquals(MainExamActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged("交卷"));
    }

    @Test
    public void whenTheTimeIsUpThePaperGoesInWithoutAsking() throws Exception {
        // With a countdown of 0 the sheet is expected to hand in by itself at start, so no dialog
        // is clicked and a different action name is logged.
        Intent intent = sheetIntent().putExtra("exam_time_count_down", 0L);
        ExamAnswerSheetActivity sheet = Robolectric.buildActivity(ExamAnswerSheetActivity.class, intent).setup().get();
        Await.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        assertEquals(MainExamActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged("交卷时间到"));
    }
}
