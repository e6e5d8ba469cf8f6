/*
 * Checks the taken-exams list on the main screen. Its first row shows the score, and tapping it
 * opens KaoshichengjiActivity. That screen, built from the tap's intent, is expected to show the
 * score and the pass mark once its totals load.
 */
package com.elrilor.exam.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.Signed;
import com.elrilor.exam.activity.KaoshichengjiActivity;
import com.elrilor.exam.activity.MainExamActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class YikaoliebiaoFragmentTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void takenExamsShowTheScoreAndTheScoreScreenItsDetails() throws Exception {
        Signed.in();
        MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
        RecyclerView list = a.findViewById(R.id.id_yikao_container).findViewById(R.id.recyclerview);
        // Row 0 has a view holder only after the list data arrives and the row is bound.
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("78", ((TextView) row.itemView.findViewById(R.id.id_paper_text)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KaoshichengjiActivity.class.getName(), next.getComponent().getClassName());

        KaoshichengjiActivity score = Robolectric.buildActivity(KaoshichengjiActivity.class, next).setup().get();
        TextView total = score.findViewById(R.id.id_shijuanzongfen);
        // Once the paper total is filled in, the score details have loaded and the other fields
        // can be checked.
        Await.until(() -> total.getText().length() > 0);
        // The same score as the list row, now with the unit suffix.
        assertEquals("78分", ((TextView) score.findViewById(R.id.id_defen)).getText().toString());
        assertEquals("60分", ((TextView) score.findViewById(R.id.id_jigefenshu)).getText().toString());
    }
}
