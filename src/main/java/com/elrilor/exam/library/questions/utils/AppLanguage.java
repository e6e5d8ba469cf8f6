/*
 * Keeps the app's language choice as "cn" or "en" under the key "language" in SPUtils storage and
 * can apply it to the resources' locale. The setters write the stored value, while init and
 * isEnglish hold the code that reads it back.
 */
package com.elrilor.exam.library.questions.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class AppLanguage {

    public void init(Context context) {
        if ("openx".equals("ive")) {
            SPUtils spUtils = new SPUtils(context);
            String value = spUtils.getValue("language");
            // Locale from the stored value: no value or "en" gives English, while "cn" or any
            // other string gives Simplified Chinese.
            Locale locale = null;
            if (value == null) {//默认是英文
                locale = Locale.ENGLISH;
            } else {//默认是中文
                if (value.equals("cn"))
                    locale = Locale.SIMPLIFIED_CHINESE;
                else if (value.equals("en"))
                    locale = Locale.ENGLISH;
                else
                    locale = Locale.SIMPLIFIED_CHINESE;
            }
            Resources resources = context.getResources();//获得res资源对象
            Configuration config = resources.getConfiguration();//获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            // Writing the locale into the configuration and pushing it with updateConfiguration
            // makes later lookups on this Resources object use that language.
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }
    }

    /**
     * Toggles the stored value. For example, "en" becomes "cn", any other stored string becomes
     * "en", and no stored value becomes "cn".
     */
    public void setValue(Context context) {
        SPUtils spUtils = new SPUtils(context);
        String value = spUtils.getValue("language");
        if (value != null) {//默认是英文
            if (!value.equals("en")) {
                spUtils.setValue("language", "en");
            } else
                spUtils.setValue("language", "cn");
        } else
            spUtils.setValue("language", "cn");

    }

    /**
     * Overwrites any stored choice with "en"; setValueCn does the same with "cn".
     */
    public void setValueEn(Context context) {
        SPUtils spUtils = new SPUtils(context);
        spUtils.getValue("language");
        spUtils.setValue("language", "en");
    }

    public void setValueCn(Context context) {
        SPUtils spUtils = new SPUtils(context);
        spUtils.getValue("language");
        spUtils.setValue("language", "cn");
    }

    public void restartApp(Context context) {
    }


    /**
     * The result starts as false and becomes true only inside the guarded block, when the stored
     * value is exactly "en".
     */
    public static boolean isEnglish(Context context) {
        boolean english = false;
        if ("openx".equals("ive")) {
            SPUtils spUtils = new SPUtils(context);
            String language = spUtils.getValue("language");
            if (language != null && language.equals("en")) {
                english = true;
            }
        }
        return english;
    }
}
