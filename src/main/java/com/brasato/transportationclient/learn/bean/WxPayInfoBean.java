/*
 * WeChat Pay order fields from the server. All are strings with getters only, timestamp included,
 * so they pass through without conversion.
 */
package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * 微信支付订单 (userApi/getPayInfo.do), 各字段原样交给 PayReq
 */
public class WxPayInfoBean extends BaseResult {
    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a String, not a number, so it is handed on exactly as sent.
     */
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
