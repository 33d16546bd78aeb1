/*
 * Reads and writes whole text files as UTF-8 strings, given a directory and a file name. Both
 * methods close their stream through one helper that tolerates null and prints close errors. Both
 * turn I/O failures into a printed stack trace instead of throwing.
 */
package com.brasato.transportationclient.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本文件读写 (UTF-8)
 */
public class UtilFileManage {

    /**
     * 读取 dir 下 name 文件的内容; 文件不存在或读取失败返回 null
     */
    public static String readSDData(String dir, String name) {
        File file = new File(dir, name);
        // A missing file returns null before any stream is opened, the same result as a read
        // error.
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1 and collects all bytes before decoding,
            // so a multibyte character split across chunks still decodes correctly.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 把 data 写入 dir 下 name 文件 (覆盖), 目录不存在时创建
     */
    public static void writeSDData(String dir, String name, String data) {
        File folder = new File(dir);
        // mkdirs also creates missing parent folders. Its result is not checked, so a failed
        // create shows up as an IOException when the file is opened below.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opened without append, so an existing file is truncated and overwritten.
            out = new FileOutputStream(new File(folder, name));
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
