/*
 * A BaseResult whose reply also carries a single string result.
 */
package com.brasato.transportationclient.bean;

public class BaseOkResult extends BaseResult {
    private String result;

    public String getResult() {
        return result;
    }
}
