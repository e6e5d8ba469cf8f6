/*
 * Covers the homework info screen for three resource ids, each started through homework with a
 * token for student1, course batch 353 and user 1. Homework 301 is checked for its header, its
 * online fragment, and opening a recorded attempt, which is first sent with a plain URL request.
 * Homework 302 is checked for starting to answer, including the paper and blank answers placed in
 * the QuestionsActivity intent. Homework 303 is checked for the offline flow of empty, input and
 * list fragments, with a photo picked, long-pressed and uploaded.
 */
package com.elrilor.exam.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.elrilor.exam.Await;
import com.elrilor.exam.StandIn;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.fragment.HomeworkOfflineEmptyFragment;
import com.elrilor.exam.library.fragment.HomeworkOfflineInputFragment;
import com.elrilor.exam.library.fragment.HomeworkOfflineListFragment;
import com.elrilor.exam.library.fragment.HomeworkOnlineFragment;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

@RunWith(RobolectricTestRunner.class)
public class PaperInfoActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    /**
     * Builds the intent whose extras PaperInfoActivity reads; resourceId selects which homework is
     * loaded.
     */
    static Intent homework(int resourceId) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), PaperInfoActivity.class)
                .putExtra("access_token", StandIn.token("student1", "123456"))
                .putExtra("resource_id", resourceId)
                .putExtra("batch_course_id", 353)
                .putExtra("user_id", 1);
    }

    @Test
    public void onlineHomeworkFillsTheHeaderAndShowsTheOnlineFragment() throws Exception {
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(301)).setup().get();
        // Waits for a fragment in the frame before checking its type and the header.
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(f instanceof HomeworkOnlineFragment);
        assertEquals("第一章在线作业(手动组卷)", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("总分：100分", ((TextView) a.findViewById(R.id.zongfen)).getText().toString());
        // The ratio is shown with one decimal place.
        assertEquals("作业占比：20.0%", ((TextView) a.findViewById(R.id.zuoyezhanbi)).getText().toString());
        assertEquals("3次", ((TextView) a.findViewById(R.id.yunxuzuoda)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1280dp") // room below the header for the list of attempts
    public void tappingAnAttemptOpensItsResultAndTheAnswerButtonKeepsItsText() throws Exception {
        // one hand-in of homework 301 at the stand-in, as the answer sheet sends it
        String answers = "[{\"homeWorkId\":301,\"paperCode\":\"P500\",\"questionId\":1,\"answer\":\"B\"}]";
        // Sends the hand-in as a GET, with the JSON URL-encoded in the query string, to the
        // address in the exam.server property. The stream is closed at once because only the side
        // effect is needed.
        new URL(System.getProperty("exam.server") + "/studyapi/api/answerRecord/addAnswerRecordListApp?access_token="
                + StandIn.token("student1", "123456") + "&answerRecordJson=" + URLEncoder.encode(answers, "UTF-8")).openStream().close();
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(301)).setup().get();
        // The list view may not exist until the data loads, hence the null check before the cast;
        // the tall screen qualifier lets row 0 be laid out.
        Await.until(() -> a.findViewById(R.id.chengjimingxi_list) != null
                && ((RecyclerView) a.findViewById(R.id.chengjimingxi_list)).findViewHolderForAdapterPosition(0) != null);
        TextView start = (TextView) a.findViewById(R.id.answer_immediately_btn);
        assertEquals("立即作答", start.getText().toString());
        ((RecyclerView) a.findViewById(R.id.chengjimingxi_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(QuestionAnswerResultFromHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening an attempt must leave the answer button's text unchanged.
        assertEquals("立即作答", start.getText().toString());
    }

    @Test
    public void startAnsweringOpensTheQuestionsWithThePaperAndEmptyAnswers() throws Exception {
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(302)).setup().get();
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        final TextView start = (TextView) a.findViewById(R.id.answer_immediately_btn);
        // The button gets its listener only after loading, so clicking earlier would do nothing.
        Await.until(() -> start.hasOnClickListeners());
        start.performClick();
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        PaperBean paper = (PaperBean) next.getSerializableExtra("paper");
        assertEquals("P501", paper.getPaperCode());
        assertEquals(302, paper.getHomeworkInfo().getId());
        // The first question of section 3 in part 0 is expected to carry a user answer with one
        // entry, numbered 1, whose answer is empty.
        QuestionsBean blank = paper.getPaperParts().get(0).getSections().get(3).getQuestions().get(0);
        assertEquals("[{\"num\":1,\"answer\":\"\"}]", blank.getUserAnswer().getAnswer());
    }

    @Test
    @Config(qualifiers = "h1280dp") // room below the header for the list of hand-ins
    public void offlineHomeworkUploadsThePickedPhotosAndListsTheHandInUnmarked() throws Exception {
        final PaperInfoActivity a = Robolectric.buildActivity(PaperInfoActivity.class, homework(303)).setup().get();
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeworkOfflineEmptyFragment);
        a.findViewById(R.id.submit).performClick();
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeworkOfflineInputFragment);
        Fragment input = a.getSupportFragmentManager().findFragmentById(R.id.frame);
        // a view made again for the same fragment keeps one picker tile
        a.getSupportFragmentManager().beginTransaction().detach(input).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(input).commitNow();
        RecyclerView tiles = (RecyclerView) input.getView().findViewById(R.id.recyclerview);
        assertEquals(1, tiles.getAdapter().getItemCount());

        // A three-byte temp file with a .png suffix is passed in as the picked photo.
        File photo = File.createTempFile("page", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Passes the picker's result straight to the fragment, in the form PhotoPicker returns it.
        input.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // a long press on the photo turns on delete mode and removes nothing
        Await.until(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        // Both events share the down time, so they form one gesture, and holding past the
        // long-press timeout triggers the long click.
        long down = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Await.idle(ViewConfiguration.getLongPressTimeout() + 200);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Await.idle(10);
        // Two tiles remain, the photo and the picker tile, so the long press removed nothing.
        assertEquals(2, tiles.getAdapter().getItemCount());
        input.getView().findViewById(R.id.submit).performClick();

        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeworkOfflineListFragment);
        // The list fragment receives the updated homework info in its arguments under
        // homework_info.
        HomeworkInfoBean info = (HomeworkInfoBean) a.getSupportFragmentManager().findFragmentById(R.id.frame).getArguments().getSerializable("homework_info");
        assertEquals(1, info.getStudentHomeWorkResult().size());
        // The new hand-in has check status "0", which the list shows with the not-scored text
        // checked below.
        assertEquals("0", info.getStudentHomeWorkResult().get(0).getCheckStatus());
        assertTrue(info.getStudentHomeWorkResult().get(0).getStudentHomeWorksAttachs().get(0).getAttachUrl().endsWith(".png"));
        View list = a.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        Await.until(() -> list.findViewById(R.id.evaluation_score) != null);
        assertEquals("暂未评分", ((TextView) list.findViewById(R.id.evaluation_score)).getText().toString());
    }
}
