/*
 * Result type that MineController names when asking BaseManager for the userApi/getStuJd.do data.
 * On top of BaseResult it carries three lists, result, resultFoot and sjs, each with its own
 * nested bean type. The nested beans implement Serializable. They are plain getter and setter
 * holders with no validation, so absent values stay null, or 0 for the int.
 */
package com.brasato.transportationclient.mine.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class StudentProgressEntity extends BaseResult {

    private List<ResultFootBean> resultFoot;
    private List<ResultBean> result;
    private List<SjsBean> sjs;

    public List<SjsBean> getSjs() {
        return sjs;
    }

    public void setSjs(List<SjsBean> sjs) {
        this.sjs = sjs;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public List<ResultFootBean> getResultFoot() {
        return resultFoot;
    }

    public void setResultFoot(List<ResultFootBean> resultFoot) {
        this.resultFoot = resultFoot;
    }


    /**
     * Has the same three string fields as ResultBean but is a distinct type, so a list of one
     * cannot be assigned to a list of the other.
     */
    public static class ResultFootBean implements Serializable {

        private String con;
        private String hHead;
        private String hCon;

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        /**
         * The accessor names capitalize the leading h of hHead and hCon, giving getHHead and
         * getHCon, so callers must use these spellings.
         */
        public String getHHead() {
            return hHead;
        }

        public void setHHead(String hHead) {
            this.hHead = hHead;
        }

        public String getHCon() {
            return hCon;
        }

        public void setHCon(String hCon) {
            this.hCon = hCon;
        }
    }

    public static class ResultBean implements Serializable {

        private String con;
        private String hHead;
        private String hCon;

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getHHead() {
            return hHead;
        }

        public void setHHead(String hHead) {
            this.hHead = hHead;
        }

        public String getHCon() {
            return hCon;
        }

        public void setHCon(String hCon) {
            this.hCon = hCon;
        }
    }

    /**
     * Mirrors JlyStudentProgressEntity.SjsBean field for field but adds Serializable; the two are
     * separate classes.
     */
    public static class SjsBean implements Serializable {

        private String conCon;
        private String startTime;
        private int youTime;
        private String endTime;
        private String conHead;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getConCon() {
            return conCon;
        }

        public void setConCon(String conCon) {
            this.conCon = conCon;
        }

        /**
         * Returns 0 when youTime was never set.
         */
        public int getYouTime() {
            return youTime;
        }

        public void setYouTime(int youTime) {
            this.youTime = youTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getConHead() {
            return conHead;
        }

        public void setConHead(String conHead) {
            this.conHead = conHead;
        }
    }
}
