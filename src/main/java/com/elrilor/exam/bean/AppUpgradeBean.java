package com.elrilor.exam.bean;

import java.util.List;

/**
 * Version descriptor of the upgrade URL (sent without an envelope).
 */
public class AppUpgradeBean {
    /**
     * Read-only: values arrive only through parsing. desc and apk_url stay null when absent.
     */
    private int versionCode;
    private String versionName;
    private List<String> desc;
    private String apk_url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getDesc() {
        return desc;
    }

    public String getApk_url() {
        return apk_url;
    }
}
