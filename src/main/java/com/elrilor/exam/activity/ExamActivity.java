/*
 * Runs one timed exam screen: it hosts two question fragments, loads the paper from the launching
 * intent on a background thread and shows it through QuestionPresentExam. Every move between
 * questions, whether by button, swipe or answer-sheet result, first records the end of the current
 * question. QuestionsSource then calls change(), which refreshes the header and mark button, saves
 * the current answer and records the start of the new question. A countdown resumes from a
 * remaining time stored per paper and user, saves that time and calls ExamUpload at each interval,
 * and opens the answer sheet when it ends. Static state on ExamAnswerSheetActivity and
 * QuestionsSource is read and written here as well as by those classes.
 */
package com.elrilor.exam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.github.nisrulz.sensey.Sensey;
import com.github.nisrulz.sensey.TouchTypeDetector;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.database.entity.SaveTime;
import com.elrilor.exam.dialog.PopExam;
import com.elrilor.exam.eventbus.ExamForceSubmitBus;
import com.elrilor.exam.html.QuestionPresentExam;
import com.elrilor.exam.html.QuestionsFragmentExam;
import com.elrilor.exam.html.QuestionsParentFragmentExam;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.bean.AnswerBean;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.PaperPartsBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.bean.QuestionsIndexBean;
import com.elrilor.exam.library.questions.bean.SectionsBean;
import com.elrilor.exam.library.questions.constant.QuestionType;
import com.elrilor.exam.library.questions.constant.SomeConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.ExamExitDialog;
import com.elrilor.exam.utils.ExamUpload;
import com.elrilor.exam.utils.RecordUtil;
import com.elrilor.exam.views.ToastExam;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment interaction listeners and View.OnClickListener are implemented with empty bodies;
 * the listener that does work is change(), which QuestionsSource calls when the question changes.
 */
public class ExamActivity extends BaseExamActivity implements QuestionsFragment.OnFragmentInteractionListener, QuestionsParentFragment.OnFragmentInteractionListener, View.OnClickListener, QuestionsSource.OnQuestionChangeListener {

