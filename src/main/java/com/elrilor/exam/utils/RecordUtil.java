/*
 * Logs exam actions as ExamRecord rows in the local database. Each public method calls makeRecord,
 * which stamps the current time, the arrangement id and the signed-in user's id. It then sets
 * whichever of paper code, question id and answer content apply, plus a fixed action name, and
 * hands the record to save. save inserts the row on an io-scheduler thread and returns at once. A
 * single shared instance is created lazily by getInstance.
 */
package com.elrilor.exam.utils;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.DBExam;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecordUtil {
    private Context context;
    private static RecordUtil instance;

    private RecordUtil(Context context) {
        // Keeps the application context so the shared instance does not hold on to the activity or
        // view context passed in.
        this.context = context.getApplicationContext();
    }

    public static RecordUtil getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new RecordUtil(context);
        }
        return instance;

    }

    private void save(final ExamRecord record) {
        // The map step performs the insert, and the subscribe call below is what triggers it;
        // without a subscriber nothing would be written.
        Observable.just(record).map(new Func1<ExamRecord, Object>() {
            @Override
            public Object call(ExamRecord examRecord) {
                DBExam.getInstance(context).getDb().userInfoDao().insertExamRecord(record);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        });
    }

    private ExamRecord makeRecord(int arrangeId) {
        int userID;
        String createTime = TimeUtilExam.getRecordTime();
        // Every logging call reads the id from AccountExam's current user info, so it depends on
        // that info being present.
        userID = AccountExam.getInstance().getUserinfo().getId();
        ExamRecord record = new ExamRecord(createTime, arrangeId, userID);
        return record;
    }

    /**
     * Login records carry no paper code or question id, only the arrangement and user.
     */
    public void zhunkaozhengLogin(int arrangeId) {
        ExamRecord record = makeRecord(arrangeId);
        record.setActionName("准考证登录");
        save(record);
    }

    public void tuichukaoshi(int arrangeId, String paperCode) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setActionName("退出考试");
        save(record);
    }

    public void kaoshikaoshi(int arrangeId, String paperCode) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setActionName("开始考试");
        save(record);
    }

    public void questionStart(int arrangeId, String paperCode, int qId) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setQuestionID(qId);
        record.setActionName("题开始");
        save(record);
    }

    public void questionEnd(int arrangeId, String paperCode, int qId) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setQuestionID(qId);
        record.setActionName("题结束");
        save(record);
    }

    public void mark(int arrangeId, String paperCode, int qId) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setQuestionID(qId);
        record.setActionName("标记");
        save(record);
    }

    public void markCancel(int arrangeId, String paperCode, int qId) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setQuestionID(qId);
        record.setActionName("标记取消");
        save(record);
    }

    /**
     * The only action that also stores content, the answer text passed by the caller.
     */
    public void zuoda(int arrangeId, String paperCode, int qId, String content) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setQuestionID(qId);
        record.setActionContent(content);
        record.setActionName("题作答");
        save(record);
    }

    public void jiaojuan(int arrangeId, String paperCode) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setActionName("交卷");
        save(record);
    }

    /**
     * Forced submission and time-up submission get their own action names, separate from a normal
     * submit.
     */
    public void jiaojuanQiangzhi(int arrangeId, String paperCode) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setActionName("强制交卷");
        save(record);
    }

    public void jiaojuanShijiandao(int arrangeId, String paperCode) {
        ExamRecord record = makeRecord(arrangeId);
        record.setPaperCode(paperCode);
        record.setActionName("交卷时间到");
        save(record);
    }

}
