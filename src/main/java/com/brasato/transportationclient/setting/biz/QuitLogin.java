/*
 * Logs the user out: wipes the "UserInfo" preferences, resets the application-wide user object and
 * token, closes the home screen if it is open, opens the login screen and finishes the calling
 * activity.
 */
package com.brasato.transportationclient.setting.biz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.login.LoginActivity;
import com.brasato.transportationclient.util.UtilIntent;

public class QuitLogin {

    /**
     * 退出登录,清除保存的用户信息和token
     * 关闭首页,进入登录页面,结束当前页面
     *
     * @param activity 当前页面
     */
    public static void clientQuit(Activity activity) {
        SharedPreferences.Editor share = activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
        share.clear();
        // commit writes synchronously, so the cleared data is saved before navigation starts.
        share.commit();//提交修改
        BaseApplication.application.personInformationEntity = new LoginResult();
        BaseApplication.application.token = null;
        // The static home reference can be null when no home screen exists; the check avoids
        // calling finish on null.
        if (HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.finish();
        }
        UtilIntent.intentDIYLeftToRight(activity, LoginActivity.class);
        activity.finish();
    }
}
