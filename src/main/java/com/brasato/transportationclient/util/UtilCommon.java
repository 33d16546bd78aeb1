/*
 * Debounces clicks app-wide with one static timestamp shared by every caller.
 */
package com.brasato.transportationclient.util;

/**
 * 通用工具: 防止快速重复点击
 */
public class UtilCommon {
    private static long lastClickTime;

    /**
     * 距上次调用不足 800 毫秒时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A rejected click leaves the timestamp alone, so the 800 ms window counts from the last
        // accepted click. A zero or negative interval is accepted.
        if (0 < interval && interval < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
