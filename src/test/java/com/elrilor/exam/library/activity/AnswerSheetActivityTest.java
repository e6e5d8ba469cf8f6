/*
 * Tests the library answer sheet on its own by setting the static state that the paper info and
 * question screens would leave. That state is the token and user id on PaperInfoActivity, plus a
 * paper loaded into QuestionsSource with two questions answered. The test hands in with questions
 * still unanswered, confirms the warning dialog, and taps again while the hand-in runs. It then
 * checks that the result screen opens and that scores and the done count were written back into
 * QuestionsSource.
 */
package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilor.exam.Await;
import com.elrilor.exam.StandIn;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class AnswerSheetActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void handingInWithUnansweredQuestionsAsksFirstThenOpensTheResult() throws Exception {
        // what PaperInfoActivity and QuestionsActivity leave behind
        PaperInfoActivity.token = StandIn.token("student1", "123456");
        PaperInfoActivity.userID = 1;
        // Clears QuestionsSource's static state before loading the paper, so nothing from another
        // test remains.
        QuestionsSource.clear();
        new QuestionsSource().initData(QuestionsActivityTest.paper());
        new QuestionsSource().checkData(ok -> { });
        QuestionsBean first = QuestionsSource.indexQuestions.get(0).getQuestion();
        first.getUserAnswer().setAnswer("B");
        QuestionsSource.indexQuestions.get(1).getQuestion().getUserAnswer().setAnswer("AB");

        AnswerSheetActivity a = Robolectric.buildActivity(AnswerSheetActivity.class).setup().get();
        assertEquals("综合测试卷", ((TextView) a.findViewById(R.id.keguantidefen)).getText().toString());
        // The grid is expected to hold 18 cells for this paper.
        assertEquals(18, ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount());

        a.findViewById(R.id.querenjiaojuan).performClick();
        AlertDialog notAllDone = (AlertDialog) ShadowDialog.getLatestDialog();
        notAllDone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.idle(10);
        // a second tap while the hand-in runs starts nothing
        a.findViewById(R.id.querenjiaojuan).performClick();
        // The same dialog is still the latest one, so the second tap opened nothing new.
        assertSame(notAllDone, ShadowDialog.getLatestDialog());
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionAnswerResultFromSubmitActivity.class.getName(), next.getComponent().getClassName());
        // After the hand-in, the paper's objective score and the first answer's score are both 10,
        // and that answer is flagged as submitted locally.
        assertEquals(10, QuestionsSource.paper.getPaperReview().getObjectiveScore());
        assertTrue(first.getUserAnswer().isSubmitToLocal());
        assertEquals(10, first.getUserAnswer().getScore());
        assertEquals(1, QuestionsSource.doneSeatNo);
    }
}
