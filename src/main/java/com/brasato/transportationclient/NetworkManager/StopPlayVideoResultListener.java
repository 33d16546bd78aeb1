/*
 * Handles dialogs exactly as BaseResultListener does and differs only when onFailure gets null. In
 * that case it passes a longer three-line message to UtilToast.d with the activity instead of a
 * short toast. Server error texts and lost connections are handled as in BaseResultListener.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

public class StopPlayVideoResultListener implements BaseNetListener {
    private BaseActivity activity;

    public StopPlayVideoResultListener(BaseActivity activity) {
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
            // Null means the reply could not be parsed or the send failed; this text is shown
            // through the activity rather than as a short toast.
            UtilToast.d(activity, "网络服务异常\n为保证有效课时\n请保持网络畅通", true, null);
        }
    }

    @Override
    public void onNetError() {
        activity.removeLoadDialog();
        UtilToast.t("请检查网络连接！");
    }
}
