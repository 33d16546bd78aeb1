/*
 * Restores the saved login session and server line when the process starts, and exposes the
 * instance, its context and one shared Volley queue through static fields. onCreate fills the
 * static fields first, so getInstance and getRequestQueueinstance only return usable values after
 * it has run. It then reads the stored login type, token and login result, and finally applies the
 * stored line through AppData.
 */
package com.brasato.transportationclient.base;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.UtilGson;
import com.brasato.transportationclient.util.UtilSps;

import org.xutils.x;

/**
 * 应用: 初始化 xUtils, 恢复登录信息和线路
 */
public class BaseApplication extends Application {
    public static BaseApplication application;
    public static Context context;
    private static RequestQueue requestQueue;

    /**
     * 1 and 2 are also the fallbacks read in onCreate when nothing is stored, so a fresh install
     * keeps these values.
     */
    public int loginType = 1;
    public String token;
    public String UMENG_DEVICETOKEN = "";
    public LoginResult personInformationEntity = new LoginResult();
    public int currentLineIP = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        x.Ext.init(this);

        loginType = (int) UtilSps.get("loginType", 1);
        token = (String) UtilSps.get("token", null);
        LoginResult saved = UtilGson.fromJson((String) UtilSps.get("LoginResult", null), LoginResult.class);
        // Keeps the empty LoginResult when nothing could be restored, so personInformationEntity
        // is never left null.
        if (saved != null) {
            personInformationEntity = saved;
        }
        currentLineIP = PreferenceManager.getDefaultSharedPreferences(this).getInt("currentLineIP", 2);
        AppData.useLine(currentLineIP);
        AppData.useServerSetting();
    }

    public static BaseApplication getInstance() {
        return application;
    }

    public static RequestQueue getRequestQueueinstance() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
