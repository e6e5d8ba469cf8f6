/*
 * Checks a server for a newer app build, offers it in a dialog, downloads the APK through the
 * system DownloadManager and opens the installer once the download succeeds. start() fetches an
 * AppUpgradeBean through the pipeline built in data() and createObservable(), then hands the
 * result to parseVersion(). A click in the upgrade dialog enqueues the download, stores its id in
 * mTaskId and its file name in fileName, and registers receiver. Each download-complete broadcast
 * then runs checkDownloadStatus(), which reads those two fields. installAPK() launches the
 * installer only when matchesInstalledSignature() finds the archive has this app's package name
 * and signing certificates.
 */
package com.elrilor.exam.request;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.elrilor.exam.R;
import com.elrilor.exam.bean.AppUpgradeBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.dialog.AppUpgradeDialog;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.base.TaskBaseExam;
import com.elrilor.exam.views.ToastExam;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AppUpgradeTask<T> extends TaskBaseExam<T> {
    /**
     * Version code of the installed package, read once in the constructor and compared with the
     * server's versionCode in start() and parseVersion().
     */
    protected int currentVertionCode ;
    private FetchDataDialog dialog;

    /**
     * Reads the running package's versionCode through PackageManager; the context is kept for
     * dialogs, toasts, system services and the receiver.
     */
    public AppUpgradeTask(Context context) {
        super(context);
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.currentVertionCode = pi.versionCode;
        this.context = context;
    }

    @Override
    public Observable createObservable() {
        // Asks the upgrade API for the bean at ExamConstant.app_upgrade_url; data() subscribes to
        // this observable.
        Observable<AppUpgradeBean> result = getExamCreator().getAppUpgrade()
                .data(ExamConstant.app_upgrade_url);
        return result;
    }

    public void start() {
        // A new progress dialog is created on each call and is shown or dismissed by the state
        // listener's start() and end().
        dialog = new FetchDataDialog(context, context.getString(R.string.zhengzaihuoqu));
        request(new IDataListener<T>() {
            @Override
            public void success(T responseData) {
               final AppUpgradeBean d=(AppUpgradeBean) responseData;
                // Equal codes mean the installed build is current, so only a toast is shown. Any
                // other code goes to parseVersion, which prompts only when the server code is
                // higher. With 12 installed, a server code of 12 shows the toast, 13 opens the
                // dialog and 11 does nothing.
                if (d.getVersionCode() == currentVertionCode) {
                    new ToastExam().showCenterToast(context,context.getString(R.string.yijingshizuixinbanben));
                } else {
                    parseVersion(d);
                }
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                // A failure, such as a null item passed to onNextExecute, shows a toast instead of
                // starting the upgrade flow.
                new ToastExam().showCenterToast(context,context.getString(R.string.weihuoqudaobanbenxinxi));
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

    @Override
    protected Subscription data() {
        Observable<T> observable = createObservable();
        // Network work runs on the io scheduler. In RxJava 1, doOnSubscribe runs on the scheduler
        // of the nearest subscribeOn below it, so taskStart() runs on the main thread. Results and
        // completion are also observed on the main thread.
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
                        // taskEnd() is tied to completion only; an error goes to onError and
                        // taskError() instead.
                        taskEnd();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        onCompletedExecuteMsg();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every error, whatever its cause, is reported with the network-error
                        // string.
                        taskError(context.getString(R.string.wanglianjiecuowu));

                    }

                    @Override
                    public void onNext(T data) {

                        onNextExecute(data);

                    }
                });
        return subscribe;
    }

    /**
     * Routes each item to the listener: a null item becomes failure with an empty message, and
     * anything else becomes success.
     */
    protected void onNextExecute(T data) {
        if (data == null) {
            dataListener.failure("");
        } else {
            dataListener.success(data);
        }

    }

    /**
     * Shows the upgrade dialog only when the server code is strictly greater than the installed
     * one. The dialog text is the bean's description list joined by splitListText.
     */
    protected void parseVersion(final AppUpgradeBean d) {
        if (d.getVersionCode() > currentVertionCode) {
            new AppUpgradeDialog().show(context, splitListText(d.getDesc()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(d.getApk_url()));
                    // For a versionName of 2.1 and a versionCode of 13, the file is
                    // exam_android_2.1_13.apk in the public Downloads folder. checkDownloadStatus
                    // rebuilds the same path from this field.
                    fileName = "exam_android_" + d.getVersionName() + "_" + d.getVersionCode() + ".apk";
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The enqueue id is what checkDownloadStatus filters on; a second click
                    // overwrites it and fileName.
                    mTaskId = downloadManager.enqueue(request);
                    new ToastExam().showCenterToast(context,context.getString(R.string.zhengzaixiazai));
                    // The receiver is registered here, after enqueue, and it responds to every
                    // completed download system-wide; checkDownloadStatus filters by mTaskId and
                    // unregisters it once that download has ended.
                    context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            });
        }

    }
    /**
     * Shared between the dialog click and checkDownloadStatus; null until a download has been
     * enqueued.
     */
    private String fileName;
    /**
     * A single receiver instance, so the object registered at click time is the same one
     * unregistered in checkDownloadStatus.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    private long mTaskId;
    /**
     * Queries DownloadManager for the row with mTaskId and acts on its status. In-progress states
     * leave the receiver registered, success unregisters it and hands the file to installAPK, and
     * failure only unregisters it.
     */
    private void checkDownloadStatus() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        Cursor c = downloadManager.query(query);
        // An empty cursor, for example when the download row is gone, leaves everything unchanged;
        // the cursor is closed either way.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // PAUSED and PENDING fall through to RUNNING's break, so all three just wait for
                // the next broadcast.
                case DownloadManager.STATUS_PAUSED:

                case DownloadManager.STATUS_PENDING:

                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    context.unregisterReceiver(receiver);
                    // The path is rebuilt from fileName and matches the destination set with
                    // setDestinationInExternalPublicDir.
                    String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
                    File file = new File(downloadPath);
                    installAPK(file);
                    break;
                case DownloadManager.STATUS_FAILED:
                    context.unregisterReceiver(receiver);
                    break;
            }
        }
        c.close();
    }

    protected void installAPK(File file) {
        // A missing file or a signature mismatch skips the install without any message.
        if (file.exists() && matchesInstalledSignature(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + file.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, declares
     * this app's package name and has the same signatures, in the same order, as the installed
     * package. A NameNotFoundException yields false.
     */
    private boolean matchesInstalledSignature(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Joins lines with "\n" and trims the final break. An empty list gives an empty string.
     */
    public String splitListText(List<String> text) {
        // For the list (a, b), the buffer ends as a, newline, b, newline, and the final step cuts
        // it to a, newline, b. The list must not be null, since the loop dereferences it.
        StringBuffer s = new StringBuffer();
        for (String t : text) {
            s.append(t + "\n");
        }
        String result = s.toString();
        // drop the trailing line break
        return result.isEmpty() ? result : result.subSequence(0, result.length() - 1).toString();
    }
}
