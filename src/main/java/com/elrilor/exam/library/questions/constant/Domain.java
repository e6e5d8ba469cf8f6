/*
 * Resolves server base addresses once, at class load; the exam.server system property overrides
 * both defaults.
 */
package com.elrilor.exam.library.questions.constant;

import com.elrilor.exam.library.BuildConfig;

public class Domain {
    /**
     * getDomain runs once during static initialization, so a later property change does not reach
     * domain.
     */
    public static String domain = getDomain();
    public static final String upload_user_face_url = System.getProperty("exam.server", "http://203.0.113.10:8080") + "/resource/file/upload";/*上传头像接口*/
    private static  String  getDomain(){
        String domain="http://api.exam-service.example";
        String flavor= BuildConfig.FLAVOR;
        // Only the szpt build flavor swaps the default.
        if("szpt".equals(flavor))domain="http://203.0.113.20:8083";
        return System.getProperty("exam.server", domain);
    }

}
