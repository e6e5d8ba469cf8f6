/*
 * Checks the available-exams list inside the main screen's exam tab. One test waits for three
 * rows, checks the second row's subject and button text, and taps it to start
 * ZhunkaozhengLoginActivity with that row. The other asks for the next page and removes the list
 * fragment before the reply arrives. It collects every RxJava error reported through RxJavaHooks
 * to check that the late page is dropped without one.
 */
package com.elrilor.exam.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.Signed;
import com.elrilor.exam.activity.MainExamActivity;
import com.elrilor.exam.activity.ZhunkaozhengLoginActivity;
import com.elrilor.exam.bean.KaoshiliebiaoBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;


@RunWith(RobolectricTestRunner.class)
public class KekaoliebiaoFragmentTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void availableExamsAreListedAndARowOpensTheExamPassword() throws Exception {
        Signed.in();
        MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
        RecyclerView list = a.findViewById(R.id.id_kekao_container).findViewById(R.id.recyclerview);
        // Waits for both the count and position 1 being bound, since a view holder exists only
        // once its row is laid out.
        Await.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("高等数学", ((TextView) row.itemView.findViewById(R.id.id_subject_name)).getText().toString());
        assertEquals("立即开考", ((TextView) row.itemView.findViewById(R.id.id_paper_text)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhunkaozhengLoginActivity.class.getName(), next.getComponent().getClassName());
        // The row travels as a serializable extra under intent_data; the second row has id 1001.
        assertEquals(1001, ((KaoshiliebiaoBean) next.getSerializableExtra("intent_data")).getId());
    }

    @Test
    public void aPageThatArrivesAfterTheListViewIsGoneIsDropped() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Routes RxJava errors into this list instead of the default handler; the reset in finally
        // gives later tests the default hooks back.
        RxJavaHooks.setOnError(errors::add);
        try {
            Signed.in();
            MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
            Fragment exams = a.getSupportFragmentManager().findFragmentById(R.id.content);
            // The list is a child fragment of the exam tab fragment, so it is found through that
            // fragment's child manager.
            KaoshiliebiaoFragment available = (KaoshiliebiaoFragment) exams.getChildFragmentManager().findFragmentById(R.id.id_kekao_container);
            Await.until(() -> available.data.size() == 3);
            // Starts loading the next page, and the removal on the next line happens before the
            // reply comes back.
            available.onLoadMoreRequested();
            exams.getChildFragmentManager().beginTransaction().remove(available).commitNow();
            // Waits a fixed two seconds so the page reply has time to reach the removed fragment.
            long end = System.currentTimeMillis() + 2000;
            Await.until(() -> System.currentTimeMillis() > end);
            // An empty list means the late reply caused no error.
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaHooks.reset();
        }
    }
}
