/*
 * Login reply whose result holds the user's profile; BaseApplication stores it as JSON under the
 * LoginResult key and restores it into personInformationEntity at start.
 */
package com.brasato.transportationclient.bean.login;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * 登录结果
 */
public class LoginResult extends BaseResult {
    /**
     * Stays null in the empty instance BaseApplication creates by default, so callers of getResult
     * must handle null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String sid;
        /**
         * This token belongs to the profile; BaseApplication reads its own token field from a
         * separate stored key.
         */
        private String token;
        private String name;
        private String sex;
        /**
         * age and isUploadFz are int, so a reply without them reads as 0 rather than null.
         */
        private int age;
        private String idcard;
        private String mobile;
        private String adr;
        private String simg;
        private String xueshi;
        private String isdate;
        private int isUploadFz;

        public String getSid() {
            return sid;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdr() {
            return adr;
        }

        public String getSimg() {
            return simg;
        }

        public String getXueshi() {
            return xueshi;
        }

        public String getIsdate() {
            return isdate;
        }

        public int getIsUploadFz() {
            return isUploadFz;
        }
    }
}
