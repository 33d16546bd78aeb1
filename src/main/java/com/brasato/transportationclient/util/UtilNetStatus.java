/*
 * Reports whether the active network is a connected Wi-Fi network, using the system
 * ConnectivityManager reached through BaseApplication.context.
 */
package com.brasato.transportationclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brasato.transportationclient.base.BaseApplication;

/**
 * 网络状态
 */
public class UtilNetStatus {

    /**
     * 当前是否连着 Wi-Fi
     */
    public static boolean isWifiConnection() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false; mobile
        // data and other network types also give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
