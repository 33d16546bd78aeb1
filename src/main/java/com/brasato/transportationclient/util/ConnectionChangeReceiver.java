/*
 * Broadcast receiver that shows a toast when a network change leaves no connected active network.
 */
package com.brasato.transportationclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播: 断网时提示 (注册时收到的粘性广播不提示)
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky broadcast is delivered once at registration; skipping it avoids a toast caused
        // only by registering while offline.
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            UtilToast.t("网络连接已断开");
        }
    }
}
