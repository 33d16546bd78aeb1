/*
 * Builds request parameters for the settings screens and hands them to the shared BaseManager
 * instance. The version check passes its result to a listener the caller supplies. The suggestion
 * submission instead wraps a BaseResultListener and returns the result to the owning activity
 * through getData. The activity passed to either constructor is used both as the context for
 * version lookups and as the receiver of results.
 */
package com.brasato.transportationclient.setting.controller;

import android.widget.TextView;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNetListener;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.setting.bean.IsUpdateBean;
import com.brasato.transportationclient.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class SettingContronller {

    private BaseActivity activity;

    private TextView tvUpdate;

    public SettingContronller(BaseActivity activity){
        this.activity = activity;
    }

    public SettingContronller(BaseActivity activity, TextView tv){
        this.activity = activity;
        this.tvUpdate = tv;
    }


    /**
     * 检查版本更新
     */
    public void netWorkIsUpdate(BaseNetListener listener) {
        BaseManager manager = BaseManager.getInstance();
        // Raw map; every value put here is a String, converted by concatenating with an empty
        // string.
        Map map = new HashMap();
        map.put("appCase", "android");
        // Version code and name are read from the activity's package so the server can compare
        // them with its latest release.
        map.put("version", Tools.getVerID(activity)+"");
        map.put("versionName", Tools.getVersionName(activity)+"");
        manager.getWebMain(AppData.isUpdate,IsUpdateBean.class,map,listener);
    }

    /**
     * 添加意见
     */
    public void netWorkAddSuggestion(String userSuggest,String userPhone){
        BaseManager manager = BaseManager.getInstance();
        Map<String,String> map = new HashMap();
        map.put("message",userSuggest);
        map.put("contactWay",userPhone);
        // BaseResultListener's own onSuccess runs first through super, then the same result is
        // forwarded to the activity.
        manager.getWebMain(AppData.addSuggestion, BaseResult.class, map, new BaseResultListener(activity){
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // The qualified this reaches the controller's activity from inside the anonymous
                // listener.
                SettingContronller.this.activity.getData(result);
            }
        });
    }
}
