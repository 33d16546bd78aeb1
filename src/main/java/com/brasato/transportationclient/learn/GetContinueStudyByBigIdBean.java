/*
 * Serializable data holder that extends BaseResult. It carries a period's id and name, two integer
 * times, a URL, an error text, and a list of ResultBean entries, each describing one item with its
 * own URLs, picture, name, progress, order and flags. There is no logic: every getter and setter
 * reads or writes its field directly. The getter returns the stored list itself, so a caller that
 * changes it changes this object's state.
 */
package com.brasato.transportationclient.learn;

import com.brasato.transportationclient.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every reachable object, so the list elements in result must also be
 * Serializable, which is why ResultBean implements it too.
 */
public class GetContinueStudyByBigIdBean extends BaseResult implements Serializable{
    private String errorResult;
    private String url;
    /**
     * The int fields default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int allTime;
    private int youTime;
    private String periodName;
    /**
     * This is null until setResult is called. Callers should check for null before iterating.
     */
    private List<ResultBean> result;
    private int periodId;

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public int getYouTime() {
        return youTime;
    }

    public void setYouTime(int youTime) {
        this.youTime = youTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getErrorResult() {
        return errorResult;
    }

    public void setErrorResult(String errorResult) {
        this.errorResult = errorResult;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static so an entry holds no hidden reference to the outer object. A non-static
     * inner class would drag that outer instance into serialization.
     */
    public static class ResultBean implements Serializable{

        /**
         * The String fields stay null when absent. Only the int fields have a usable default,
         * which is 0.
         */
        private String vedioTime;
        private String url;
        private String picture;
        private String smallClassName;
        private int process;
        private int id;
        private int playOrder;
        /**
         * aliUrl is stored apart from url, and setting one never touches the other.
         */
        private String aliUrl;
        private int vtype;
        private int isNew;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public String getAliUrl() {
            return aliUrl;
        }

        public void setAliUrl(String aliUrl) {
            this.aliUrl = aliUrl;
        }

        public int getVtype() {
            return vtype;
        }

        public void setVtype(int vtype) {
            this.vtype = vtype;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPlayOrder() {
            return playOrder;
        }

        public void setPlayOrder(int playOrder) {
            this.playOrder = playOrder;
        }

        public String getVedioTime() {
            return vedioTime;
        }

        public void setVedioTime(String vedioTime) {
            this.vedioTime = vedioTime;
        }

        public String getSmallClassName() {
            return smallClassName;
        }

        public void setSmallClassName(String smallClassName) {
            this.smallClassName = smallClassName;
        }

        /**
         * This url belongs to one entry and is independent of the outer object's url field of the
         * same name.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
