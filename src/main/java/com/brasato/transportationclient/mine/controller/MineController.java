/*
 * Sends the student progress request and routes its outcome back to the owning activity.
 * netWorkQueryStudentProgress passes an empty parameter map for userApi/getStuJd.do to the
 * BaseManager singleton and names StudentProgressEntity as the result type. Success reaches
 * activity.getData, and network errors reach activity.getDataFail.
 */
package com.brasato.transportationclient.mine.controller;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.mine.bean.StudentProgressEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *  我的
 */

public class MineController {

    private BaseActivity activity;
    private BaseFragment fragment;

    public MineController(BaseActivity activity){
        this.activity = activity;
    }
    public MineController(BaseFragment fragment){
        this.fragment = fragment;
    }
    public MineController(BaseActivity activity, BaseFragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Uses only the activity field, both for the listener and inside its callbacks, so the
     * controller has to be built with an activity; the fragment field is not read.
     */
    public void netWorkQueryStudentProgress() {
        Map<String,String> params = new HashMap<>();
        BaseManager.getInstance().getWebDataNoWait("userApi/getStuJd.do", StudentProgressEntity.class, params, new BaseResultListener(activity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                activity.getData(result);
            }

            @Override
            public void onNetError() {
                super.onNetError();
                activity.getDataFail();
            }

            // Server-side failures go only to the base listener; the activity gets neither getData
            // nor getDataFail here.
            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);
            }
        });
    }
}
