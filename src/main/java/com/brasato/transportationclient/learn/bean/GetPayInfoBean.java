/*
 * Holds the payment replies for a training period. One class serves two endpoints, so any field
 * the other reply does not send stays null.
 */
package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * 培训周期的支付信息: getPeriodInfo.do 返回 periodInfo 和 videos, getStudyInfo.do 返回 studyInfo.
 * 显示的值都是 String (会直接 setText)
 */
public class GetPayInfoBean extends BaseResult {
    /**
     * Null in a getStudyInfo reply, as is periodInfo; only studyInfo is set then.
     */
    private List<VideosBean> videos;
    private PeriodInfoBean periodInfo;
    private StudyInfoBean studyInfo;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public PeriodInfoBean getPeriodInfo() {
        return periodInfo;
    }

    public StudyInfoBean getStudyInfo() {
        return studyInfo;
    }

    public static class VideosBean {
        private String smallClassName;
        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        private int isNew;

        public String getSmallClassName() {
            return smallClassName;
        }

        public int getIsNew() {
            return isNew;
        }
    }

    /** 周期信息: 学习信息的字段加上学习日期 */
    public static class PeriodInfoBean extends StudyInfoBean {
        private String studyDate;

        public String getStudyDate() {
            return studyDate;
        }
    }

    /**
     * Also the base of PeriodInfoBean, so code showing these four values can take either object.
     */
    public static class StudyInfoBean {
        private String name;
        private String studyXueShi;
        private String school;
        private String price;

        public String getName() {
            return name;
        }

        public String getStudyXueShi() {
            return studyXueShi;
        }

        public String getSchool() {
            return school;
        }

        public String getPrice() {
            return price;
        }
    }
}
