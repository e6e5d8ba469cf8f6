/*
 * Shows the answer sheet for the current paper: a sectioned grid of question indices and a submit
 * button, both fed from the shared QuestionsSource state. Tapping a question returns its index to
 * the caller through setResult and closes the sheet. Submitting first asks PaperUtil whether every
 * question has an answer, and asks the user through a dialog if not. It then converts the answers
 * to JSON and uploads them with AddAnswerRecordListTask, while the button moves through busy,
 * success or error states. On success it bumps the finished-attempt counter, opens the result
 * screen and posts event-bus messages.
 */
package com.elrilor.exam.library.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.adapter.QuestionIndexSectionAdapter;
import com.elrilor.exam.library.bean.eventbus.ActivityClose;
import com.elrilor.exam.library.bean.eventbus.RecordUserAnswerBus;
import com.elrilor.exam.library.bean.eventbus.StudentStudyRecordBus;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionIndexForGridBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.constant.SomeConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.NotAllDoneDialog;
import com.elrilor.exam.library.questions.request.AddAnswerRecordListTask;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.library.questions.utils.AppLanguage;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AnswerSheetActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView paperName;
    private RecyclerView list;
    private ProgressBar progressBar;
    private TextView submitBtn;
    /**
     * Created in onCreate before initData; both the completeness check and the JSON conversion for
     * the upload go through this instance.
     */
    private PaperUtil paperUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_sheet);
        paperName = (TextView) findViewById(R.id.keguantidefen);
        list = (RecyclerView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        submitBtn = (TextView) findViewById(R.id.querenjiaojuan);
        // The activity itself is the listener, and onClick dispatches on the view id; the upload
        // state methods detach this listener and attach it again.
        submitBtn.setOnClickListener(this);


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
        title.setText(R.string.datika);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Has to exist before any submit tap can reach querenjiaojuan.
        paperUtil = new PaperUtil();

        initData();
    }

    private void initData() {
        initTitle();
        initList();
    }

    private void initList() {
        // The column count comes from an integer resource, so it can differ per resource
        // configuration without code changes.
        list.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.answer_sheet_grid_item_count)));
        // The adapter is given the shared list itself, so adapter positions map one to one onto
        // QuestionsSource.indexLeftDrawerQuestions, which must be filled before this screen opens.
        final List<QuestionIndexForGridBean> mData = QuestionsSource.indexLeftDrawerQuestions;
        QuestionIndexSectionAdapter mAdapter = new QuestionIndexSectionAdapter(this, R.layout.item_questionindex_drawer_grid_item_content, R.layout
                .item_questionindex_drawer_section_head, mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionIndexForGridBean mySection = mData.get(position);
                // Section header rows share the position space with question cells, so taps on
                // headers are ignored.
                if (!mySection.isHeader) {
                    QuestionsIndexBean bean = mySection.getT();
                    Intent i = new Intent();
                    i.putExtra("intent_jump_index", bean.getIndex());
                    // The caller reads the "intent_jump_index" extra under this result code to
                    // jump to that question; the sheet closes right away.
                    setResult(SomeConstant.resultCodeFromAnswerSheet, i);
                    finish();
                }
            }
        });
        list.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // AppLanguage is initialised on every resume, not only on create, so it runs again each
        // time the screen comes back to the foreground.
        AppLanguage al = new AppLanguage();
        al.init(this);
    }

    private void initTitle() {
        // Requires QuestionsSource.paper to be set before the activity starts, because this runs
        // during onCreate.
        paperName.setText(QuestionsSource.paper.getPaperName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.querenjiaojuan) {
            querenjiaojuan();
        }
    }

    //点击确认交卷
    private void querenjiaojuan() {
        // The answer arrives through the callback: true submits at once, false shows the
        // confirmation dialog first.
        paperUtil.hasAllAnswer(QuestionsSource.indexQuestions, new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (b) {
                    submit();
                } else {
                    showNoticeNotAllDoneDialog();
                }
            }
        });
    }

    private void showNoticeNotAllDoneDialog() {
        // Confirming in the dialog dismisses it and submits anyway, so an incomplete sheet can
        // still be handed in.
        new NotAllDoneDialog(AnswerSheetActivity.this).show(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submit();
            }
        });
    }

    private void uploadAnswerStart() {
        // The button text is cleared while the progress bar runs, so it reads as busy, and it takes
        // no taps until the upload ends.
        submitBtn.setText("");
        progressBar.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(null);
    }

    private void uploadAnswerEnd() {
        submitBtn.setText(getResources().getString(R.string.toast_tjiaochenggong));
        progressBar.setVisibility(View.INVISIBLE);
        // After a successful upload the click listener stays removed, so the same answers cannot be
        // submitted twice. On error the listener comes back, so the user can retry.
        submitBtn.setOnClickListener(null);
    }

    private void uploadAnswerError(String errofInfo) {
        // The error text replaces the button label, and this activity becomes the click listener
        // again so the user can retry.
        submitBtn.setText(errofInfo);
        progressBar.setVisibility(View.INVISIBLE);
        submitBtn.setOnClickListener(this);
    }

    /**
     * 提交操作：把用户答案转换成 JSON 后上传到服务器
     */
    private void submit() {
        // The button is locked before the JSON conversion starts, so a second tap during
        // conversion or upload does nothing.
        uploadAnswerStart();

        paperUtil.answerToUploadJson(QuestionsSource.paper, QuestionsSource.indexQuestions, new Action1<String>() {
            @Override
            public void call(String jsonAnswer) {
                uploadAnswerRecord(jsonAnswer);
            }
        });
    }

    //提交服务器
    private void uploadAnswerRecord(final String jsonAnswer) {

        PaperBean paper = QuestionsSource.paper;
        final int homeworkID = paper.getHomeworkInfo().getId();
        final String paperCode = paper.getPaperCode();
        // userID and token are static fields that PaperInfoActivity fills from its launch intent,
        // so they hold whatever that activity last received.
        int userID = PaperInfoActivity.userID;
        // The uploaded seatNo is the stored value plus one; for example, a stored 0 is sent as 1.
        // The same value also goes into the RecordUserAnswerBus posted on success.
        final int seatNo = paper.getHomeworkInfo().getSeatNo() + 1;
        String token = PaperInfoActivity.token;
        AddAnswerRecordListTask task = new AddAnswerRecordListTask(this, token, jsonAnswer, homeworkID, paperCode, userID, seatNo);
        task.request(
                new IDataListener<Object>() {
                    @Override
                    public void success(Object responseData) {//成功以后的操作
                        // The order is: the button shows success, then the result screen opens and
                        // this activity finishes, then the event-bus messages are posted.
                        uploadAnswerEnd();
                        toQuestionAnswerResultActivity();

                        //发布答题记录已提交的消息
                        RecordUserAnswerBus recordUserAnswerBus = new RecordUserAnswerBus(15, paperCode, seatNo, homeworkID);
                        // The StudentStudyRecordBus posted next is handled by
                        // PaperInfoActivity.saveStuentStudyRecord, which sends a study record on a
                        // background thread.
                        EventBus.getDefault().post(recordUserAnswerBus);
                        //发布学习记录
                        EventBus.getDefault().post(new StudentStudyRecordBus(3, 100, "100"));
                    }

                    @Override
                    public void empty() {//空的话

                    }

                    @Override
                    public void failure(String errofInfo) {//失败
                        uploadAnswerError(errofInfo);
                    }
                }, new IStateListener() {
                    @Override
                    public boolean start() {
                        return true;
                    }

                    @Override
                    public boolean end() {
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
                        // A lost network connection is shown like a failed upload, and the button
                        // is re-enabled for a retry.
                        uploadAnswerError(getString(R.string.wuwangluo));
                    }
                }
        );
    }

    public void toQuestionAnswerResultActivity() {
        // A static, shared counter that is incremented before the result screen opens.
        QuestionsSource.doneSeatNo++;
        Intent i = new Intent(this, QuestionAnswerResultFromSubmitActivity.class);
        // Posted before the result screen starts, so every screen subscribed to ActivityClose gets
        // it first.
        EventBus.getDefault().post(new ActivityClose());
        startActivity(i);
        finish();
    }

}
