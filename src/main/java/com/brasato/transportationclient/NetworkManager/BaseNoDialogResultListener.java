/*
 * Handles activity requests without opening a dialog on start, but removes the activity's dialog
 * on success and on failure. A server error text goes through UtilToast.t rather than UtilToast.d,
 * and a network error only shows a toast.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

/**
 * 网络请求结果处理
 */
public class BaseNoDialogResultListener implements BaseNetListener {
    private BaseActivity activity;

    public BaseNoDialogResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResult result) {
        activity.removeLoadDialog();

    }

    @Override
    public void onFailure(BaseResult result) {
        activity.removeLoadDialog();
        if (result != null) {
            // A null result, from an unparsable reply or a failed send, takes the else branch
            // instead.
            UtilToast.t(result.getError());
        } else {
            UtilToast.t("网络服务异常");
        }
    }

    @Override
    public void onNetError() {
        UtilToast.t("请检查网络连接！");
    }
}
