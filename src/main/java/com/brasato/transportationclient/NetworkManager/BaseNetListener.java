/*
 * Callbacks BaseManager calls for a request; onFailure gets null when no parsed BaseResult exists.
 */
package com.brasato.transportationclient.NetworkManager;

import com.brasato.transportationclient.bean.BaseResult;

public interface BaseNetListener {
    void onStart();

    void onSuccess(BaseResult result);

    void onFailure(BaseResult result);

    void onNetError();
}
