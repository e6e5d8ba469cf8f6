/*
 * Keeps the logged-in user record in memory as one eagerly created singleton. Token reads and
 * writes go through that record, and clear() drops it. deleteUser removes the same record through
 * the user DAO of the shared Room database.
 */
package com.elrilor.exam.bean;

import android.content.Context;

import com.elrilor.exam.database.DBExam;

public class AccountExam {
    private static final AccountExam ourInstance = new AccountExam();

    public static AccountExam getInstance() {
        return ourInstance;
    }

    public void clear() {
        setUserinfo(null);
    }

    public void deleteUser(Context context) {
        // Room matches the row to delete by the user_info primary key id, so the bean held here
        // must carry the stored id.
        DBExam.getInstance(context).getDb().userInfoDao().deleteUser(userinfo);
    }

    private AccountExam() {
    }

    /**
     * Requires a non-null userinfo, so setUserinfo must be called first; after clear() this throws
     * NullPointerException.
     */
    public TokenBean getToken() {
        return userinfo.getToken();
    }

    public void setToken(TokenBean token) {
        userinfo.setToken(token);
    }

    //用户基本信息和token信息
    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }


}
