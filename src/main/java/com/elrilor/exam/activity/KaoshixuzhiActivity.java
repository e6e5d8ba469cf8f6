/*
 * Shows the exam notice text to the candidate and sends them on to ShijuanxinxiActivity once they
 * confirm. onCreate reads the exam entry from the intent, wires the checkbox, turns the confirm
 * button off, and then loads the notice with KaoshixuzhiTask while a dialog is showing. The button
 * is enabled only while the checkbox is ticked. A click passes the same entry forward under
 * "intent_data" and closes this page.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.KaoshixuzhiTask;
import com.elrilor.exam.views.ToastExam;

public class KaoshixuzhiActivity extends BaseExamActivity {

    @BindView(R.id.id_cb)
    CheckBox idCb;
    @BindView(R.id.id_queren)
    AppCompatButton idQueren;
    @BindView(R.id.id_kaoshixuzhi_text)
    TextView idKaoshixuzhiText;

    KaoshiliebiaoBean kaoshiliebiaoBean;
    FetchDataDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoshixuzhi);
        ButterKnife.bind(this);

        // The previous page must pass a KaoshiliebiaoBean under "intent_data"; the title call
        // below dereferences it.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(kaoshiliebiaoBean.getExamPlanName());
        // The listener is registered first, and then the button is forced off. This makes the
        // confirm button start disabled whatever its layout state, until the box is ticked.
        initCb();
        querenEnable(false);
        dialog = new FetchDataDialog(this, "正在获取");
        fetchData();
    }

    private void fetchData() {
        // The notice is requested by the entry's exam plan id, and the response is a String.
        KaoshixuzhiTask<String> task = new KaoshixuzhiTask<>(this, kaoshiliebiaoBean.getExamPlanId());
        task.request(new IDataListener<String>() {
            @Override
            public void success(String responseData) {
                // The response is treated as HTML markup and rendered as styled text, not shown as
                // raw tags.
                idKaoshixuzhiText.setText(Html.fromHtml(responseData));
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                // On failure only a toast appears; the confirm button still works once the box is
                // ticked.
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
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

    private void initCb() {
        idCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change of the checkbox is mirrored straight onto the confirm button's
                // enabled state.
                querenEnable(isChecked);
            }
        });
    }

    /**
     * Sets the button's enabled state to the value of isChecked.
     */
    private void querenEnable(boolean isChecked) {
        if (isChecked) {
            idQueren.setEnabled(true);
        } else {
            idQueren.setEnabled(false);
        }
    }

    @OnClick(R.id.id_queren)
    public void onViewClicked() {
        // Forwards the exam entry unchanged to the next page under the same "intent_data" key.
        Intent intent = new Intent(this,ShijuanxinxiActivity.class);
        intent.putExtra("intent_data",kaoshiliebiaoBean);
        startActivity(intent);
        // finish() removes this page from the back stack, so pressing back from the next page does
        // not return to the notice.
        finish();
    }
}
