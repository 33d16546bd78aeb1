/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal text.
 */
package com.brasato.transportationclient.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class UtilMD5Encryption {

    /**
     * 字符串 (UTF-8) 的 32 位小写十六进制 MD5
     */
    public static String getMd5Value(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte unsigned before formatting, so -1
                // becomes "ff"; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5 and UTF-8, so neither wrapped exception is expected
            // in practice.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
