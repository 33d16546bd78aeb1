/*
 * Version check reply holding url and isUpdate as strings. isUpdate is compared as text such as
 * "1", not as a number, and url carries either a download address or notice text depending on it.
 */
package com.brasato.transportationclient.setting.bean;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * 版本更新检查结果: isUpdate 1 强制下载, 2 公告(url 为公告内容)
 */
public class IsUpdateBean extends BaseResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;
        private String isUpdate;

        public String getUrl() {
            return url;
        }

        public String getIsUpdate() {
            return isUpdate;
        }
    }
}
