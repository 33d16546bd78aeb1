/*
 * Handles activity requests with no dialog handling at all: start and success do nothing. A
 * failure with a result passes its error text to UtilToast.d with the activity, and a null result
 * or network error shows a fixed toast.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

public class BaseNoDialogIIResultListener implements BaseNetListener {
    private BaseActivity activity;

    public BaseNoDialogIIResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseResult result) {
    }

    @Override
    public void onFailure(BaseResult result) {
        if (result != null) {
            UtilToast.d(activity, result.getError(), true, null);
        } else {
            UtilToast.t("网络服务异常");
        }
    }

    @Override
    public void onNetError() {
        UtilToast.t("请检查网络连接！");
    }
}
