/*
 * Checks the account sign-in screen. signIn clears the cached account, fills the email and
 * password fields and taps the sign-in button; the tests then wait for either the main screen or a
 * toast. One test compares the token of the last stored user with the one held by AccountExam, so
 * both must come from the same sign-in. A separate test builds the login API through an anonymous
 * TaskCreator whose interceptor records the outgoing request, then checks the method and that the
 * password is not in the URL.
 */
package com.elrilor.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.Await;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.library.questions.request.api.TaskCreator;
import com.elrilor.exam.request.api.ILoginExamApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;


@RunWith(RobolectricTestRunner.class)
public class LoginExamActivityTest {
    /**
     * Class rule: one StandIn is shared by every test in this class.
     */
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    private LoginExamActivity signIn(String name, String password) {
        // Clears the account singleton first, so state left by an earlier test cannot satisfy the
        // assertions.
        AccountExam.getInstance().clear();
        LoginExamActivity a = Robolectric.setupActivity(LoginExamActivity.class);
        ((EditText) a.findViewById(R.id.email)).setText(name);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.email_sign_in_button).performClick();
        return a;
    }

    @Test
    public void signInStoresTheUserWithItsTokenAndOpensTheMainScreen() throws Exception {
        LoginExamActivity a = signIn("student1", "123456");
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainExamActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        UserInfoBean stored = DBExam.getInstance(a).getDb().userInfoDao().getLastUser();
        assertEquals("张三", stored.getNickName());
        assertEquals(AccountExam.getInstance().getToken().getAccess_token(), stored.getToken().getAccess_token());
    }

    @Test
    public void theTokenRequestCarriesTheCredentialsInItsBodyNotInItsUrl() {
        final Request[] sent = new Request[1];
        // The call sits in an instance initializer, so it runs right after the superclass
        // constructor. toBlocking().first() waits for the call to complete, which means sent[0] is
        // set before the asserts run.
        new TaskCreator() {
            {
                mRetrofit.create(ILoginExamApi.class).loginGetToken("student1", "123456", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").toBlocking().first();
            }

            @Override
            public OkHttpClient initOkHttp() {
                // Stores each request in sent[0] as it passes, then lets it proceed unchanged; the
                // one-element array gives the lambda a slot it can write to.
                return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(sent[0] = chain.request())).build();
            }

            @Override
            public String getBaseUrl() {
                return ExamConstant.domain_exam;
            }
        };
        assertEquals("POST", sent[0].method());
        // The URL doubles as the failure message, so a failing run shows what was sent.
        assertFalse(sent[0].url().toString(), sent[0].url().toString().contains("123456"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        signIn("student1", "654321");
        // Passes once the latest toast shows the server's message for a wrong password.
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
