/*
 * Entry screen for one homework. It reads the access token, homework id, batch course id and user
 * id from the launch intent, then requests the homework info. The header shows total score,
 * weighting, time window, best score and attempt counts. Based on the returned homework type, it
 * places an online fragment or an offline fragment in the frame container. The offline fragment is
 * a record list, or an empty page when there are no records, and that page's interaction callback
 * swaps in the offline input fragment. Token and user id sit in static fields that other screens
 * read, and the activity uploads study records posted on the event bus.
 */
package com.elrilor.exam.library.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.bean.eventbus.StudentStudyRecordBus;
import com.elrilor.exam.library.fragment.HomeworkOfflineEmptyFragment;
import com.elrilor.exam.library.fragment.HomeworkOfflineInputFragment;
import com.elrilor.exam.library.fragment.HomeworkOfflineListFragment;
import com.elrilor.exam.library.fragment.HomeworkOnlineFragment;
import com.elrilor.exam.library.questions.bean.HomeWorkOfflineResultBean;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.constant.PaperConstant;
import com.elrilor.exam.library.questions.control.QuestionsSource;
import com.elrilor.exam.library.questions.request.HomeworkInfoTask;
import com.elrilor.exam.library.questions.request.StudentStudyRecordTask;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.library.questions.utils.AppLanguage;
import com.elrilor.exam.library.questions.utils.JodaTimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperInfoActivity extends AppCompatActivity
        implements  HomeworkOfflineEmptyFragment.OnFragmentInteractionListener {

    private Context context;

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView zongfen;//总分45
    private TextView zuoyezhanbi;//作业占比55%
    private TextView shijian;//08-01 14:00至08-01 17:00
    private TextView zuigaodefen;//90分
    private TextView yizuoda;//1次
    private TextView yunxuzuoda;//1次

    /**
     * Static so that AnswerSheetActivity can read it without an intent; it is overwritten on every
     * onCreate, so it holds the values from the latest launch.
     */
    public static String token;

    private int homeworkID;
    private int batchCourseId;
    public static int userID;
    private int seatNo;
    /**
     * Set once an offline homework is shown; after that, onResume stops requesting the info again,
     * so returning here keeps the offline fragment in place.
     */
    private boolean hasShowOffline = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_info);

        // Registered here and unregistered in onDestroy, so study-record events reach this
        // activity for its whole lifetime, even while other screens are on top.
        EventBus.getDefault().register(this);

        context = this;

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.progressText);

        zongfen = (TextView) findViewById(R.id.zongfen);
        zuoyezhanbi = (TextView)findViewById(R.id.zuoyezhanbi);
        shijian = (TextView)findViewById(R.id.shijian);
        zuigaodefen = (TextView)findViewById(R.id.zuigaodefen);
        yizuoda = (TextView)findViewById(R.id.yizuida);
        yunxuzuoda = (TextView)findViewById(R.id.yunxuzuoda);
        // Resets the shared question position to the first question for this homework.
        QuestionsSource.index = 0;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run here because onResume, which follows onCreate, sends the request that needs the
        // token and ids.
        intentData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The info is requested on every resume, including the first, until an offline homework
        // has been shown; online homework is fetched again each time the user returns.
        if (!hasShowOffline) {
            homeworkInfoTask();
            AppLanguage al = new AppLanguage();
            al.init(this);
        }
    }

    /**
     * 设置标题
     *
     * @param titleName
     */
    private void setTitleName(String titleName) {
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(titleName);
    }

    //作业信息请求
    public void homeworkInfoTask() {

        // Shows the spinner and removes any retry listener; on success, the show methods call
        // requestEnd.
        requestStart();

        HomeworkInfoTask<HomeworkInfoBean> task = new HomeworkInfoTask<>(context, token, homeworkID, userID);
        task.request(new IDataListener<HomeworkInfoBean>() {
            @Override
            public void success(HomeworkInfoBean responseData) {
                // seatNo is only stored for offline homework, and onFragmentInteraction later
                // passes it to the input fragment. For a type that matches neither constant, no
                // fragment is placed and requestEnd is not called.
                if (responseData.getHomeWorkType() == PaperConstant.homeworkOffline)//线下
                {
                    seatNo = responseData.getSeatNo();
                    showOfflineView(responseData);
                } else if (responseData.getHomeWorkType() == PaperConstant.homeworkOnline)//线上
                {
                    showOnlineView(responseData);
                }
                //把相同的展示放这里
                initializeTitleView(responseData);
                if (responseData.getHomeWorkType() == PaperConstant.homeworkOffline)//线下
                {
                    setTitleName(responseData.getHomeWorkName());
                } else if (responseData.getHomeWorkType() == PaperConstant.homeworkOnline)//线上
                {
                    setTitleName(responseData.getHomeWorkName());
                }
            }

            @Override
            public void empty() {
                // An empty response is treated like an error, so the progress text shows a message
                // and becomes tap-to-retry.
                requestError(getString(R.string.chongxinhuoqu));
            }

            @Override
            public void failure(String errofInfo) {
                requestError(errofInfo);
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
                requestError(getString(R.string.wuwangluo));
            }
        });
    }

    private void requestError(String errorText) {
        progressText.setText(errorText);
        progressBar.setVisibility(View.INVISIBLE);
        // Tapping the error text runs the whole request again; requestStart removes this listener,
        // so the text cannot start a second retry while one is running.
        progressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeworkInfoTask();
            }
        });
    }

    private void requestStart() {
        progressText.setText("");
        progressBar.setVisibility(View.VISIBLE);
        progressText.setOnClickListener(null);
    }

    private void requestEnd() {
        progressText.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setOnClickListener(null);
    }

    //显示线上
    private void showOnlineView(HomeworkInfoBean responseData) {
        //Fragment
        HomeworkOnlineFragment homeworkOnlineFragment = HomeworkOnlineFragment
                .newInstance(batchCourseId, homeworkID, userID, token, responseData);
        //Fragment操作和事务
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment is in the frame, so each resume that refetches puts in a
        // fresh online fragment.
        transaction.replace(R.id.frame, homeworkOnlineFragment).commit();

        requestEnd();
    }

    //显示线下
    private void showOfflineView(HomeworkInfoBean responseData) {

        hasShowOffline = true;
        List<HomeWorkOfflineResultBean> studentHomeWorkResult = responseData.getStudentHomeWorkResult();

        // A null list and an empty list both count as no submissions and lead to the empty page.
        if (studentHomeWorkResult != null && studentHomeWorkResult.size() > 0) {
            //已有提交记录，显示列表
            FragmentManager fragmentManager = getSupportFragmentManager();
            HomeworkOfflineListFragment homeworkOfflineListFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            homeworkOfflineListFragment = HomeworkOfflineListFragment
                    .newInstance(batchCourseId, homeworkID, userID, token, responseData);
            transaction.replace(R.id.frame, homeworkOfflineListFragment).commit();

        } else {
            //没有提交记录，显示空页面
            HomeworkOfflineEmptyFragment homeworkOfflineEmptyFragment;
            homeworkOfflineEmptyFragment = HomeworkOfflineEmptyFragment
                    .newInstance(responseData);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame, homeworkOfflineEmptyFragment).commit();
        }

        requestEnd();
    }


    private void intentData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("access_token");
        // Missing int extras default to 0, and a missing token leaves the static token null.
        homeworkID = intent.getIntExtra("resource_id", 0);
        batchCourseId = intent.getIntExtra("batch_course_id", 0);
        userID = intent.getIntExtra("user_id", 0);
    }

    //初始化
    @SuppressLint("StringFormatMatches")
    private void initializeTitleView(HomeworkInfoBean responseData) {

         //总分
        zongfen.setText(String.format(getString(R.string.zongfenfen), responseData.getTotalScore()));
         //作业占比
        zuoyezhanbi.setText(String.format(getString(R.string.zuoyezhanbi), responseData.getPercent())+"%");
         //时间段
        shijian.setText(JodaTimeUtil.getNormalTimeByLongYMD(responseData.getStartTime()) + getString(R.string.zhi) + JodaTimeUtil.getNormalTimeByLongYMD(responseData.getEndTime()));
         //最高分
        zuigaodefen.setText(responseData.getScore() + getString(R.string.fen_str));
         //已做答多少次
        yizuoda.setText(responseData.getSeatNo() + getString(R.string.ci_str));
         //允许做答多少次
        yunxuzuoda.setText(responseData.getAllowTimes() + getString(R.string.ci_str));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //保存用户学习记录
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void saveStuentStudyRecord(StudentStudyRecordBus studentStudyRecordBus) {
        // Runs on an event-bus background thread. It combines the current static token and userID
        // and this activity's ids with the event's resource type, percentage and section size. No
        // data or state listener is given, so no result is handled here.
        new StudentStudyRecordTask(this, token, batchCourseId, homeworkID, studentStudyRecordBus.resourceType, studentStudyRecordBus.percentage, studentStudyRecordBus.currentSectionSize, userID).request(null, null);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // seatNo comes from the last offline info response, and it is 0 if no offline response has
        // arrived.
        HomeworkOfflineInputFragment homeworkOfflineInputFragment = HomeworkOfflineInputFragment.newInstance(batchCourseId, homeworkID, userID, token, seatNo);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, homeworkOfflineInputFragment).commit();
    }


}
