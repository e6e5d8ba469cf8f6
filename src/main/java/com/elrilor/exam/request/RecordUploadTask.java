/*
 * Uploads the signed-in user's locally stored exam action logs and removes each one from the local
 * database once the server accepts it. createObservable reads that user's records, drops an empty
 * result, splits the list into single records and turns each record into its own upload request.
 * data() runs this chain on the I/O scheduler and hands every server reply, one per record, to
 * onNextExecute on the main thread.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.request.api.IExamApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 上传日志
 */
public class RecordUploadTask<T> extends TaskBaseExam<T> {

    public RecordUploadTask(Context context) {
        super(context);
        // The context is kept for the database lookups and deletes that createObservable performs.
        this.context = context;
    }

    @Override
    public Observable createObservable() {
        IExamApi iExamApi = getExamCreator().getExamApi();
        // Observable.just reads the user id when createObservable runs, not at subscription, so a
        // user must already be signed in when the chain is built; the database query itself waits
        // until subscription.
        Observable obs = Observable
                .just(AccountExam.getInstance().getUserinfo().getId())
                .map(new Func1<Integer, List<ExamRecord>>() {
                    @Override
                    public List<ExamRecord> call(Integer userId) {
                        List<ExamRecord> examRecords = DBExam
                                .getInstance(context).getDb().userInfoDao().queryUserExamRecord(userId);
                        return examRecords;
                    }
                })
                .filter(new Func1<List<ExamRecord>, Boolean>() {
                    @Override
                    public Boolean call(List<ExamRecord> examRecords) {
                        return examRecords != null && examRecords.size() > 0;
                    }
                })
                .flatMap(new Func1<List<ExamRecord>, Observable<ExamRecord>>() {
                    @Override
                    public Observable<ExamRecord> call(List<ExamRecord> examRecords) {
                        return Observable.from(examRecords);
                    }
                })
                .flatMap(new Func1<ExamRecord, Observable<?>>() {
                    @Override
                    public Observable<?> call(final ExamRecord examRecord) {
                        Observable observable = iExamApi
                                .uploadRecord(
                                        examRecord.getUserID(),
                                        examRecord.getQuestionID(),
                                        examRecord.getActionContent(),
                                        examRecord.getActionName(),
                                        examRecord.getArrangeId(),
                                        examRecord.getPaperCode(),
                                        examRecord.getCreateTime(),
                                        AccountExam.getInstance().getUserinfo().getToken()
                                                .getAccess_token())
                                .map(new Func1<ResponseBaseFromServerExamBean, ResponseBaseFromServerExamBean>() {
                                    @Override
                                    public ResponseBaseFromServerExamBean call(ResponseBaseFromServerExamBean responseBaseFromServerExamBean) {
                                        // Only a reply with code "1" deletes its record; a null
                                        // reply or any other code leaves the row for a later run.
                                        // With three records where two replies carry "1", two rows
                                        // are deleted and one stays. The reply is passed on either
                                        // way, so onNextExecute still sees failures.
                                        if (responseBaseFromServerExamBean != null
                                                && "1".equals(responseBaseFromServerExamBean.getCode())) {
                                            DBExam.getInstance(context)
                                                    .getDb()
                                                    .userInfoDao()
                                                    .deleteExamRecord(examRecord);
                                        }
                                        return responseBaseFromServerExamBean;
                                    }
                                });
                        return observable;
                    }
                });
        return obs;
    }

    @Override
    protected Subscription data() {
        Observable<ResponseBaseFromServerExamBean<T>> observable = createObservable();
        // The database work and the uploads run on the I/O scheduler and results arrive on the
        // main thread, as in TaskBaseExam; the hooks that call taskStart and taskEnd in the base
        // class are empty here.
        subscribe = observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseFromServerExamBean<T>>() {

                    @Override
                    public void onCompleted() {
                        // Reports any message left in msg as a failure once all replies have been
                        // handled.
                        onCompletedExecuteMsg();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBaseFromServerExamBean<T> data) {
                        onNextExecute(data);
                    }
                });
        return subscribe;
    }
}
