/*
 * Holds a parsed server result on top of BaseResult: a title string plus a list of SjsBean entries
 * and a list of ProcessBean entries. Every field is reached only through plain getters and setters
 * with no checks. Lists stay null and ints stay zero until a setter runs. Each getter hands back
 * the stored list itself rather than a copy.
 */
package com.brasato.transportationclient.mine.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

public class JlyStudentProgressEntity extends BaseResult {

    private String title;
    private List<SjsBean> sjs;
    private List<ProcessBean> process;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SjsBean> getSjs() {
        return sjs;
    }

    public void setSjs(List<SjsBean> sjs) {
        this.sjs = sjs;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }



    /**
     * Separate from StudentProgressEntity.SjsBean even though the fields match; this one does not
     * implement Serializable, so the two cannot be swapped.
     */
    public static class SjsBean {

        private String conCon;
        private String startTime;
        /**
         * The only numeric field here; it reads as 0 when never set.
         */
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

    public static class ProcessBean {

        private String flowStr;
        /**
         * state holds an int while stateStr holds a string, and nothing in this class keeps the
         * two in step.
         */
        private int state;
        private String stateStr;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getFlowStr() {
            return flowStr;
        }

        public void setFlowStr(String flowStr) {
            this.flowStr = flowStr;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }
    }
}
