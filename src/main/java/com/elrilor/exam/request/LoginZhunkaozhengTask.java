/*
 * Sends an arrangement id and a room password, with the current access token, to the
 * loginZhunkaozheng endpoint and returns its response as is.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.request.api.ILoginZhunkaozhengApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import rx.Observable;

public class LoginZhunkaozhengTask<T> extends TaskBaseExam<T> {
    private final Context context;
    private final int arrangeId;
    /**
     * Sent as given, with no check for null or empty values.
     */
    private final String roomPwd;

    public LoginZhunkaozhengTask(Context context, int arrangeId, String roomPwd) {
        super(context);
        this.context = context;
        this.arrangeId = arrangeId;
        this.roomPwd = roomPwd;
    }

    @Override
    public Observable createObservable() {
        ILoginZhunkaozhengApi iLoginZhunkaozhengApi = getExamCreator().loginZhunkaozheng();
        // The response type is raw, so no payload type is fixed here; callers receive the bare
        // ResponseBaseFromServerExamBean.
        Observable<ResponseBaseFromServerExamBean> result = iLoginZhunkaozhengApi.loginZhunkaozheng(arrangeId, roomPwd, AccountExam.getInstance().getToken().getAccess_token());
        return result;
    }
}
