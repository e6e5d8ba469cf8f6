/*
 * Login page for one exam entry: the card number from the list item is shown read-only, and the
 * user types a password. The button sends the item id and the password through
 * LoginZhunkaozhengTask while a dialog is shown. An empty response counts as a successful login;
 * it is recorded and opens KemuxinxiActivity with the same item. A failure shows its message in a
 * centered toast.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.LoginZhunkaozhengTask;
import com.elrilor.exam.utils.RecordUtil;
import com.elrilor.exam.views.ToastExam;

public class ZhunkaozhengLoginActivity extends BaseExamActivity {

    @BindView(R.id.id_zhunkaozheng)
    EditText idZhunkaozheng;
    @BindView(R.id.id_kaoshimima)
    EditText idKaoshimima;
    @BindView(R.id.id_jinrukaoshi)
    AppCompatButton idJinrukaoshi;
    private KaoshiliebiaoBean kaoshiliebiaoBean;
    private FetchDataDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhunkaozheng_login);
        ButterKnife.bind(this);

        dialog = new FetchDataDialog(this, "登录中");

        // The list item must be present under "intent_data"; the title, the card number and the
        // login request all read it.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(kaoshiliebiaoBean.getExamPlanName());

        idZhunkaozheng.setText(kaoshiliebiaoBean.getExamCardNo());
        // The card number is fixed by the list item, so the password is the only input the user
        // edits.
        idZhunkaozheng.setEnabled(false);

        // Focus goes straight to the password field.
        idKaoshimima.requestFocus();

        if (ExamConstant.examDebug) {
        }
    }


    /**
     * Left empty; the title text is set directly in onCreate.
     */
    protected void initMTitle(TextView title) {
    }

    @OnClick(R.id.id_jinrukaoshi)
    public void onViewClicked() {

        // The password is sent as typed, with no local check for length or content.
        String pwd = idKaoshimima.getText().toString();
        if (pwd == null) pwd = "";

        new LoginZhunkaozhengTask(this, kaoshiliebiaoBean.getId(), pwd).request(new IDataListener() {
            @Override
            public void success(Object responseData) {


            }

            @Override
            public void empty() {
                // Records the login, passes the same list item on, and finishes so that going back
                // skips this page.
                RecordUtil.getInstance(getApplicationContext()).zhunkaozhengLogin(kaoshiliebiaoBean.getId());
                Intent intent = new Intent(ZhunkaozhengLoginActivity.this, KemuxinxiActivity.class);
                intent.putExtra("intent_data", kaoshiliebiaoBean);
                startActivity(intent);
                finish();
            }

            @Override
            public void failure(String errofInfo) {
                // The request's error text is shown as given.
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public void disConnected() {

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
            public boolean start() {
                dialog.show();
                return true;
            }

            @Override
            public boolean end() {
                dialog.dismiss();
                return false;
            }
        });
    }
}
