/*
 * Fields have getters only, so values come from parsing a reply; paiZhao reads as 0 when the reply
 * omits it.
 */
package com.brasato.transportationclient.bean;

import java.io.Serializable;

/**
 * 接口返回的基础结果: state 为 "success" 表示成功, 否则 error 为提示信息
 */
public class BaseResult implements Serializable {
    private String state;
    private String error;
    private int paiZhao;

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public int getPaiZhao() {
        return paiZhao;
    }
}