    QuestionsFragmentExam questionsFragment;
    QuestionsParentFragmentExam questionsParentFragment;
    QuestionPresentExam questionsPresent;
    @BindView(R.id.btn_previous)
    AppCompatTextView btnPrevious;
    @BindView(R.id.btn_biaoji)
    AppCompatTextView btnBiaoji;
    @BindView(R.id.btn_next)
    AppCompatTextView btnNext;
    @BindView(R.id.id_tixing_text)
    TextView idTixingText;
    @BindView(R.id.id_fenzhi_text)
    TextView idFenzhiText;
    @BindView(R.id.id_tihao_text)
    TextView idTihaoText;
    /**
     * Built on an io thread by dataFromIntent, so it stays null until loading runs; show() checks
     * for that null before use.
     */
    public QuestionsSource questionsSource;
    public KaoshiliebiaoBean kaoshiliebiaoBean;
    /**
     * Exam length in minutes from the intent, defaulting to 10 when the extra is missing;
     * initTimeCountDown turns it into milliseconds.
     */
    private int examTimeCountDown;
    private PopExam pop;
    private ExamExitDialog exitDialog;
    private ExamUpload examUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        // Sensey has to be initialised before initSensey starts touch-type detection on it.
        Sensey.getInstance().init(this);
        initSensey();
        // Both extras are read before twoViewControl, because QuestionPresentExam takes them in
        // its constructor.
        examTimeCountDown = getIntent().getIntExtra("exam_time_count_down", 10);
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        // Order matters: the fragments must exist before twoViewControl hands them to
        // QuestionPresentExam, and questionsPresent must exist before obtainData registers it as a
        // listener.
        initQuestionsFragment();
        initQuestionsParentFragment();
        twoViewControl();
        questionsPresent.setCountdownView(countdownView);
        obtainData();
        // obtainData delivers its results on the main thread, after onCreate returns, so
        // examUpload is already set when the interval listener first uses it.
        examUpload = new ExamUpload(this, kaoshiliebiaoBean.getExamPlanId(), kaoshiliebiaoBean.getId(), kaoshiliebiaoBean.getExamSubjectId());

    }

    @Override
    protected void initMToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitExam();
            }
        });
    }

    /**
     * Set by the upload callback when the exam is forcibly submitted; once true, every later
     * onResume sends the user back to the answer sheet.
     */
    private boolean forceSubmit = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The answer-sheet flags are static, so they are reset each time this screen is visible
        // again.
        ExamAnswerSheetActivity.answersheetIsShown = false;
        ExamAnswerSheetActivity.forceSubmit = false;
        if (forceSubmit) {
            questionsPresent.toAnswerSheet();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sensey's touch detector receives events only through this call, so without it onSwipe
        // would never fire.
        Sensey.getInstance().setupDispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    public void initSensey() {
        Sensey.getInstance().startTouchTypeDetection(getApplicationContext(), new TouchTypeDetector.TouchTypListener() {
            @Override
            public void onTwoFingerSingleTap() {

            }

            @Override
            public void onThreeFingerSingleTap() {

            }

            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onScroll(int i) {

            }

            @Override
            public void onSwipe(int i) {
                switch (i) {
                    // A right swipe goes to the previous question and a left swipe to the next. For
                    // a matching question, swipe navigation is skipped and only the buttons move
                    // on. The first-question notice still shows for a right swipe either way.
                    case TouchTypeDetector.SWIPE_DIR_RIGHT:
                        firtQuestionNotice();
                        if (questionsSource.currentChildQuestion().getInternalTypeId() != QuestionType.lianxian) {
                            recordQuestionEnd();
                            questionsPresent.previousQuestion();
                        }
                        break;
                    case TouchTypeDetector.SWIPE_DIR_LEFT:
                        if (questionsSource.currentChildQuestion().getInternalTypeId() != QuestionType.lianxian) {
                            recordQuestionEnd();
                            questionsPresent.nextQuestion();
                        }
                        break;
                }
            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onSingleTap() {

            }
        });
    }

    private void recordQuestionEnd() {
        // Called before each move, so the end is logged against the question being left; change()
        // logs the start of the next one.
        RecordUtil.getInstance(ExamActivity.this).questionEnd(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode(), questionsSource.currentChildQuestion().getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sensey.getInstance().stop();
    }

    @Override
    public void onBackPressed() {
        exitExam();
    }

    protected void exitExam() {
        // The dialog is created once and reused; pressing back or the toolbar arrow while it is
        // showing dismisses it instead.
        if (exitDialog == null) {
            exitDialog = new ExamExitDialog(this);
        }
        if (exitDialog.isShow()) {
            exitDialog.alertDialog.dismiss();
        } else {
            exitDialog.show(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // On confirm, the exit is recorded while QuestionsSource.paper is still set,
                    // and only then is the static question state cleared and the screen finished.
                    RecordUtil.getInstance(getApplicationContext()).tuichukaoshi(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode());

                    exitDialog.alertDialog.dismiss();
                    QuestionsSource.clear();
                    finish();
                }
            });
        }
    }

    private void dataFromIntent() {
        // Runs on an io thread from obtainData; both listeners are registered before initData, so
        // any notification it sends reaches questionsPresent and change().
        questionsSource = new QuestionsSource();
        questionsSource.setOnQuestionTypeChangeListener(questionsPresent);
        questionsSource.setQuestionChangeListener(this);
        PaperBean paper = (PaperBean) getIntent().getSerializableExtra("paper");
        questionsSource.initData(paper);
    }

    private void obtainData() {
        // The map step runs on the io scheduler. map returns null, which RxJava 1 passes to
        // onNext, and show() then runs on the main thread. onCompleted comes after it and starts
        // the timer only once the paper is loaded. If parsing fails, onError shows the same toast
        // as show() and the timer never starts.
        Observable.just("")
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {

                        dataFromIntent();
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        initTimeCountDown(countdownView);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        new ToastExam().showCenterToast(getApplicationContext(), "数据不正确");
                    }

                    @Override
                    public void onNext(Object o) {
                        show();
                    }
                });
    }

    private void show() {

        // Guards against loading having failed to create the source; checkData then decides
        // whether the parsed paper can be shown.
        if (questionsSource == null) {
            new ToastExam().showCenterToast(getApplicationContext(), "数据不正确");
        } else {
            questionsSource.checkData(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        questionsPresent.show(questionsSource);
                    } else {
                        new ToastExam().showCenterToast(getApplicationContext(), "数据不正确");
                    }
                }
            });
        }

    }

    protected void twoViewControl() {

        FrameLayout q = findViewById(R.id.questions_container);
        FrameLayout qp = findViewById(R.id.questions_parent_container);

        // Receives both containers with their fragments, this activity, the exam bean, the length
        // in minutes and the exam-info extra from the intent.
        questionsPresent = new QuestionPresentExam(q, questionsFragment, qp, questionsParentFragment, this, kaoshiliebiaoBean, examTimeCountDown, (KaoshixinxiBean) getIntent().getSerializableExtra("intent_kaoshixinxi"));
    }

    private void initQuestionsParentFragment() {
        questionsParentFragment = QuestionsParentFragmentExam.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is committed asynchronously, so the fragment is attached on a later
        // main-thread pass.
        fragmentManager.beginTransaction().add(R.id.questions_parent_container, questionsParentFragment).commit();
    }

    @MainThread
    private void initQuestionsFragment() {
        questionsFragment = QuestionsFragmentExam.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.questions_container, questionsFragment).commit();
    }

    public void initTimeCountDown(final CountdownView countdownView) {


        Observable.just(1).map(new Func1<Integer, Long>() {
            @Override
            public Long call(Integer integer) {
                // The stored row is keyed by paper code followed by user id, e.g. paper "P1" and
                // user 42 give "P142", which is the same key saveCountdownTime writes.
                SaveTime saveTime = DBExam.getInstance(getApplicationContext()).getDb().userInfoDao().queryRemainTime(QuestionsSource.paper.getPaperCode() + AccountExam.getInstance().getUserinfo().getId());
                // A missing row becomes 0, which the subscriber treats as "no saved time".
                return saveTime == null ? 0 : saveTime.getRemainTime();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long remainTime) {
                        // Full exam time in milliseconds; the default 10 minutes gives 10 * 60 *
                        // 1000 = 600000.
                        long time = examTimeCountDown * 60 * 1000;

                        // A saved value replaces the full time, so a restarted exam resumes where
                        // it left off, e.g. 125000 ms saved starts the countdown at 125000.
                        if (remainTime != 0) {
                            time = remainTime;
                        }
                        countdownView.start(time);
                    }
                });


        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // If the answer sheet is already open, the end of the countdown does not open it
                // again.
                if (!ExamAnswerSheetActivity.answersheetIsShown) {
                    questionsPresent.toAnswerSheet();
                }
            }
        });
        // The same constant sets both how often this fires and the used time passed to ExamUpload.
        countdownView.setOnCountdownIntervalListener(ExamConstant.exam_upload_server_interval, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                // The remaining time is stored before each upload so that a restart can resume
                // from it.
                saveCountdownTime();
                int useTime = ExamConstant.exam_upload_server_interval;
                examUpload.start(useTime, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Forced submission sets both this screen's flag and the answer sheet's
                        // static flag, so either screen can react.
                        forceSubmit = true;
                        ExamAnswerSheetActivity.forceSubmit = true;
                        new ToastExam().showCenterToast(getApplicationContext(), "已经被强制提交");
                        if (ExamAnswerSheetActivity.answersheetIsShown) {
                            // An answer sheet that is already open learns of the submission
                            // through EventBus, because the countdown end skips it.
                            EventBus.getDefault().post(new ExamForceSubmitBus());
                        }
                        countdownView.stop();
                        // Restarting at 50 ms makes onEnd fire almost at once, which opens the
                        // answer sheet unless it is already shown.
                        countdownView.start(50);
                    }
                });
            }
        });
    }

    private void saveCountdownTime() {
        Observable.just(1).map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                // Without a loaded paper there is no key to save under, so nothing is written.
                if (QuestionsSource.paper != null) {
                    // countdownView.getRemainTime() is read from the io thread when the map step
                    // runs.
                    SaveTime time = new SaveTime(QuestionsSource.paper.getPaperCode() + AccountExam.getInstance().getUserinfo().getId(), countdownView.getRemainTime());
                    DBExam.getInstance(getApplicationContext()).getDb().userInfoDao().insertRemainTime(time);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void change(QuestionsBean q) {
        // Runs for each new current question: mark button, header texts, then the start record for
        // that question's id.
        biaoStatusChange();
        tixingTihaoFenzhiText();
        RecordUtil.getInstance(ExamActivity.this).questionStart(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode(), q.getId());
    }

    private void tixingTihaoFenzhiText() {
        // The index bean supplies the part and section positions that locate the header data
        // inside QuestionsSource.paper.
        QuestionsIndexBean indexQ = questionsSource.getIndexQ();
        int partIndex = indexQ.getNumPaperPart();
        int sectionIndex = indexQ.getNumSection();

        PaperPartsBean partsBean = QuestionsSource.paper.getPaperParts().get(partIndex);
        SectionsBean sectionsBean = partsBean.getSections().get(sectionIndex);

        String sectionName = sectionsBean.getSectionName();
        // The section label takes the 1-based position of the section in the list, followed by its
        // name.
        idTixingText.setText(ExamConstant.examQuestionIndex(indexQ.getNumSectionInList() + 1) + sectionName);
        idFenzhiText.setText("(" + sectionsBean.getDescription() + ")");

        // QuestionsSource.index is zero-based, e.g. index 9 of 20 questions gives "10/20", and the
        // span enlarges only "10" to 1.5 times.
        String index = "" + (QuestionsSource.index + 1);
        String indexStr = index + "/" + QuestionsSource.indexQuestions.size();
        SpannableString span = new SpannableString(indexStr);

        span.setSpan(new RelativeSizeSpan(1.5f), 0, index.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        idTihaoText.setText(span);

    }

    private void biaoStatusChange() {
        // The button shows the mark on the index question's answer, while the stored row below is
        // the current child question's answer.
        btnBiaoji.setSelected(questionsSource.getIndexQ().getQuestion().getUserAnswer().isBiaoji());
        Observable.just(1)
                .map(new Func1<Integer, Object>() {
                    @Override
                    public Object call(Integer integer) {
                        // The answer is stamped with the user id and written on an io thread; a
                        // failure is only printed, leaving the question flow unchanged.
                        AnswerBean userAnswer = questionsSource.currentChildQuestion().getUserAnswer();
                        userAnswer.setCreateUser(AccountExam.getInstance().getUserinfo().getId());
                        DBExam.getInstance(getApplicationContext()).getDb().userInfoDao().insertUseranswer(userAnswer);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.btn_previous)
    public void onBtnPreviousClicked() {
        // The first-question popup is shown before the move is attempted, and the end record is
        // still written.
        firtQuestionNotice();
        recordQuestionEnd();
        questionsPresent.previousQuestion();
    }

    private void firtQuestionNotice() {

        if (questionsSource.isFirst()) {
            // A new popup is built each time, anchored to the previous button.
            pop = new PopExam(this);
            pop.firstQuestion(btnPrevious);
        }
    }

    @OnClick(R.id.btn_biaoji)
    public void onBtnBiaojiClicked() {
        QuestionsIndexBean indexBean = questionsSource.getIndexQ();
        // The flag is flipped first, so biaoStatusChange and the check below both see the new
        // state.
        indexBean.getQuestion().getUserAnswer().setBiaoji(!indexBean.getQuestion().getUserAnswer().isBiaoji());
        biaoStatusChange();
        // Marking and unmarking are recorded as separate events against the current child
        // question.
        if (questionsSource.getIndexQ().getQuestion().getUserAnswer().isBiaoji()) {
            RecordUtil.getInstance(ExamActivity.this).mark(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode(), questionsSource.currentChildQuestion().getId());
        } else {
            RecordUtil.getInstance(ExamActivity.this).markCancel(kaoshiliebiaoBean.getId(), QuestionsSource.paper.getPaperCode(), questionsSource.currentChildQuestion().getId());
        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {

        recordQuestionEnd();

        questionsPresent.nextQuestion();
    }

    @OnClick(R.id.id_datika)
    public void onViewClicked() {

        recordQuestionEnd();
        // The end is recorded before leaving for the answer sheet, as with every other move.
        questionsPresent.toAnswerSheet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == SomeConstant.resultCodeFromAnswerSheet) {
            // A missing extra gives -1, which the check below ignores, so nothing moves.
            final int index = data.getIntExtra("intent_jump_index", -1);
            if (index >= 0) {
                // The jump waits 300 ms on a timer and then runs on the main thread, recording the
                // end of the current question before jumping.
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        recordQuestionEnd();
                        questionsPresent.jump(index);
                    }

                });

            }
        }
    }

}
