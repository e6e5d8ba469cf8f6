/*
 * Checks how QuestionsSource flattens the demo paper and moves through it. load() clears the
 * static lists, loads the paper, registers a type listener that records every type id it reports,
 * validates the data, and sets up the first question. The first test checks the flat leaf index
 * and the drawer grid, which interleaves part and section headers. The second test steps with
 * previous, next and jump, calling initQuestion after each move, and checks parent and child links
 * and the recorded type sequence.
 */
package com.elrilor.exam.library.questions.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class QuestionsSourceTest {
    private final QuestionsSource source = new QuestionsSource();
    /**
     * Type ids in the order the listener reported them, starting with the one from initQuestion in
     * load().
     */
    private final List<Integer> types = new ArrayList<>();

    @Before
    public void load() {
        QuestionsSource.clear();
        source.initData(new ParserDemoData(RuntimeEnvironment.getApplication()).getAssetDemoData().getData());
        source.setOnQuestionTypeChangeListener(new QuestionsSource.OnQuestionTypeChangeListener() {
            @Override
            public void changeType(int typeId) {
                types.add(typeId);
            }
        });
        source.checkData(new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
                assertTrue(ok);
            }
        });
        // Moves only change the index; initQuestion is what loads the question at that index, so
        // the tests call it after each move before reading the current question.
        source.initQuestion();
    }

    @Test
    public void indexListsLeafQuestionsInPaperOrderAndTheGridAddsPartAndSectionHeads() {
        // Leaves in paper order: question 7 comes before 5 because it closes part one, and
        // composite 6 appears only as its children 61 to 63.
        int[] ids = {1, 2, 3, 4, 7, 5, 61, 62, 63};
        assertEquals(ids.length, QuestionsSource.indexQuestions.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], QuestionsSource.indexQuestions.get(i).getQuestion().getId());
            assertEquals(i, QuestionsSource.indexQuestions.get(i).getIndex());
        }
        List<QuestionIndexForGridBean> grid = QuestionsSource.indexLeftDrawerQuestions;
        // 9 leaves plus 9 headers: one part head at 0, section heads at 1, 3, 5, 7 and 9, the
        // second part head at 11, and its section heads at 12 and 14.
        assertEquals(18, grid.size());
        assertTrue(grid.get(0).isHeader);
        assertEquals(0, grid.get(0).getHeadLevel());
        assertEquals("一、单选题", grid.get(1).getHeader());
        assertEquals(1, grid.get(1).getHeadLevel());
        assertEquals(1, grid.get(2).getT().getQuestion().getId());
        assertEquals("第二部分 主观题", grid.get(11).getHeader());
        assertEquals(63, grid.get(17).getT().getQuestion().getId());
    }

    @Test
    public void movingStopsAtBothEndsAndChildQuestionsCarryTheirParent() {
        assertTrue(source.isFirst());
        // At index 0, previous refuses to move and returns false; the current question stays 1,
        // which has no parent.
        assertFalse(source.previous());
        assertEquals(1, source.currentQuestion().getId());
        assertNull(source.currentParentQuestion());

        assertTrue(source.next());
        source.initQuestion();
        assertEquals(2, source.currentQuestion().getId());

        // Index 6 is child 61, whose parent is composite 6.
        assertTrue(source.jump(6));
        source.initQuestion();
        assertTrue(source.currentQuestionHasParent());
        assertEquals(61, source.currentQuestion().getId());
        assertEquals(6, source.currentParentQuestion().getId());

        // With 9 leaves, indexes run from 0 to 8, so 9 is rejected and 8 is accepted.
        assertFalse(source.jump(9));
        assertTrue(source.jump(8));
        source.initQuestion();
        assertTrue(source.isEnd());
        assertFalse(source.next());
        assertEquals(8, QuestionsSource.index);
        assertEquals(63, source.currentChildQuestion().getId());
        // the type notice follows the parent: single, multiple, then composite
        assertEquals("[1, 2, 6]", types.toString());
    }
}
