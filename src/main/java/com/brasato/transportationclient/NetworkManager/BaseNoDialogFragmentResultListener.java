/*
 * Handles fragment requests without opening a loading dialog on start, yet closes the fragment's
 * dialog on success. As a result, a dialog opened elsewhere is closed when the request succeeds.
 * The failure and network-error paths only show toasts.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

public class BaseNoDialogFragmentResultListener implements BaseNetListener {
    private BaseFragment fragmet;

    public BaseNoDialogFragmentResultListener(BaseFragment fragmet) {
        this.fragmet = fragmet;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseResult result) {
        fragmet.removeLoadDialog();
    }

    @Override
    public void onFailure(BaseResult result) {
        // A non-null result carries the server's error text; null means the reply could not be
        // parsed or the send failed.
        if (result != null) {
            UtilToast.d(fragmet.getActivity(), result.getError(), true, null);
        } else {
            UtilToast.t("网络服务异常");
        }
    }

    @Override
    public void onNetError() {
        UtilToast.t("请检查网络连接！");
    }
}
