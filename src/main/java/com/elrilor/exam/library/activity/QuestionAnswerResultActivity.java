/*
 * Result screen after answering. It shows the objective score and, depending on the paper's review
 * and history, either the subjective score, a combined total or a waiting notice. Below that is
 * the same sectioned question grid as the answer sheet, fed from the shared QuestionsSource paper
 * and index list. Tapping a question returns its index through setResult. Both back and the
 * toolbar go through backBtnAction, which subclasses override to change where leaving leads.
 */
package com.elrilor.exam.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.adapter.QuestionIndexSectionResultAdapter;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperReview;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.constant.SomeConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.utils.AppLanguage;

import java.util.List;

public class QuestionAnswerResultActivity extends AppCompatActivity {
    private TextView keguantidefen;
    private TextView zhuguanti;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_result);


        keguantidefen = (TextView) findViewById(R.id.keguantidefen);
        zhuguanti = (TextView) findViewById(R.id.zhuguanti);

        list = (RecyclerView) findViewById(R.id.list);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.datijieguo);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backBtnAction();
            }
        });

        initText();

        initList();
    }

    /**
     * Single exit point for both toolbar navigation and the back key; the base version only closes
     * the screen.
     */
    protected void backBtnAction() {
        finish();
    }

    /**
     * 初始化纯文本的信息
     */
    private void initText() {
        PaperBean paperBean = QuestionsSource.paper;

        PaperReview paperReview = paperBean.getPaperReview();
        // Without a review nothing is filled in, and the layout's own texts remain.
        if (null != paperReview) {
            keguantidefen = (TextView) findViewById(R.id.keguantidefen);
            zhuguanti = (TextView) findViewById(R.id.zhuguanti);

            String keguanfenshu = paperReview.getObjectiveScore() + "";
            // The objective score goes through the format string and then Html.fromHtml, so the
            // resource can carry markup.
            String objectText = String.format(getString(R.string.nindekeguantidefenwei), keguanfenshu);
            keguantidefen.setText(Html.fromHtml(objectText));


            // The subjective score appears only when there are subjective questions, a history
            // exists and its check status is exactly "1".
            if (paperReview.getSubjectiveCount() > 0 &&
                    null != paperBean.getPaperHistroy() &&
                    paperBean.getPaperHistroy().getCheckStatus().equals("1")
                    ) //有主观题并且主观题老师已经批过了
            {
                //主观题的分
                String zhuguanfenshu = paperBean.getPaperHistroy().getSubjectiveScore() + "";
                String subjectText = String.format(getString(R.string.nindezhuguantidefenwei), zhuguanfenshu);
                zhuguanti.setText(Html.fromHtml(subjectText));
            } else if (paperReview.getSubjectiveCount() == 0) //没有主观题
            {
                // With no subjective questions, the second line is hidden and the first line shows
                // the overall score instead; setHeight takes pixels.
                zhuguanti.setText("");
                zhuguanti.setVisibility(View.GONE );
                keguantidefen.setHeight(160);
                String text =getString(R.string.nindezuoyedefenwei)+ paperReview.getScore()+ getString(R.string.fen);
                keguantidefen.setText(text);
            } else {
                // Reached when subjective questions exist but the history is missing or not
                // checked; for example, a subjective count of 2 with check status "0" shows the
                // waiting notice.
                zhuguanti.setText(R.string.qingdengdailaoshiduizhugantipingfen);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLanguage al = new AppLanguage();
        al.init(this);
    }

    private void initList() {

        list.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.answer_sheet_grid_item_count)));
        // The same shared list as on the answer sheet, so adapter positions map directly onto it.
        final List<QuestionIndexForGridBean> mData = QuestionsSource.indexLeftDrawerQuestions;
        QuestionIndexSectionResultAdapter mAdapter = new QuestionIndexSectionResultAdapter(this, R.layout.item_questionindex_drawer_grid_item_content, R.layout
                .item_questionindex_drawer_section_head, mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionIndexForGridBean mySection = mData.get(position);
                if (!mySection.isHeader) {
                    QuestionsIndexBean bean = mySection.getT();
                    jumpToIndex(bean.getIndex());
                }
            }
        });
        list.setAdapter(mAdapter);
    }

    /**
     * 点击跳页
     * @param index
     */
    public void jumpToIndex(int index){
        Intent i = new Intent();
        i.putExtra("intent_jump_index",index);
        // Uses the same result code and extra as AnswerSheetActivity, so the caller handles both
        // screens the same way.
        setResult(SomeConstant.resultCodeFromAnswerSheet,i);
        finish();
    }


    @Override
    public void onBackPressed() {
        // The back key goes through backBtnAction, so subclasses redirect it together with the
        // toolbar.
        backBtnAction();
    }
}
