/*
 * Holds app-wide constants: the server base URL, client credentials, database and table names,
 * intent extra keys, paging sizes, HTTP timeouts and intervals built from a one-second unit. The
 * static initializer sets domain_exam once at class load from examDebug, with the exam.server
 * system property able to replace the default host. examQuestionIndex turns a section number into
 * a Chinese numeral label.
 */
package com.elrilor.exam.constant;

/**
 * 常量放这里
 */

public class ExamConstant {

    /**
     * Blank final that only the static block below assigns; each branch of that block must set it
     * exactly once.
     */
    public static final String domain_exam;

    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String secret = "YOUR_CLIENT_SECRET";
    public static final String clientIdAndroid = "YOUR_ANDROID_CLIENT_ID";
    public static final String secretAndroid = "YOUR_ANDROID_CLIENT_SECRET";

    public static final String exam_database_name = "exam_db";

    public static final String table_user_info = "user_info";
    public static final String intent_data = "intent_data";
    public static final String intent_kaoshixinxi = "intent_kaoshixinxi";
    /**
     * Evaluated at class load; if the exam.server system property is set, its value replaces the
     * default host and the fixed path is appended.
     */
    public static final String app_upgrade_url = System.getProperty("exam.server", "http://res.service.example") + "/app/exam/exam_update_android.html";
    public static final String intent_exam_time_total = "intent_exam_time_total";
    public static final String intent_exam_time_count_down = "exam_time_count_down";

    /**
     * yikao_liebiao and kekao_liebiao are two distinct list selector codes, 1 and 0, for callers
     * to compare against.
     */
    public static final int yikao_liebiao = 1;
    public static final int kekao_liebiao = 0;

    public static final String field_id = "id";
    public static final String field_accountId = "accountId";
    public static final String field_lastLoginTime = "lastLoginTime";

    public static final int times_by_second = 1000; //1s

    /**
     * 60 × 1000 = 60000 ms.
     */
    public static final int times_by_minute = 60 * times_by_second; //1分

    public static final int mockOnlineDelay = 1 * times_by_second;

    /**
     * 5 × 1000 = 5000 ms.
     */
    public static final int exam_upload_server_interval = 5 * times_by_second;//每隔5秒提交答案

    public static final int listPageSize = 10;
    /**
     * Paging starts at 1, not 0, with listPageSize items per page.
     */
    public static final int listStartIndex = 1;
    public static final int http_read_timeout_sec = 60;
    public static final int http_connect_timeout_sec = 60;

    /**
     * Only the static block reads this flag, at class load. It is not final, so a later assignment
     * leaves domain_exam unchanged.
     */
    public static boolean examDebug = false;

    static {
        // The two defaults differ in scheme, plain http for debug and https for release, both on
        // port 8088; a set exam.server property overrides either.
        if (examDebug) {
            domain_exam = System.getProperty("exam.server", "http://exam.service.example:8088");//DEBUG

        } else {
            domain_exam = System.getProperty("exam.server", "https://exam.service.example:8088");//RELEASE
        }
    }


    /**
     * Maps 1 through 19 to a Chinese numeral followed by the ideographic comma, e.g. 3 → "三、" and
     * 12 → "十二、". Any other value, such as 0, a negative or 20, leaves s empty and returns just
     * "、".
     */
    public static String examQuestionIndex(int i) {
        String s = "";
        switch (i) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
            case 10:
                s = "十";
                break;
            case 11:
                s = "十一";
                break;
            case 12:
                s = "十二";
                break;
            case 13:
                s = "十三";
                break;
            case 14:
                s = "十四";
                break;
            case 15:
                s = "十五";
                break;
            case 16:
                s = "十六";
                break;
            case 17:
                s = "十七";
                break;
            case 18:
                s = "十八";
                break;
            case 19:
                s = "十九";
                break;
        }
        return s + "、";
    }
}
