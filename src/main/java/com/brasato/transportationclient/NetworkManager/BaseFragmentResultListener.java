/*
 * Handles the result callbacks for requests started from a BaseFragment. onStart shows the
 * fragment's loading dialog, and each of the three outcome callbacks removes it. A failure that
 * carries a result passes its error text to UtilToast.d with the fragment's activity.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.util.UtilToast;

/**
 * 网络请求结果处理
 */
public class BaseFragmentResultListener implements BaseNetListener {

    private BaseFragment fragmet;

    public BaseFragmentResultListener(BaseFragment fragmet) {
        this.fragmet = fragmet;
    }

    @Override
    public void onStart() {
        fragmet.showLoadDialog();
    }

    @Override
    public void onSuccess(BaseResult result) {
        fragmet.removeLoadDialog();
    }

    @Override
    public void onFailure(BaseResult result) {
        fragmet.removeLoadDialog();
        // A null result means no BaseResult exists, either because the reply could not be parsed
        // or because an xUtils send failed for a reason other than an unknown host.
        if (result != null) {
            UtilToast.d(fragmet.getActivity(), result.getError(), true, null);
        } else {
            UtilToast.t("网络服务异常");
        }
    }

    @Override
    public void onNetError() {
        fragmet.removeLoadDialog();
        UtilToast.t("请检查网络连接！");
    }
}
