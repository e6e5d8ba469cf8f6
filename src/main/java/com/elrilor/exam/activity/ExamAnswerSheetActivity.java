/*
 * Answer sheet of an exam, with three ways to hand the paper in: the user's button, the countdown
 * reaching its end, and a forced hand-in from the static flag or an ExamForceSubmitBus event. Each
 * way writes its own RecordUtil entry and then calls submit. The submitting flag lets only one
 * upload run at a time. The answers are built as JSON from the shared QuestionsSource paper and
 * index list, uploaded with ZhengjuantijiaoTask, and on success the shared source is cleared and
 * the main screen is brought back.
 */
package com.elrilor.exam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.eventbus.ExamForceSubmitBus;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.constant.SomeConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.NotAllDoneDialog;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.library.questions.utils.PaperUtil;
import com.elrilor.exam.request.ZhengjuantijiaoTask;
import com.elrilor.exam.utils.RecordUtil;
import com.elrilor.exam.views.ToastExam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Answer sheet of the exam: a grid of the questions (answered and marked ones coloured), a tap
 * jumps back (result 100 + intent_jump_index), and the hand-in. When the time is up or the server
 * forces it, the paper is handed in without asking.
 */
public class ExamAnswerSheetActivity extends BaseExamActivity {
    /**
     * Set true in onCreate; being static, it is shared by every instance and outlives this one.
     */
    public static boolean answersheetIsShown;
    /**
     * Read at creation and at the countdown's end to turn the hand-in into a forced one; this
     * class only reads it.
     */
    public static boolean forceSubmit;

