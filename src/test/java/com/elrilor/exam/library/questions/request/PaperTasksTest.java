/*
 * Checks that the paper request tasks work with only an application context and no screen. fetch()
 * runs a task's request with a listener that stores either the data or an AssertionError in a
 * one-slot array, waits for the slot, and then returns the data or throws the error. The single
 * test chains the tasks: the strategy task gives a paper id, that id loads a paper, and that
 * paper's code loads it again. The two names must match, and the homework task must return parts.
 */
package com.elrilor.exam.library.questions.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.elrilor.exam.Await;
import com.elrilor.exam.StandIn;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.api.ApiBaseTask;
import com.elrilor.exam.library.questions.request.listener.IDataListener;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaperTasksTest {
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    /** Runs a task the way its callers do and hands back what reached success. */
    private static <T> T fetch(ApiBaseTask<T> task) throws Exception {
        // The listener may run on another thread, so the result is handed back through this array.
        // An error is stored rather than thrown in the callback so that it surfaces on the test
        // thread.
        final Object[] got = new Object[1];
        task.request(new IDataListener<T>() {
            @Override
            public void success(T data) {
                got[0] = data;
            }

            @Override
            public void failure(String message) {
                got[0] = new AssertionError(message);
            }

            @Override
            public void empty() {
                got[0] = new AssertionError("empty");
            }
        }, null);
        // failure and empty both store an AssertionError, so any outcome other than success ends
        // the wait and fails the test.
        Await.until(() -> got[0] != null);
        if (got[0] instanceof AssertionError) {
            throw (AssertionError) got[0];
        }
        @SuppressWarnings("unchecked") T data = (T) got[0];
        return data;
    }

    @Test
    public void paperTasksWithoutAScreenFetchTheStrategyPaperAndTheSamePaperByCode() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Every task below is sent with this token.
        String token = StandIn.token("student1", "123456");
        // The id comes back as a Number and is narrowed to int for the next request.
        Number paperId = fetch(new StrategyPaperIDTask<Number>(c, token, 302, 353));
        PaperBean byId = fetch(new PaperByIDTask<PaperBean>(c, token, paperId.intValue()));
        PaperBean byCode = fetch(new GetPaperByPaperCodeTask<PaperBean>(c, token, byId.getPaperCode()));
        assertEquals(byId.getPaperName(), byCode.getPaperName());
        assertNotNull(fetch(new PaperByHomeworkIDTask<PaperBean>(c, token, 301)).getPaperParts());
    }
}
