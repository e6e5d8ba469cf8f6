/*
 * Tests how TaskBaseExam handles a server envelope. `route` parses the JSON into a
 * ResponseBaseFromServerExamBean and builds a task whose observable emits that one bean. It then
 * runs `request` with a data listener and a state listener, which both write to the shared `calls`
 * list. It waits for the state listener's end and returns the first other call. The first test
 * covers code "1" with data, with an empty list and with no data, and code "0" with a message; the
 * second covers code "-1".
 */
package com.elrilor.exam.request.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrilor.exam.Await;
import com.elrilor.exam.Signed;
import com.elrilor.exam.activity.LoginExamActivity;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class TaskBaseExamTest {
    /**
     * Both listeners and `route` share this list; it holds the callbacks of one route run in the
     * order they arrived.
     */
    private final List<String> calls = new ArrayList<>();

    /** Runs a task whose server answers with this envelope and returns what the listener heard. */
    private String route(String json) throws Exception {
        // The list belongs to the test instance and `route` runs several times in one test, so the
        // previous run's calls must go.
        calls.clear();
        final ResponseBaseFromServerExamBean<Object> bean = new Gson().fromJson(json, ResponseBaseFromServerExamBean.class);
        new TaskBaseExam<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public Observable createObservable() {
                return Observable.just(bean);
            }
        }.request(new IDataListener<Object>() {
            @Override
            public void success(Object responseData) {
                calls.add("success " + responseData);
            }

            @Override
            public void empty() {
                calls.add("empty");
            }

            @Override
            public void failure(String errofInfo) {
                calls.add("failure " + errofInfo);
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
                return true;
            }

            @Override
            public boolean end() {
                calls.add("end");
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
        // The result is read only after the state listener has reported end.
        Await.until(() -> calls.contains("end"));
        Await.idle(100);
        // Removing end leaves the data listener's call as the result, or "" when it made none.
        calls.remove("end");
        return calls.isEmpty() ? "" : calls.get(0);
    }

    @Test
    public void serverCodeOneGivesTheDataOrEmptyAndAnyOtherCodeItsMessage() throws Exception {
        // Gson reads [7] into a Double because the data type is Object, so the text shows 7.0.
        assertEquals("success [7.0]", route("{\"code\":\"1\",\"data\":[7]}"));
        assertEquals("empty", route("{\"code\":\"1\",\"data\":[]}"));
        assertEquals("empty", route("{\"code\":\"1\"}"));
        assertEquals("failure 考场密码错误", route("{\"code\":\"0\",\"msg\":\"考场密码错误\"}"));
    }

    @Test
    public void codeMinusOneDropsTheStoredUserAndOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A user is stored first so that the assertions below show the -1 response removing it.
        DBExam.getInstance(app).getDb().userInfoDao().insertUserInfo(Signed.as("t1"));
        route("{\"code\":\"-1\",\"msg\":\"登录已失效，请重新登录\"}");
        assertNull(AccountExam.getInstance().getUserinfo());
        assertNull(DBExam.getInstance(app).getDb().userInfoDao().getLastUser());
        // Robolectric records each started activity; the next one must be the login screen.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginExamActivity.class.getName(), login.getComponent().getClassName());
    }
}
