/*
 * Ignores start, success and failure, so a failed request is silent; only a network error shows a
 * toast.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

/**
 * 网络请求结果处理
 */
public class BaseNothingResultListener implements BaseNetListener {


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResult result) {

    }

    @Override
    public void onFailure(BaseResult result) {

    }

    @Override
    public void onNetError() {
        UtilToast.t("请检查网络连接！");
    }
}
