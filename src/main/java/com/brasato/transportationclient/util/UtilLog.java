/*
 * Logs to logcat unless AppData.IS_CLOSE_LOG is true, in which case both methods return before
 * anything is written.
 */
package com.brasato.transportationclient.util;

import android.util.Log;

import com.brasato.transportationclient.common.AppData;

/**
 * 日志工具: AppData.IS_CLOSE_LOG 为 true 时不输出
 */
public class UtilLog {
    private static final String TAG = "UtilLog";

    public static void i(Object tag, Object msg) {
        if (AppData.IS_CLOSE_LOG) {
            return;
        }
        // String.valueOf turns a null tag or message into the text "null", so any object can be
        // passed.
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        if (AppData.IS_CLOSE_LOG) {
            return;
        }
        Log.e(TAG, String.valueOf(msg));
    }
}
