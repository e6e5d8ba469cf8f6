/*
 * Walks the pre-exam flow end to end for exam row 1001. It goes through the exam-password screen
 * with a wrong then a right password, then the details screen, the notice screen with its
 * checkbox, the paper info screen, and finally the intent that opens ExamActivity. Each screen is
 * built by hand from the intent the previous one started, with next waiting for that intent and
 * checking it. The last asserts tie the paper code, the countdown extra and the exam info extra to
 * what the final intent carries.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.Signed;
import com.elrilor.exam.library.questions.bean.PaperBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ZhunkaozhengLoginActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    /**
     * Idles briefly, then waits until an intent is recorded. It consumes the intent, fails if it
     * targets another activity, and returns it so the next screen can be built.
     */
    private static Intent next(Activity a, Class<?> expected) throws Exception {
        Await.idle(10); // lets ButterKnife enable clicks again
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void examPasswordDetailsNoticeAndPaperInfoLeadIntoTheExam() throws Exception {
        Signed.in();
        Intent row = new Intent().putExtra("intent_data", Signed.row(1001));
        ZhunkaozhengLoginActivity login = Robolectric.buildActivity(ZhunkaozhengLoginActivity.class, row).setup().get();
        // The ticket number is filled in from the exam row before any input.
        assertEquals("KZ2024001001", ((EditText) login.findViewById(R.id.id_zhunkaozheng)).getText().toString());
        ((EditText) login.findViewById(R.id.id_kaoshimima)).setText("1234");
        login.findViewById(R.id.id_jinrukaoshi).performClick();
        // A wrong exam password keeps the user on this screen with an error toast, so the same
        // screen is reused for the second try.
        Await.until(() -> "考场密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.id_kaoshimima)).setText("8888");
        login.findViewById(R.id.id_jinrukaoshi).performClick();

        KemuxinxiActivity details = Robolectric.buildActivity(KemuxinxiActivity.class, next(login, KemuxinxiActivity.class)).setup().get();
        assertEquals("张三", ((TextView) details.findViewById(R.id.id_xingming)).getText().toString());
        details.findViewById(R.id.id_queren).performClick();

        KaoshixuzhiActivity notice = Robolectric.buildActivity(KaoshixuzhiActivity.class, next(details, KaoshixuzhiActivity.class)).setup().get();
        TextView text = notice.findViewById(R.id.id_kaoshixuzhi_text);
        Await.until(() -> text.getText().toString().contains("考试须知"));
        // Confirm stays disabled until the checkbox is ticked.
        assertFalse(notice.findViewById(R.id.id_queren).isEnabled());
        notice.findViewById(R.id.id_cb).performClick();
        notice.findViewById(R.id.id_queren).performClick();

        ShijuanxinxiActivity info = Robolectric.buildActivity(ShijuanxinxiActivity.class, next(notice, ShijuanxinxiActivity.class)).setup().get();
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Enter is tapped only after it is enabled and the info list has more than two rows;
        // tapping earlier would not start the exam.
        Await.until(() -> info.findViewById(R.id.id_jinrukaoshi).isEnabled() && rows.getAdapter().getItemCount() > 2);
        info.findViewById(R.id.id_jinrukaoshi).performClick();
        Intent exam = next(info, ExamActivity.class);
        PaperBean paper = (PaperBean) exam.getSerializableExtra("paper");
        assertEquals("P500-A1001", paper.getPaperCode());
        // The countdown extra must equal the paper's total time.
        assertEquals(paper.getTotalTime(), exam.getIntExtra("exam_time_count_down", -1));
        assertTrue(exam.hasExtra("intent_kaoshixinxi"));
    }
}
