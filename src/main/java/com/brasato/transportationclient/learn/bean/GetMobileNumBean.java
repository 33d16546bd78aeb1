package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * Reply of userApi/getMobileNum.do: num is the code sent to the student's mobile.
 */
public class GetMobileNumBean extends BaseResult {
    private String num;

    public String getNum() {
        return num;
    }
}
