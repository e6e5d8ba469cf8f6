/*
 * Checks how the paper info screen handles a rejected session. The signed-in user's token is
 * replaced with one the server is expected to refuse and stored again, then the screen is started
 * for exam row 1001. The test expects the screen to finish, the login screen to start, and both
 * the cached account and the stored user to be cleared.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.Signed;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.database.DBExam;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ShijuanxinxiActivityTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void anExpiredSessionClosesTheScreenAndOpensTheLogin() throws Exception {
        UserInfoBean user = Signed.in();
        user.getToken().setAccess_token("expired-token");
        // Stored again so that the database copy, and not only the in-memory user, carries the
        // replaced token.
        DBExam.getInstance(RuntimeEnvironment.getApplication()).getDb().userInfoDao().insertUserInfo(user);
        Intent row = new Intent().putExtra("intent_data", Signed.row(1001));
        ShijuanxinxiActivity info = Robolectric.buildActivity(ShijuanxinxiActivity.class, row).setup().get();
        Await.until(info::isFinishing);
        // Read from the application's shadow rather than the activity's, because the login screen
        // is expected to be started through the application.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginExamActivity.class.getName(), login.getComponent().getClassName());
        assertNull(AccountExam.getInstance().getUserinfo());
        assertNull(DBExam.getInstance(RuntimeEnvironment.getApplication()).getDb().userInfoDao().getLastUser());
    }
}
