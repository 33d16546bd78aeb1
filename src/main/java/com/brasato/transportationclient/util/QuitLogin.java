/*
 * Signs the user out locally by wiping stored preferences, replacing the app-wide profile with an
 * empty one and setting the token to null. It starts no screen.
 */
package com.brasato.transportationclient.util;

import android.app.Activity;

import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.login.LoginResult;

/**
 * 退出登录: 只清除保存的登录信息和 token, 跳转由调用者自己处理
 */
public class QuitLogin {

    public static void clientQuit(Activity activity) {
        UtilSps.clear();
        BaseApplication.application.personInformationEntity = new LoginResult();
        BaseApplication.application.token = null;
    }
}
