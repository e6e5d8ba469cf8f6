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
import com.elrilor.exam.activity.MainExamActivity;
import com.elrilor.exam.activity.ZhunkaozhengLoginActivity;
import com.elrilor.exam.bean.KaoshiliebiaoBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class KekaoliebiaoFragmentTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void availableExamsAreListedAndARowOpensTheExamPassword() throws Exception {
        Signed.in();
        MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
        RecyclerView list = a.findViewById(R.id.id_kekao_container).findViewById(R.id.recyclerview);
        Await.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("高等数学", ((TextView) row.itemView.findViewById(R.id.id_subject_name)).getText().toString());
        assertEquals("立即开考", ((TextView) row.itemView.findViewById(R.id.id_paper_text)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhunkaozhengLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, ((KaoshiliebiaoBean) next.getSerializableExtra("intent_data")).getId());
    }
}
