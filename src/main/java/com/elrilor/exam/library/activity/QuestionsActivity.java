/*
 * Hosts an exam paper on one screen: a toolbar, two fragment containers, and previous, next,
 * collection and answer-sheet buttons that all forward to a QuestionsPresent. onCreate adds both
 * fragments, builds the presenter through twoViewControl, then loads the paper from the intent on
 * an io thread into a QuestionsSource, which reports question changes back here. The source and
 * presenter are shared fields, so the presenter must exist before the source is built. The
 * activity stays registered on EventBus from onCreate to onDestroy and finishes when an
 * ActivityClose event arrives; back presses go through an exit dialog.
 */
package com.elrilor.exam.library.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.bean.eventbus.ActivityClose;
import com.elrilor.exam.library.demo.ParserDemoData;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.bean.DataResponse;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.bean.QuestionsBean;
import com.elrilor.exam.library.questions.constant.SomeConstant;
import com.elrilor.exam.library.questions.control.QuestionsPresent;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.dialog.ExamExitDialog;
import com.elrilor.exam.library.questions.utils.AppLanguage;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionsActivity extends AppCompatActivity implements
        QuestionsFragment.OnFragmentInteractionListener,
        QuestionsParentFragment.OnFragmentInteractionListener,
        View.OnClickListener, QuestionsSource.OnQuestionChangeListener {
    /**
     * The fragments are created in onCreate, the presenter in twoViewControl (which subclasses
     * override), and the source in dataFromIntent on an io thread.
     */
    QuestionsFragment questionsFragment;
    QuestionsParentFragment questionsParentFragment;
    QuestionsPresent questionsPresent;
    QuestionsSource questionsSource;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AppLanguage().init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The navigation arrow calls onBackPressed, so it behaves like the back key: the exit
        // dialog here, or a subclass's own override.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        EventBus.getDefault().register(this);

        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(this);
        previousBtn = findViewById(R.id.btn_previous);
        previousBtn.setOnClickListener(this);
        answerSheetBtn = findViewById(R.id.btn_answer_sheet);
        answerSheetBtn.setOnClickListener(this);
        collectionsBtn = findViewById(R.id.btn_collection);
        collectionsBtn.setOnClickListener(this);
        // The order matters: the fragments must exist before twoViewControl hands them to the
        // presenter. The presenter must exist before obtainData, because dataFromIntent passes
        // questionsPresent to the source as its listener.
        initQuestionsFragment();
        initQuestionsParentFragment();
        twoViewControl();
        obtainData();
    }

    /**
     * Reads the intent and builds the source on an io thread, then calls show on the main thread.
     * A failure there shows the same toast as show() and detaches the buttons.
     */
    private void obtainData() {
        // just("") emits once, and map's null return still reaches onNext (RxJava 1 allows null),
        // which is what triggers show().
        Observable.just("").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                dataFromIntent();
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown in dataFromIntent lands here instead of crashing
                        // the app, e.g. a missing "paper" extra that leaves paper null at
                        // getPaperName.
                        Toast.makeText(QuestionsActivity.this, R.string.zhujubuzhengque, Toast.LENGTH_SHORT).show();
                        viewRemoveClick();
                    }

                    @Override
                    public void onNext(Object bean) {
                        show();
                    }
                });
    }

    private void dataFromIntent() {
        questionsSource = new QuestionsSource();
        // questionsPresent is read here, so twoViewControl must already have run; otherwise null
        // is registered as the listener.
        questionsSource.setOnQuestionTypeChangeListener(questionsPresent);
        questionsSource.setQuestionChangeListener(this);
        // Expects a Serializable PaperBean under the "paper" extra; the title is set from its
        // name, on the main thread.
        PaperBean paper = (PaperBean) getIntent().getSerializableExtra("paper");
        questionsSource.initData(paper);
        final TextView title = (TextView) findViewById(R.id.toolbar_title);
        final String paperName = paper.getPaperName();
        // This method runs on an io thread, so the title view is updated by posting to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title.setText(paperName);
            }
        });
    }

    private void prepareTestData() {
        questionsSource = new QuestionsSource();
        questionsSource.setOnQuestionTypeChangeListener(questionsPresent);
        DataResponse dataResponse = new ParserDemoData(this).getAssetDemoData();
        questionsSource.initData(dataResponse.getData());
    }

    private ExamExitDialog exitDialog;
    private View previousBtn;
    private View nextBtn;
    private View collectionsBtn;
    private View answerSheetBtn;

    private void show() {
        // If no source was built, the user gets the same toast as a failed check, and the buttons
        // stop responding.
        if (questionsSource == null) {
            Toast.makeText(this, R.string.zhujubuzhengque, Toast.LENGTH_SHORT).show();
            viewRemoveClick();
            return;
        }
        // checkData answers through a callback: true hands the source to the presenter for
        // display; false detaches the buttons and shows the error toast.
        questionsSource.checkData(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    questionsPresent.show(questionsSource);
                } else {
                    viewRemoveClick();
                    Toast.makeText(QuestionsActivity.this, R.string.zhujubuzhengque, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Detaches the listeners of all four buttons so that taps do nothing after a load failure;
     * change() can still attach a listener to previousBtn later.
     */
    private void viewRemoveClick() {
        previousBtn.setOnClickListener(null);
        nextBtn.setOnClickListener(null);
        collectionsBtn.setOnClickListener(null);
        answerSheetBtn.setOnClickListener(null);
    }

    private void initQuestionsParentFragment() {
        questionsParentFragment = QuestionsParentFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.questions_parent_container, questionsParentFragment).commit();
    }

    /**
     * Overridable hook: QuestionReviewActivity replaces the presenter type here and keeps the same
     * containers and fragments.
     */
    protected void twoViewControl() {
        FrameLayout questionsContainer = (FrameLayout) findViewById(R.id.questions_container);
        FrameLayout questionsParentContainer = (FrameLayout) findViewById(R.id.questions_parent_container);
        questionsPresent = new QuestionsPresent(questionsContainer, questionsFragment, questionsParentContainer, questionsParentFragment, this);
    }

    @MainThread
    private void initQuestionsFragment() {
        questionsFragment = QuestionsFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.questions_container, questionsFragment).commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Sends button taps to the presenter by view id; on the first question, change() binds
     * previousBtn to a different listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_previous) {
            questionsPresent.previousQuestion();
        } else if (id == R.id.btn_next) {
            questionsPresent.nextQuestion();
        } else if (id == R.id.btn_collection) {
            // The collection button shows a fixed toast and still calls the presenter's
            // collection().
            Toast.makeText(this, R.string.zhoucangzhengzaijinzhangkaifazhong, Toast.LENGTH_SHORT).show();
            questionsPresent.collection();
        } else if (id == R.id.btn_answer_sheet) {
            questionsPresent.toAnswerSheet();
        }
    }

    public QuestionsPresent getQuestionsPresent() {
        return questionsPresent;
    }

    @Override
    public void onBackPressed() {
        // The dialog is created once and reused; a back press while it is showing only dismisses
        // it.
        if (exitDialog == null) {
            exitDialog = new ExamExitDialog(QuestionsActivity.this);
        }
        if (exitDialog.isShow()) {
            exitDialog.alertDialog.dismiss();
        } else {

            exitDialog.show(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialog.alertDialog.dismiss();
                    // On confirm, the dialog closes, QuestionsSource.clear() runs as a static
                    // call, and then the activity finishes.
                    QuestionsSource.clear();
                    finish();
                }
            });
        }

    }

    /**
     * The source calls this when the current question changes; only previousBtn is adjusted, and
     * the argument is not used. On the first question its listener becomes a toast-only one on
     * color_dddddd; on any other question it is rebound to this activity on color_eeeeee.
     */
    @Override
    public void change(QuestionsBean q) {
        if (questionsSource.isFirst()) {
            previousBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), R.string.yijingshidiyiti, Toast.LENGTH_SHORT).show();
                }
            });
            previousBtn.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
        } else {
            previousBtn.setOnClickListener(this);
            previousBtn.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The switch is on resultCode, not requestCode, so any launched screen that returns
        // resultCodeFromAnswerSheet triggers a jump.
        switch (resultCode) {
            case SomeConstant.resultCodeFromAnswerSheet:
                // A missing extra yields -1, which skips the jump; an index of 4 jumps to that
                // question after a 500 ms timer that fires on the main thread.
                final int index = data.getIntExtra("intent_jump_index", -1);
                if (index >= 0) {
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    questionsPresent.jump(index);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityClose event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
