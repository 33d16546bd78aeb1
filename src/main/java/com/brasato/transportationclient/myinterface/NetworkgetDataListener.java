/*
 * Callbacks for network results, with an optional int type, and for failures.
 */
package com.brasato.transportationclient.myinterface;

import com.brasato.transportationclient.bean.BaseResult;

public interface NetworkgetDataListener {

    void getData(BaseResult result);
    void getData(BaseResult result, int type);
    void getDataFail();
}
