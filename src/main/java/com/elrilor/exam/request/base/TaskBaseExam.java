/*
 * Provides the shared request flow for the exam tasks. It ties them to the exam server's creator,
 * runs each task's createObservable off the main thread, and routes the server envelope to the
 * IDataListener by its code: "1" means success, "-1" an expired session that logs the user out and
 * opens the login screen, and any other code a failure carrying the server's message. partParse
 * and msg let a subclass collect a failure message, which onCompletedExecuteMsg reports once the
 * stream completes.
 */
package com.elrilor.exam.request.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrilor.exam.R;
import com.elrilor.exam.activity.LoginExamActivity;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.eventbus.CloseActivityBus;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.views.ToastExam;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class TaskBaseExam<T> extends ApiBaseTask<T> {
    /**
     * Set by partParse while a reply is handled; onCompletedExecuteMsg passes it to the listener
     * only when it is not empty.
     */
    public String msg;

    public TaskBaseExam(Context context) {
        super(context);
    }

    /**
     * 结束输出消息
     */
    @Override
    protected void onCompletedExecuteMsg() {
        // Called from onCompleted, after every onNext, so a message collected during parsing
        // arrives last.
        if (!TextUtils.isEmpty(msg)) {
            dataListener.failure(msg);
        }
    }

    @Override
    public void initCreator() {
        // getExamCreator casts this field, so it must stay an ApiExamCreator.
        creator = ApiExamCreator.getInstance();
    }

    @Override
    public Subscription request(IDataListener<T> dataListener, final IStateListener stateListener) {
        // Wraps the caller's listener so that a lost connection first shows a toast; every other
        // callback, and its return value, is passed through unchanged.
        return super.request(dataListener, new IStateListener() {
            @Override
            public boolean start() {
                return stateListener.start();
            }

            @Override
            public boolean end() {
                return stateListener.end();
            }

            @Override
            public void connected() {
                stateListener.connected();
            }

            @Override
            public void wifi() {
                stateListener.wifi();
            }

            @Override
            public void mobile() {
                stateListener.mobile();
            }

            @Override
            public void disConnected() {
                executeNoNetworkToast();
                stateListener.disConnected();
            }
        });
    }

    protected void executeNoNetworkToast() {
        new ToastExam().showCenterToast(context,"当前无网络");
    }

    public ApiExamCreator getExamCreator() {
        return (ApiExamCreator) creator;
    }

    @Override
    protected Subscription data() {
        Observable<ResponseBaseFromServerExamBean<T>> observable = createObservable();
        // The first subscribeOn puts the source on the I/O scheduler, while doOnSubscribe sits
        // under the later main-thread subscribeOn, so taskStart runs on the main thread.
        // doOnCompleted comes after observeOn, so taskEnd also runs on the main thread, before
        // onCompleted.
        subscribe = observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        taskStart();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        taskEnd();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseFromServerExamBean<T>>() {

                    @Override
                    public void onCompleted() {
                        onCompletedExecuteMsg();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, reaches the listener as the same fixed
                        // text through taskError.
                        taskError("网络连接错误,请重试!");
                    }

                    @Override
                    public void onNext(ResponseBaseFromServerExamBean<T> data) {
                        onNextExecute(data);
                    }
                });
        return subscribe;
    }

    protected void onNextExecute(ResponseBaseFromServerExamBean<T> data) {
        // Nothing happens without a listener. Examples: code "1" with data [a] calls success([a]);
        // code "1" with data [] or null calls empty(); "-1" logs out; code "0" with msg "x" calls
        // failure("x") and then taskEnd.
        if (dataListener != null) {
            if (data == null) {
                taskError("网络连接错误,请重试!");
            } else if ("-1".equals(data.getCode())) {//会话过期
                login();
            } else if ("1".equals(data.getCode())) {
                if (data == null || data.getData() == null || (data.getData() instanceof List && ((List) data.getData()).size() == 0)) {
                    dataListener.empty();
                } else {
                    dataListener.success(data.getData());
                }
            } else {
                taskError(data.getMsg());
            }
        }
    }

    private void login() {
        // Drops the current account through AccountExam and posts CloseActivityBus so that open
        // screens can close. It then starts the login screen; FLAG_ACTIVITY_NEW_TASK is required
        // when an activity is started from a context that is not an Activity.
        AccountExam.getInstance().deleteUser(context);
        AccountExam.getInstance().clear();

        EventBus.getDefault().post(new CloseActivityBus());

        Intent i = new Intent(context, LoginExamActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void taskError(String errorInfo) {
        // Without a listener the error is dropped and taskEnd is not called.
        if (dataListener != null) {
            dataListener.failure(errorInfo);
            this.taskEnd();
        }
    }

    /**
     * 部分数据解析
     *
     * @param bean
     * @return 是否状态为成功
     */
    protected boolean partParse(ResponseBaseFromServerExamBean bean) {
        // Returns true only for code "1". A null bean keeps any earlier msg and falls back to the
        // huoqushujushibai string only if msg is empty. "-1" takes the server message as is, even
        // when empty, and logs out. Any other code takes the server message and falls back to that
        // string when it is blank; for example, code "2" with an empty msg sets msg to the string
        // and returns false.
        boolean flag = false;
        if (bean == null) {
            flag = false;
            if (TextUtils.isEmpty(msg)) {
                msg = context.getResources().getString(R.string.huoqushujushibai);
            }
        } else {
            if ("1".equals(bean.getCode())) {
                flag = true;
            } else if ("-1".equals(bean.getCode())) {
                flag = false;
                msg = bean.getMsg();
                login();
            } else {
                flag = false;
                msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = context.getResources().getString(R.string.huoqushujushibai);
                }
            }
        }
        return flag;
    }
}
