/*
 * Base class for one-shot server requests. A subclass supplies the call through createObservable.
 * request takes a single connectivity reading and, if the network is available, runs the call on
 * an io thread while delivering results on the main thread. onNextExecute sends a null or
 * unsuccessful response to failure, a null or empty-list payload to empty, and anything else to
 * success, while stateListener gets start, end and disConnected. The listeners and both
 * subscriptions are instance fields, so a second request on the same object overwrites those of
 * the first.
 */
package com.elrilor.exam.library.questions.request.api;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class ApiBaseTask<T> {

    /**
     * Subscription of the server call itself. It stays null until a reading shows the network
     * available, and both data() and the connectivity callback assign it.
     */
    protected Subscription subscribe;
    /**
     * Subscription to the connectivity stream, set by checkNet and dropped after the first
     * reading.
     */
    protected Subscription netSubscribe;
    protected Context context;
    /**
     * Shared TaskCreator singleton, which subclasses can use to obtain service interfaces inside
     * createObservable.
     */
    protected TaskCreator creator;
    protected int dataState = 0;

    protected IDataListener<T> dataListener;
    protected IStateListener stateListener;

    public ApiBaseTask(Context context) {
        // The application context is kept rather than the caller's context, so an Activity passed
        // in is not held for the life of the request.
        this.context = context.getApplicationContext();
        initCreator();
    }

    public void initCreator() {
        creator = TaskCreator.getInstance();
    }

    /**
     * The call starts asynchronously after the connectivity check, so the returned subscription
     * cancels whichever of the two is running when it is unsubscribed.
     */
    public Subscription request(IDataListener<T> dataListener, IStateListener stateListener) {
        // Both listeners are stored before checkNet starts, because the connectivity callback and
        // the response handlers read these fields.
        this.dataListener = dataListener;
        this.stateListener = stateListener;
        checkNet();
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                netSubscribe.unsubscribe();
                // subscribe is still null if the network was unavailable or the first reading has
                // not yet arrived.
                if (subscribe != null) {
                    subscribe.unsubscribe();
                }
            }
        });
    }

    protected void checkNet() {
        // The connectivity stream is observed on the main thread, so data() and the disConnected
        // callback both start there.
        netSubscribe = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Connectivity>() {
                    @Override
                    public void call(Connectivity connectivity) {
                        if (connectivity.isAvailable()) {
                            subscribe = data();
                        } else if (stateListener != null) {
                            stateListener.disConnected();
                        }
                        // only the first connectivity state is needed
                        if (netSubscribe != null && !netSubscribe.isUnsubscribed()) {
                            // Unsubscribing stops later readings, so a reconnect after the first
                            // reading does not start the request a second time.
                            netSubscribe.unsubscribe();
                        }
                    }
                });
    }

    protected Subscription data() {
        // createObservable is raw-typed, so the compiler cannot check that the subclass's
        // observable actually emits ResponseBaseFromServerBean<T> items.
        Observable<ResponseBaseFromServerBean<T>> observable = createObservable();
        // The subscribeOn(io) nearest the source decides where the call runs. The later
        // subscribeOn(mainThread) only decides where doOnSubscribe fires, so taskStart runs on the
        // main thread.
        subscribe = observable.subscribeOn(Schedulers.io())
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBaseFromServerBean<T>>() {
                    @Override
                    public void onCompleted() {
                        onCompletedExecuteMsg();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every transport or parse error is reported with the same fixed message,
                        // not the throwable's text; the end hook follows, as doOnCompleted is not
                        // reached once a stream errors.
                        taskError(context.getString(R.string.wangluolianjiecuowu));
                        taskEnd();
                    }

                    @Override
                    public void onNext(ResponseBaseFromServerBean<T> data) {
                        onNextExecute(data);
                    }
                });
        return subscribe;
    }

    /**
     * Empty hook, run from the subscriber's onCompleted after doOnCompleted has already called
     * taskEnd.
     */
    protected void onCompletedExecuteMsg() {

    }

    protected void onNextExecute(ResponseBaseFromServerBean<T> data) {
        // With no dataListener the response is dropped entirely, including any error message.
        if (dataListener != null) {
            if (data == null) {
                taskError(context.getString(R.string.wangluolianjiecuowu));
            } else if (!data.isSuc()) {
                taskError(data.getMsg());
            } else if (data.getData() == null || (data.getData() instanceof List && ((List) data.getData()).size() == 0)) {
                dataListener.empty();
            } else {
                dataListener.success(data
                        .getData());
            }
        }
    }

    /**
     * Called from data() only once connectivity is confirmed, and each call there builds a new
     * observable.
     */
    public abstract Observable createObservable();

    protected void taskStart() {
        if (stateListener != null && !stateListener.start()) {

        }
    }

    protected void taskEnd() {
        if (stateListener != null && !stateListener.end()) {

        }
    }

    /**
     * Errors reach only dataListener, and stateListener gets no error callback from here.
     */
    protected void taskError(String errorInfo) {
        if (dataListener != null) {
            dataListener.failure(errorInfo);
        }
    }
}
