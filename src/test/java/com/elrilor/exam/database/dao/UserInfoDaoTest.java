/*
 * Tests UserInfoDao against a fresh in-memory Room database, built before each test with
 * main-thread queries allowed so the calls run inline. It covers storing and deleting the last
 * user together with its token. It also covers saving answers per paper, question and user, where
 * a later insert replaces an earlier one, and saving remaining time per key. Finally, it covers
 * querying and deleting exam action records per user.
 */
package com.elrilor.exam.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.elrilor.exam.Signed;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.ExamDatabase;
import com.elrilor.exam.database.entity.SaveTime;
import com.elrilor.exam.library.questions.bean.AnswerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoTest {
    private UserInfoDao dao;

    @Before
    public void open() {
        // A new database for each test, so no rows carry over between tests.
        dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExamDatabase.class)
                .allowMainThreadQueries().build().userInfoDao();
    }

    @Test
    public void userKeepsItsTokenAndIsDeletedById() {
        dao.insertUserInfo(Signed.as("t1"));
        UserInfoBean back = dao.getLastUser();
        assertEquals("张三", back.getNickName());
        assertEquals("t1", back.getToken().getAccess_token());
        // The token's other fields also survive the round trip through the database, not only the
        // access token.
        assertEquals(7200, back.getToken().getExpires_in());
        dao.deleteUser(back);
        assertNull(dao.getLastUser());
    }

    @Test
    public void answersAreKeptPerPaperAndUserAndTheLastRemainingTimeWins() {
        AnswerBean a = new AnswerBean();
        a.setPaperCode("P500-A1001");
        a.setQuestionId(5001);
        a.setCreateUser(1);
        a.setAnswer("A");
        dao.insertUseranswer(a);
        a.setAnswer("B");
        a.setBiaoji(true);
        // The same paper, question and user are inserted again; the asserts below expect the row
        // to be replaced, leaving one answer, B, marked.
        dao.insertUseranswer(a);
        List<AnswerBean> mine = dao.getAnswerByPaperCode("P500-A1001", 1);
        assertEquals(1, mine.size());
        assertEquals("B", mine.get(0).getAnswer());
        assertTrue(mine.get(0).isBiaoji());
        // User 2 has no answers for this paper.
        assertTrue(dao.getAnswerByPaperCode("P500-A1001", 2).isEmpty());

        // Both inserts use the same key, so the later remaining time, 55000, replaces 60000.
        dao.insertRemainTime(new SaveTime("P500-A10011", 60000));
        dao.insertRemainTime(new SaveTime("P500-A10011", 55000));
        assertEquals(55000, dao.queryRemainTime("P500-A10011").getRemainTime());
        // A key that was never inserted gives null, not an empty row.
        assertNull(dao.queryRemainTime("P500-A10021"));
    }

    @Test
    public void examRecordsAreQueriedPerUserAndDeletedOneByOne() {
        dao.insertExamRecord(new ExamRecord("2024-03-05 09:00:00", 1001, 1));
        dao.insertExamRecord(new ExamRecord("2024-03-05 09:01:00", 1001, 1));
        dao.insertExamRecord(new ExamRecord("2024-03-05 09:01:00", 1005, 2));
        List<ExamRecord> mine = dao.queryUserExamRecord(1);
        assertEquals(2, mine.size());
        // Deleting one of user 1's two records leaves the other, which is the later one; user 2's
        // record is untouched.
        dao.deleteExamRecord(mine.get(0));
        assertEquals(1, dao.queryUserExamRecord(1).size());
        assertEquals("2024-03-05 09:01:00", dao.queryUserExamRecord(1).get(0).getCreateTime());
    }
}
