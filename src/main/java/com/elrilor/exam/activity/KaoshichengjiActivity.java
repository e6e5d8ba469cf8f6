/*
 * Shows the result of one finished exam: the total score, the passing score, the exam's time span
 * and the candidate's own score. onCreate reads the exam entry from the starting intent and then
 * calls fetchData. fetchData asks KaoshiChengjiTask for the exam details and keeps a
 * FetchDataDialog on screen during the request. When the request succeeds, initView fills the four
 * text views. Two of them come from the response and two come from the entry passed in.
 */
package com.elrilor.exam.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.KaoshiChengjiTask;
import com.elrilor.exam.utils.DataUtils;
import com.elrilor.exam.utils.TimeUtilExam;
import com.elrilor.exam.views.ToastExam;

public class KaoshichengjiActivity extends BaseExamActivity {

    @BindView(R.id.id_kaoshishijian)
    TextView idKaoshishijian;
    @BindView(R.id.id_shijuanzongfen)
    TextView idShijuanzongfen;
    @BindView(R.id.id_jigefenshu)
    TextView idJigefenshu;
    @BindView(R.id.id_defen)
    TextView idDefen;

    /**
     * Progress dialog that fetchData shows when the request starts and hides when it ends; it must
     * be created before fetchData runs.
     */
    FetchDataDialog dialog;
    KaoshiliebiaoBean kaoshiliebiaoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoshichengji);
        ButterKnife.bind(this);
        // Clears the shared static question source before this page loads, so no questions from an
        // earlier session remain there.
        QuestionsSource.clear();
        dialog = new FetchDataDialog(this, "正在获取");

        // The starting activity must put a KaoshiliebiaoBean under "intent_data"; if the extra is
        // missing, the cast yields null and the next line fails.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(kaoshiliebiaoBean.getExamPlanName());

        fetchData();
    }

    private void fetchData() {
        // The result request uses the entry's getId(), not its exam plan id, which is what the
        // notice page uses.
        KaoshiChengjiTask<KaoshixinxiBean> task = new KaoshiChengjiTask<>(this, kaoshiliebiaoBean.getId());
        task.request(new IDataListener<KaoshixinxiBean>() {
            @Override
            public void success(KaoshixinxiBean responseData) {
                initView(responseData);
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                // A failed request only shows a centred toast, so the score fields keep their
                // layout text.
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
                // Returning true from start() and end() comes after the dialog call; the meaning
                // of the return value belongs to the task's listener contract.
                dialog.show();
                return true;
            }

            @Override
            public boolean end() {
                dialog.dismiss();
                return true;
            }

            @Override
            public void connected() {

            }

            @Override
            public void wifi() {

            }

            @Override
            public void mobile() {

            }

            @Override
            public void disConnected() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView(KaoshixinxiBean responseData) {
        TimeUtilExam timeUtilExam = new TimeUtilExam();
        // The time text is formatted by TimeUtilExam from the entry's begin and end times, not
        // from the response.
        idKaoshishijian.setText(timeUtilExam.kaoshiChengjitime(kaoshiliebiaoBean.getExamBeginTime(), kaoshiliebiaoBean.getExamEndTime()));
        // The numbers get the unit suffix "分" appended, so a total of 100 shows as "100分".
        idShijuanzongfen.setText(responseData.getTotalScore() + "分");
        idJigefenshu.setText(responseData.getPassScore() + "分");
        DataUtils dataUtils = new DataUtils();
        // The candidate's score comes from the exam entry through DataUtils, not from the response
        // data.
        String defen = dataUtils.kaoshichengji(kaoshiliebiaoBean);
        // An empty score string leaves the field blank instead of showing a bare "分"; for example
        // "85" becomes "85分" and "" stays "".
        if (TextUtils.isEmpty(defen)) {
            idDefen.setText("");
        } else {
            idDefen.setText(defen + "分");
        }
    }
}
