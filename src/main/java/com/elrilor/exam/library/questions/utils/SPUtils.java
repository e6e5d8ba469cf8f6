/*
 * Wraps the private shared-preferences file "ox_sp_" for string values. Every instance opens the
 * same file, so all of them share one store.
 */
package com.elrilor.exam.library.questions.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private SharedPreferences sp;
    private final Context context;

    public SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("ox_sp_", Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        // commit writes to disk synchronously before returning.
        sp.edit().putString(key, value).commit();
    }

    public String getValue(String key) {
        // Returns null when the key was never set.
        String keyValue = sp.getString(key, null);
        return keyValue;
    }


}
