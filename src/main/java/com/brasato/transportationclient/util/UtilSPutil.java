/*
 * Reads and writes boolean settings in the private preferences file "AppSetting", which is
 * separate from the "UserInfo" file that UtilSps.clear wipes.
 */
package com.brasato.transportationclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasato.transportationclient.base.BaseApplication;

/**
 * 应用设置存储 (单独的文件, 退出登录不清除)
 */
public class UtilSPutil {
    private static final String NAME = "AppSetting";
    private SharedPreferences sp;

    private UtilSPutil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but the framework returns the same preferences object for
     * the same file name, so all wrappers see the same data.
     */
    public static UtilSPutil getInstance() {
        return new UtilSPutil(BaseApplication.context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }
}
