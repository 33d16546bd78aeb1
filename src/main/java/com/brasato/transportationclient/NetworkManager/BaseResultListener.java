/*
 * Handles activity requests and is the listener type every BaseManager cache method takes. onStart
 * opens the activity's loading dialog, and each of the three outcome callbacks removes it. A
 * failure with a result passes its error text to UtilToast.d with the activity.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

/**
 * 网络请求结果处理
 */
public class BaseResultListener implements BaseNetListener {
    private BaseActivity activity;

    public BaseResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadDialog();
    }

    @Override
    public void onSuccess(BaseResult result) {
        activity.removeLoadDialog();
    }

    @Override
    public void onFailure(BaseResult result) {
        activity.removeLoadDialog();
        if (result != null) {
            UtilToast.d(activity, result.getError(), true, null);
        } else {
            UtilToast.t("网络服务异常");
        }
    }

    @Override
    public void onNetError() {
        activity.removeLoadDialog();
        UtilToast.t("请检查网络连接！");
    }
}