    /**
     * Builds the upload JSON and checks answer and mark state for the whole list.
     */
    private final PaperUtil paperUtil = new PaperUtil();
    private KaoshiliebiaoBean kaoshiliebiaoBean;
    private FetchDataDialog dialog;
    /**
     * Set in submit and cleared only when the upload fails or the network drops. A time-up, forced
     * or manual hand-in made while an upload is running therefore sends no second request.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before title and countdownView are used, since the base class looks them up
        // inside setContentView.
        setContentView(R.layout.activity_exam_answer_sheet);
        answersheetIsShown = true;
        // The arrangement's id is sent with every record and with the upload, so the extra must be
        // present.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(R.string.datika_exam);
        dialog = new FetchDataDialog(this, "正在交卷");
        initList();

        findViewById(R.id.id_jiaojuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiaojuan();
            }
        });

        // The exam screen's countdown goes on here; when it ends the paper goes in.
        long remainTime = getIntent().getLongExtra("exam_time_count_down", 0);
        // The listener is set before the start branch below, so a countdown that ends on its own
        // still reaches timeUp.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                timeUp();
            }
        });
        // Forced hand-in wins over the clock. A missing exam_time_count_down extra reads as 0, so
        // the sheet then hands in at once as a time-up.
        if (forceSubmit) {
            forceSubmit();
        } else if (remainTime <= 0) {
            timeUp();
        } else {
            countdownView.start(remainTime);
        }
    }

    private void initList() {
        RecyclerView list = findViewById(R.id.recyclerview);
        // Five numbered cells per row.
        list.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is built over QuestionsSource.indexQuestions itself, the same list the click
        // handler and the hand-in read.
        BaseQuickAdapter<QuestionsIndexBean, BaseViewHolder> adapter = new BaseQuickAdapter<QuestionsIndexBean, BaseViewHolder>(R.layout.exam_answer_sheet_item, QuestionsSource.indexQuestions) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionsIndexBean item) {
                TextView text = helper.getView(R.id.id_text);
                // Stored indexes start at 0, so index 0 is shown as "1".
                text.setText(String.valueOf(item.getIndex() + 1));
                AnswerBean answer = item.getQuestion().getUserAnswer();
                // Mark takes priority: a question that is both answered and marked gets the mark
                // background.
                if (answer != null && answer.isBiaoji()) {
                    text.setBackgroundResource(R.drawable.exam_sheet_item_mark);
                    text.setTextColor(ContextCompat.getColor(ExamAnswerSheetActivity.this, android.R.color.white));
                } else if (paperUtil.questionHasAnswer(item.getQuestion())) {
                    text.setBackgroundResource(R.drawable.exam_sheet_item_done);
                    text.setTextColor(ContextCompat.getColor(ExamAnswerSheetActivity.this, android.R.color.white));
                } else {
                    text.setBackgroundResource(R.drawable.exam_sheet_item_normal);
                    text.setTextColor(ContextCompat.getColor(ExamAnswerSheetActivity.this, R.color.exam_text_dark));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent i = new Intent();
                // Sends the item's stored index rather than the grid position, so the caller jumps
                // to that question.
                i.putExtra("intent_jump_index", QuestionsSource.indexQuestions.get(position).getIndex());
                setResult(SomeConstant.resultCodeFromAnswerSheet, i);
                finish();
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Hand-in by the user: asks first when a question is unanswered or still marked.
     */
    private void jiaojuan() {
        // A one-element array lets the anonymous callbacks set a flag that is read after both
        // calls.
        final boolean[] ask = new boolean[1];
        // The callback value is taken as "some question is unanswered".
        paperUtil.hasAllDoneExam(QuestionsSource.indexQuestions, new Action1<Boolean>() {
            @Override
            public void call(Boolean notAllDone) {
                ask[0] = notAllDone;
            }
        });
        // OR-ed in, so a marked question asks for confirmation even when every question has an
        // answer.
        paperUtil.hasMarkExam(QuestionsSource.indexQuestions, new Action1<Boolean>() {
            @Override
            public void call(Boolean marked) {
                ask[0] = ask[0] || marked;
            }
        });
        // In both branches the manual hand-in record is written just before submit; in the dialog
        // branch that happens only once the user confirms.
        if (ask[0]) {
            new NotAllDoneDialog(this).show(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    RecordUtil.getInstance(getApplicationContext()).jiaojuan(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode());
                    submit();
                }
            });
        } else {
            RecordUtil.getInstance(getApplicationContext()).jiaojuan(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode());
            submit();
        }
    }

    /**
     * A pending forced hand-in turns the time-up into a forced one, so only the forced record is
     * written.
     */
    private void timeUp() {
        if (forceSubmit) {
            forceSubmit();
            return;
        }
        // Checked before the record is written, so a countdown ending during an upload writes no
        // time-up entry.
        if (submitting) return;
        RecordUtil.getInstance(getApplicationContext()).jiaojuanShijiandao(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode());
        submit();
    }

    private void forceSubmit() {
        if (submitting) return;
        RecordUtil.getInstance(getApplicationContext()).jiaojuanQiangzhi(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode());
        submit();
    }

    /**
     * Can arrive at any point after onCreate because the base class registered this instance; the
     * submitting check inside forceSubmit drops repeats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveForceSubmit(ExamForceSubmitBus bus) {
        forceSubmit();
    }

    private void submit() {
        if (submitting) return;
        // Set before the JSON is built, so the countdown or bus firing while the callback runs
        // returns early.
        submitting = true;
        paperUtil.answerToUploadJsonExam(QuestionsSource.paper, QuestionsSource.indexQuestions, new Action1<String>() {
            @Override
            public void call(String answerJson) {
                upload(answerJson);
            }
        });
    }

    /**
     * A success and an empty reply both count as accepted. A failure only toasts the message, and
     * leaves submitting false so the user can press hand-in again.
     */
    private void upload(String answerJson) {
        new ZhengjuantijiaoTask<Object>(this, kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode(), answerJson).request(new IDataListener<Object>() {
            @Override
            public void success(Object responseData) {
                toMain();
            }

            // The server answers a hand-in with code "1" and no data.
            @Override
            public void empty() {
                toMain();
            }

            @Override
            public void failure(String errofInfo) {
                // Clearing the flag lets the next hand-in attempt go through.
                submitting = false;
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
                // The "正在交卷" dialog stays up from the request's start to its end.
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
                // Losing the network also re-allows a hand-in, as a failure does.
                submitting = false;
            }
        });
    }

    /**
     * Back to the main screen, which closes the exam above it and reloads its lists (onNewIntent).
     */
    private void toMain() {
        new ToastExam().showCenterToast(getApplicationContext(), getString(R.string.jiaojuanchenggong));
        // QuestionsSource is static shared state; it is emptied only after the paper has been
        // accepted.
        QuestionsSource.clear();
        Intent intent = new Intent(this, MainExamActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
