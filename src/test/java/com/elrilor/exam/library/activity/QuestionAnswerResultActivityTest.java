/*
 * Checks the result screen shown after a hand-in, then the review screen it opens. The test seeds
 * the shared static QuestionsSource with the demo paper and a PaperReview, and marks three answers
 * as submitted locally. It then builds the result activity and reads the score texts and the
 * per-question grid backgrounds. Last, it clicks one grid cell, follows the started Intent into
 * QuestionReviewActivity, and inspects the review container for that question.
 */
package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrilor.exam.Await;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.control.QuestionsSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class QuestionAnswerResultActivityTest {

    /**
     * Writes into the leaf at this position of QuestionsSource.indexQuestions, so the paper must
     * already be loaded there. Setting submit-to-local is what makes the grid judge the answer
     * instead of showing it as not done.
     */
    private static void answer(int index, String text) {
        AnswerBean a = QuestionsSource.indexQuestions.get(index).getQuestion().getUserAnswer();
        a.setAnswer(text);
        a.setSubmitToLocal(true);
    }

    /**
     * Reads the drawable resource id each grid cell was inflated from. Positions are adapter
     * positions, which include header rows, so they differ from question indexes.
     */
    private static int cellBackground(RecyclerView list, int position) {
        View cell = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.index);
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void resultGridShowsRightAndWrongAndATapOpensTheReviewAtThatQuestion() throws Exception {
        // what a hand-in leaves behind
        PaperBean paper = QuestionsActivityTest.paper();
        // An objective score of 20 and two subjective questions are what the two text assertions
        // below expect to see.
        PaperReview review = new PaperReview();
        review.setObjectiveScore(20);
        review.setSubjectiveCount(2);
        review.setFeedback(2);
        paper.setPaperReview(review);
        // QuestionsSource keeps its lists in static fields, so they are cleared before loading the
        // new paper.
        QuestionsSource.clear();
        new QuestionsSource().initData(paper);
        new QuestionsSource().checkData(ok -> { });
        // Index 0 (question 1) gets its correct key and index 1 (question 2) gets a partial pick.
        // Index 4 gets every matching row right.
        answer(0, "B");
        answer(1, "AB");
        answer(4, "[{\"num\":1,\"answer\":[\"B\"]},{\"num\":2,\"answer\":[\"A\"]},{\"num\":3,\"answer\":[\"C\"]}]");

        QuestionAnswerResultFromSubmitActivity result = Robolectric.buildActivity(QuestionAnswerResultFromSubmitActivity.class).setup().get();
        assertEquals("您的客观题得分为：20分", ((TextView) result.findViewById(R.id.keguantidefen)).getText().toString());
        assertEquals("请等待老师对主观题评分", ((TextView) result.findViewById(R.id.zhuguanti)).getText().toString());
        RecyclerView list = (RecyclerView) result.findViewById(R.id.list);
        // Grid cells are looked up by view holder, so the list is given time to lay out before
        // they are read.
        Await.idle(100);
        // Position 2 is question index 0 (B, right) and position 4 is index 1 (AB, wrong).
        // Position 13 is a question left unanswered, so it keeps the normal background.
        assertEquals(R.drawable.drawer_question_index_item_right, cellBackground(list, 2));
        assertEquals(R.drawable.drawer_question_index_item_wrong, cellBackground(list, 4));
        assertEquals(R.drawable.drawer_question_index_item_normal, cellBackground(list, 13));

        // the matching question (index 4) is reviewed natively: badge and answer shown
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        // The click starts the review screen instead of showing it in place; the Intent is taken
        // from the shadow and launched by hand.
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(QuestionReviewActivity.class.getName(), next.getComponent().getClassName());
        // Grid position 10 maps back to question index 4, the matching question, and the click
        // moves the shared index there.
        assertEquals(4, QuestionsSource.index);
        QuestionReviewActivity reviewScreen = Robolectric.buildActivity(QuestionReviewActivity.class, next).setup().get();
        // The container is read only after it is non-null; the assertions below would otherwise
        // fail on a null view.
        Await.until(() -> reviewScreen.questionsFragment.getLianxianContainer() != null);
        View container = reviewScreen.questionsFragment.getLianxianContainer();
        assertEquals("回答正确", ((TextView) container.findViewById(R.id.right)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.answer).getVisibility());
        // Index 4 is shown one-based out of the 9 leaf questions, giving 5/9.
        assertEquals("5/9", ((TextView) container.findViewById(R.id.id_question_index)).getText().toString());
    }
}
