/*
 * String helpers: a blank check that treats whitespace-only text as empty, and a reader that turns
 * a whole file into a single-line Base64 string.
 */
package com.brasato.transportationclient.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具
 */
public class UtilStr {

    /**
     * null, "" 或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim strips leading and trailing characters up to the space character, so a string of
        // only spaces and tabs counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 读取文件内容并转为 Base64 (不换行); 读取失败返回 ""
     */
    public static String file2Base64(String path) {
        // The stream is declared outside try so finally can close it. It stays null if opening
        // fails: a missing file throws FileNotFoundException and the method returns "".
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is held in memory before encoding; NO_WRAP leaves out the line breaks
            // that Base64 would otherwise insert.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
