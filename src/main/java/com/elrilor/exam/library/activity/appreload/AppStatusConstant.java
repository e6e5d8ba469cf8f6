/*
 * Constants for app status: a key for the home action, two action codes (back to home, restart)
 * and two status codes (force-killed, normal).
 */
package com.elrilor.exam.library.activity.appreload;

/**
 * 记录App的状态
 */
public class AppStatusConstant {
    public static final String KEY_HOME_ACTION="key_home_action";//本页面跳转到系统桌面的KEY
    public static final int ACTION_BACK_TO_HOME=0;//跳转到首页
    public static final int ACTION_RESTART_APP =1;//重启App

    public static final int STATUS_FORCE_KILLED =-1;//App被强制关闭了
    public static final int STATUS_NORMAL=2;//App正常
}
