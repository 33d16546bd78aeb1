/*
 * List of training units. Each has an id, a name, a progress state, a period id, a start date
 * range, and required and completed study minutes.
 */
package com.brasato.transportationclient.mine.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * 培训单元列表 (userApi/getAllBigClass.do): process 0 学习中, 1 已结束, 其他 未开始
 */
public class AllBigClassBean extends BaseResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String bigClassName;
        /**
         * An entry without process reads as 0, which the rule above treats as in progress.
         */
        private int process;
        private int periodId;
        /**
         * Both dates stay strings as sent; nothing here parses or orders them.
         */
        private String startDates;
        private String startDatee;
        /**
         * Two int minute counts; this class neither compares nor subtracts them.
         */
        private int needStudyMinute;
        private int studyEdMinute;

        public int getId() {
            return id;
        }

        public String getBigClassName() {
            return bigClassName;
        }

        public int getProcess() {
            return process;
        }

        public int getPeriodId() {
            return periodId;
        }

        public String getStartDates() {
            return startDates;
        }

        public String getStartDatee() {
            return startDatee;
        }

        public int getNeedStudyMinute() {
            return needStudyMinute;
        }

        public int getStudyEdMinute() {
            return studyEdMinute;
        }
    }
}
