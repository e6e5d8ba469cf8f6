/*
 * Exercises the main screen after Signed.in(): its three tabs swapping fragments in one container,
 * the upload of stored action records on start, and the update check on the me tab.
 * installedVersion edits the package info Robolectric holds for the app, so the update check sees
 * an old or a current version code; the tests set it before building the activity. The update test
 * follows the offer dialog into DownloadManager, checks the file the download targets, then sends
 * a completion broadcast and checks that the receiver is gone afterwards.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.Signed;
import com.elrilor.exam.activity.main.KaoshiFragment;
import com.elrilor.exam.activity.main.WodeFragment;
import com.elrilor.exam.activity.main.XiaoxiFragment;
import com.elrilor.exam.bean.record.ExamRecord;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.database.dao.UserInfoDao;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
public class MainExamActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    /**
     * Sets versionCode on the mutable PackageInfo Robolectric keeps for this package, so later
     * package lookups by the app see the new code.
     */
    private static void installedVersion(int code) {
        PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        pi.versionCode = code;
    }

    @Test
    public void threeTabsShareOneContainer() throws Exception {
        Signed.in();
        installedVersion(2);
        MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Tab 0's fragment is in the container at start, with no selection needed.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof KaoshiFragment);
        tabs.getTabAt(1).select();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof XiaoxiFragment);
        tabs.getTabAt(2).select();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WodeFragment);
        // The header shows the signed-in user's name once the me tab is selected.
        assertEquals("张三", ((TextView) a.findViewById(R.id.id_xingming)).getText().toString());
    }

    @Test
    public void openingTheMainScreenUploadsTheActionLogAndDeletesTheSentRows() throws Exception {
        Signed.in();
        installedVersion(2);
        UserInfoDao dao = DBExam.getInstance(RuntimeEnvironment.getApplication()).getDb().userInfoDao();
        // The third constructor argument is the user id that queryUserExamRecord filters on. One
        // record has an action name and one has none, and both are expected to be uploaded.
        ExamRecord r = new ExamRecord("2024-03-05 09:00:00", 1001, 1);
        r.setActionName("开始考试");
        dao.insertExamRecord(r);
        dao.insertExamRecord(new ExamRecord("2024-03-05 09:01:00", 1001, 1));
        Robolectric.setupActivity(MainExamActivity.class);
        // Passes once every row of user 1 is gone, meaning the upload finished and each sent row
        // was deleted.
        Await.until(() -> dao.queryUserExamRecord(1).isEmpty());
    }

    @Test
    public void updateCheckOnTheMeTabSaysNewestOrDownloadsTheNewVersion() throws Exception {
        Signed.in();
        // With version code 2 the check is expected to report the newest version; lowering it to 1
        // further down makes the check offer an update.
        installedVersion(2);
        MainExamActivity a = Robolectric.setupActivity(MainExamActivity.class);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        a.findViewById(R.id.id_jianchagengxin).performClick();
        Await.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        installedVersion(1);
        a.findViewById(R.id.id_jianchagengxin).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog's message carries the release notes, one per line.
        assertEquals("修复交卷偶发失败的问题\n优化答题卡显示", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button queues exactly one download.
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The download is expected to land in the public Downloads directory under this file name.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "exam_android_1.1_2.apk");
        assertEquals(Uri.fromFile(apk).toString(), queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));

        // once that download has ended, a later completion finds no receiver of the check
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        // Marks the queued request as successful in the shadow, so the completion broadcast refers
        // to a finished download.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        a.sendBroadcast(done);
        Await.idle(10);
        // No receiver still matches the completion intent, so the one registered for this update
        // check was removed after the completion arrived.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
    }
}
