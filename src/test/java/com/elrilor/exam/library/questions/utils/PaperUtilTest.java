/*
 * Tests PaperUtil on the demo paper: seeding answers, checking completeness, judging right and
 * wrong per type, and building the upload JSON. load() seeds one saved answer (question 1: B) and
 * one review (question 5: score 15), records every seeded AnswerBean, and then indexes the paper
 * in the static QuestionsSource. The helpers look up a leaf by id in that index and overwrite its
 * answer text. answerAll() fills every leaf except question 1, which keeps its saved B.
 */
package com.elrilor.exam.library.questions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionAnswerReViewBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class PaperUtilTest {
    private final PaperUtil util = new PaperUtil();
    private PaperBean paper;
    /**
     * Every AnswerBean that paperAddAnswer reports, one per leaf question.
     */
    private final List<AnswerBean> seen = new ArrayList<>();

    /** The demo paper (one question of each type, composite 6 with children 61-63), answers seeded. */
    @Before
    public void load() {
        paper = new ParserDemoData(RuntimeEnvironment.getApplication()).getAssetDemoData().getData();
        AnswerBean saved = new AnswerBean("B");
        saved.setQuestionId(1);
        QuestionAnswerReViewBean review = new QuestionAnswerReViewBean();
        review.setQuestionId(5);
        review.setScore(15);
        util.paperAddAnswer(paper, Collections.singletonList(saved), Collections.singletonList(review), new Action1<AnswerBean>() {
            @Override
            public void call(AnswerBean a) {
                seen.add(a);
            }
        }, new Action1<PaperBean>() {
            @Override
            public void call(PaperBean p) {
            }
        });
        // The static index is cleared and rebuilt after seeding, so q() finds the same beans that
        // paperAddAnswer filled.
        QuestionsSource.clear();
        new QuestionsSource().initData(paper);
        new QuestionsSource().checkData(new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
            }
        });
    }

    private QuestionsBean q(int id) {
        for (QuestionsIndexBean i : QuestionsSource.indexQuestions) {
            if (i.getQuestion().getId() == id) return i.getQuestion();
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no question " + id);
    }

    private void answer(int id, String text) {
        q(id).getUserAnswer().setAnswer(text);
    }

    private void answerAll() {
        answer(2, "ABD");
        answer(3, "A");
        answer(4, "[{\"num\":1,\"answer\":\"北京\"},{\"num\":2,\"answer\":\"H2O\"}]");
        answer(7, "[{\"num\":1,\"answer\":[\"B\"]},{\"num\":2,\"answer\":[\"A\"]},{\"num\":3,\"answer\":[\"C\"]}]");
        answer(5, "封装、继承、多态");
        answer(61, "C");
        answer(62, "[{\"num\":1,\"answer\":\"int\"}]");
        answer(63, "把两倍赋给 b");
    }

    /**
     * Reads r[0] right after the call, so this only works if hasAllAnswer calls its callback
     * before returning.
     */
    private boolean all() {
        final boolean[] r = new boolean[1];
        util.hasAllAnswer(QuestionsSource.indexQuestions, new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                r[0] = b;
            }
        });
        return r[0];
    }

    @Test
    public void paperAddAnswerFillsEveryLeafWithTheSavedAnswerOrAnEmptyOne() {
        // 9 leaves, 9 seeded answers. Question 1 picks up the saved answer by its question id, and
        // child 61 carries the paper code P500.
        assertEquals(9, seen.size());
        assertEquals("B", q(1).getUserAnswer().getAnswer());
        assertEquals("P500", q(61).getUserAnswer().getPaperCode());
        // A fresh answer has one empty entry per blank (2 for question 4) or one empty pick list
        // per row (3 for question 7).
        assertEquals("[{\"num\":1,\"answer\":\"\"},{\"num\":2,\"answer\":\"\"}]", q(4).getUserAnswer().getAnswer());
        assertEquals("[{\"num\":1,\"answer\":[]},{\"num\":2,\"answer\":[]},{\"num\":3,\"answer\":[]}]", q(7).getUserAnswer().getAnswer());
        // Only question 5 has a review, so question 1's review stays null.
        assertEquals(15, q(5).getUserAnswerReview().getScore());
        assertNull(q(1).getUserAnswerReview());
    }

    @Test
    public void hasAllAnswerNeedsEveryBlankAndEveryMatchingRow() {
        // Right after seeding, only question 1 has text, so the check is false.
        assertFalse(all());
        answerAll();
        assertTrue(all());
        // One empty blank out of two is enough to make the paper incomplete again.
        answer(4, "[{\"num\":1,\"answer\":\"北京\"},{\"num\":2,\"answer\":\"\"}]");
        assertFalse(all());
        answer(4, "[{\"num\":1,\"answer\":\"北京\"},{\"num\":2,\"answer\":\"H2O\"}]");
        // One matching row with an empty pick list does the same.
        answer(7, "[{\"num\":1,\"answer\":[\"B\"]},{\"num\":2,\"answer\":[]},{\"num\":3,\"answer\":[\"C\"]}]");
        assertFalse(all());
    }

    @Test
    public void rightAndWrongPerType() {
        answerAll();
        assertTrue(util.questionIsRight(q(1)));
        answer(1, "A");
        assertFalse(util.questionIsRight(q(1)));
        // Multiple choice ignores the order of picks (DBA matches ABD), but a subset such as AB is
        // wrong.
        answer(2, "DBA");
        assertTrue(util.questionIsRight(q(2)));
        answer(2, "AB");
        assertFalse(util.questionIsRight(q(2)));
        assertTrue(util.questionIsRight(q(3)));
        // a blank takes any one of its accepted alternatives
        assertTrue(util.questionIsRight(q(4)));
        // Alternatives here are 北京 or 北京市 and H2O or h2o, so both answer sets pass, while 上海 in
        // blank 1 fails.
        answer(4, "[{\"num\":1,\"answer\":\"北京市\"},{\"num\":2,\"answer\":\"h2o\"}]");
        assertTrue(util.questionIsRight(q(4)));
        answer(4, "[{\"num\":1,\"answer\":\"上海\"},{\"num\":2,\"answer\":\"H2O\"}]");
        assertFalse(util.questionIsRight(q(4)));
        assertTrue(util.questionIsRight(q(7)));
        // Row 1 holding two picks, B and A, counts as wrong even though B is correct.
        answer(7, "[{\"num\":1,\"answer\":[\"B\",\"A\"]},{\"num\":2,\"answer\":[\"A\"]},{\"num\":3,\"answer\":[\"C\"]}]");
        assertFalse(util.questionIsRight(q(7)));
    }

    @Test
    public void uploadJsonHoldsTheAnsweredQuestionsWithTheNextSeat() {
        HomeworkInfoBean info = new HomeworkInfoBean();
        info.setId(301);
        info.setBatchCoursesId(353);
        // Seat 1 is set here, but each row must carry seat 2, one more than the stored value.
        info.setSeatNo(1);
        paper.setHomeworkInfo(info);
        // Question 4 keeps only blank 1 filled, which is enough for it to be uploaded.
        answer(4, "[{\"num\":1,\"answer\":\"北京\"},{\"num\":2,\"answer\":\"\"}]");
        final String[] json = new String[1];
        util.answerToUploadJson(paper, QuestionsSource.indexQuestions, new Action1<String>() {
            @Override
            public void call(String s) {
                json[0] = s;
            }
        });
        JsonArray rows = JsonParser.parseString(json[0]).getAsJsonArray();
        // Only question 1 (saved B) and question 4 (one blank filled) count as answered; the other
        // seeded answers are empty, so they are left out.
        assertEquals(2, rows.size());
        JsonObject first = rows.get(0).getAsJsonObject();
        assertEquals(1, first.get("questionId").getAsInt());
        assertEquals("B", first.get("answer").getAsString());
        assertEquals("P500", first.get("paperCode").getAsString());
        assertEquals(2, first.get("seatNo").getAsInt());
        assertEquals(301, first.get("homeWorkId").getAsInt());
        assertEquals(353, first.get("batchCoursesId").getAsInt());
        assertEquals(4, rows.get(1).getAsJsonObject().get("questionId").getAsInt());
    }
}
