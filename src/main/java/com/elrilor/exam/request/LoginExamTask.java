/*
 * Logs in by trading a username and password for a token, then fetches the user's profile with
 * that token and saves it, token attached, through the local database's user DAO. The steps run in
 * order: a one-second timer, the token request, partParse on its response, the profile request and
 * the save. The token is kept in the public token field between steps, so it can also be read
 * after the chain has run.
 */
package com.elrilor.exam.request;

import android.content.Context;

import com.elrilor.exam.bean.TokenBean;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.database.DBExam;
import com.elrilor.exam.request.api.ILoginExamApi;
import com.elrilor.exam.request.api.IUserInfoExamApi;
import com.elrilor.exam.request.base.ResponseBaseFromServerExamBean;
import com.elrilor.exam.request.base.TaskBaseExam;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class LoginExamTask<T> extends TaskBaseExam<T> {

    private final String username;
    private final String password;
    private final Context context;
    /**
     * Set only when a token response passes partParse; null before that or when the token step is
     * rejected.
     */
    public TokenBean token;

    public LoginExamTask(Context context, String username, String password) {
        super(context);
        this.context=context;
        this.username = username;
        this.password = password;
    }

    @Override
    public Observable createObservable() {
        ILoginExamApi tokenApi=getExamCreator().getToken();
        final IUserInfoExamApi userInfoApi=getExamCreator().getUserInfo();
        final Observable<ResponseBaseFromServerExamBean<TokenBean>> tokenTask=tokenApi.loginGetToken(username,password,"YOUR_CLIENT_ID","YOUR_CLIENT_SECRET");

        // The token request starts only after a 1000 ms timer fires.
        Observable<ResponseBaseFromServerExamBean<UserInfoBean>> result=Observable.timer(1000, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<ResponseBaseFromServerExamBean<TokenBean>>>() {
            @Override
            public Observable<ResponseBaseFromServerExamBean<TokenBean>> call(Long aLong) {
                return tokenTask;
            }
        }).filter(new Func1<ResponseBaseFromServerExamBean<TokenBean>, Boolean>() {
            @Override
            public Boolean call(ResponseBaseFromServerExamBean<TokenBean> tokenBeanResponseBaseFromServerBean) {
                // A token response rejected by partParse is dropped, so the profile is never
                // fetched and nothing is saved.
                return partParse(tokenBeanResponseBaseFromServerBean);
            }
        }).flatMap(new Func1<ResponseBaseFromServerExamBean<TokenBean>, Observable<ResponseBaseFromServerExamBean<UserInfoBean>>>() {
            @Override
            public Observable<ResponseBaseFromServerExamBean<UserInfoBean>> call(ResponseBaseFromServerExamBean<TokenBean> tokenBeanResponseBaseFromServerBean) {

                // The token is stored before the profile call so the map step below can attach it
                // to the user info.
                token=tokenBeanResponseBaseFromServerBean.getData();
                Observable<ResponseBaseFromServerExamBean<UserInfoBean>> userInfoTask=userInfoApi.getUserInfo(token.getAccess_token());
                return userInfoTask;
            }
        }).map(new Func1<ResponseBaseFromServerExamBean<UserInfoBean>, ResponseBaseFromServerExamBean<UserInfoBean>>() {
            @Override
            public ResponseBaseFromServerExamBean<UserInfoBean> call(ResponseBaseFromServerExamBean<UserInfoBean> userInfoBeanResponseBaseFromServerBean) {
                // A null response or a response without data skips the save but is still passed
                // on.
                if(userInfoBeanResponseBaseFromServerBean!=null&&userInfoBeanResponseBaseFromServerBean.getData()!=null){
                    userInfoBeanResponseBaseFromServerBean.getData().setToken(token);
                    // The database singleton is reached through the application context rather
                    // than the task's context.
                    DBExam.getInstance(LoginExamTask.this.context.getApplicationContext()).getDb().userInfoDao().insertUserInfo(userInfoBeanResponseBaseFromServerBean.getData());
                }
                return userInfoBeanResponseBaseFromServerBean;
            }
        });
        return result;
    }
}
