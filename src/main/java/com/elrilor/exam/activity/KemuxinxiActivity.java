/*
 * Shows the subject and the candidate's identity details before an exam, and hands the candidate
 * on to the notice page. The subject and admission ticket number come from the exam entry in the
 * intent. The ID number, name and sex come from the account singleton's current user. Confirming
 * forwards the entry to KaoshixuzhiActivity and closes this page.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.UserInfoBean;

public class KemuxinxiActivity extends BaseExamActivity {

    @BindView(R.id.id_kaoshikemu)
    TextView idKaoshikemu;
    @BindView(R.id.id_zhunkaozhenghao)
    TextView idZhunkaozhenghao;
    @BindView(R.id.id_zhengjianhao)
    TextView idZhengjianhao;
    @BindView(R.id.id_xingming)
    TextView idXingming;
    @BindView(R.id.id_xingbie)
    TextView idXingbie;
    @BindView(R.id.id_queren)
    AppCompatButton idQueren;

    KaoshiliebiaoBean kaoshiliebiaoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kemuxinxi);
        ButterKnife.bind(this);
        // Requires a KaoshiliebiaoBean under "intent_data"; without it the title call fails.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(kaoshiliebiaoBean.getExamPlanName());

        info();
    }

    private void info() {
        idKaoshikemu.setText(kaoshiliebiaoBean.getExamSubjectName());
        idZhunkaozhenghao.setText(kaoshiliebiaoBean.getExamCardNo());

        // Reads the user stored at login; this page assumes a user has been set, because the
        // fields are read without a null check.
        UserInfoBean userinfo = AccountExam.getInstance().getUserinfo();
        idZhengjianhao.setText(userinfo.getIdCard());
        idXingming.setText(userinfo.getNickName());
        idXingbie.setText(userinfo.getSex());
    }

    @OnClick(R.id.id_queren)
    public void onViewClicked() {
        // Passes the same entry on under "intent_data", and finish() keeps this page off the back
        // stack.
        Intent intent = new Intent(this,KaoshixuzhiActivity.class);
        intent.putExtra("intent_data",kaoshiliebiaoBean);
        startActivity(intent);
        finish();
    }
}
