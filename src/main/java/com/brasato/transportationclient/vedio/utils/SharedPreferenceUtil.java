/*
 * Wraps the private preferences file "SharedPreferenceUtil" for boolean and string settings, kept
 * apart from the "UserInfo" login file.
 */
package com.brasato.transportationclient.vedio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账号记忆等设置的存储 (单独的文件, 不是 "UserInfo", 退出登录不清除)
 */
public class SharedPreferenceUtil {
    private static final String NAME = "SharedPreferenceUtil";
    private SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        // Using the application context keeps the wrapper from holding on to an activity. A new
        // wrapper is made on each call, but the framework shares one preferences object per file
        // name.
        return new SharedPreferenceUtil(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns at once: the new value can be read immediately while the disk write
        // finishes later.
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
