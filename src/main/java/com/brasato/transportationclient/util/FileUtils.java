/*
 * Returns the app cache directory's absolute path with a trailing slash, so a file name can be
 * appended directly.
 */
package com.brasato.transportationclient.util;

import android.content.Context;

/**
 * 文件目录
 */
public class FileUtils {

    /**
     * 应用缓存目录, 以 "/" 结尾
     */
    public static String getDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/";
    }
}
