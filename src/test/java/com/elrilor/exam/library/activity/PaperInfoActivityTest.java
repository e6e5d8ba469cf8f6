package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elrilor.exam.Await;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.fragment.HomeworkOnlineFragment;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaperInfoActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(18765);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static Intent homework(int resourceId) {
        return new Intent(RuntimeEnvironment.getApplication(), PaperInfoActivity.class)
                .putExtra("access_token", "student1-demo-token")
                .putExtra("resource_id", resourceId)
                .putExtra("batch_course_id", 353)
                .putExtra("user_id", 1);
    }

    @Test
    public void onlineHomeworkFillsTheHeaderAndShowsTheOnlineFragment() throws Exception {
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(301)).setup().get();
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(f instanceof HomeworkOnlineFragment);
        assertEquals("第一章在线作业(手动组卷)", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("总分：100分", ((TextView) a.findViewById(R.id.zongfen)).getText().toString());
        assertEquals("作业占比：20.0%", ((TextView) a.findViewById(R.id.zuoyezhanbi)).getText().toString());
        assertEquals("3次", ((TextView) a.findViewById(R.id.yunxuzuoda)).getText().toString());
    }

    @Test
    public void startAnsweringOpensTheQuestionsWithThePaperAndEmptyAnswers() throws Exception {
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(302)).setup().get();
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        final TextView start = (TextView) a.findViewById(R.id.answer_immediately_btn);
        Await.until(() -> start.hasOnClickListeners());
        start.performClick();
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        PaperBean paper = (PaperBean) next.getSerializableExtra("paper");
        assertEquals("P501", paper.getPaperCode());
        assertEquals(302, paper.getHomeworkInfo().getId());
        QuestionsBean blank = paper.getPaperParts().get(0).getSections().get(3).getQuestions().get(0);
        assertEquals("[{\"num\":1,\"answer\":\"\"}]", blank.getUserAnswer().getAnswer());
    }
}
