/*
 * Carries the Strings result, url and content and the ints isZuoTi, jieye, studyEdMinute,
 * contentTime and check on top of BaseResult. Each field has a plain getter and setter that store
 * and return it unchanged.
 */
package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

public class PlayVideoBean extends BaseResult {

    private String result;
    private int isZuoTi;
    private String url;
    /**
     * jieye is set to 0 explicitly. The other int fields also start at 0 because Java defaults
     * fields that way, so an unset value looks the same as a real 0.
     */
    private int jieye = 0;

    public int getStudyEdMinute() {
        return studyEdMinute;
    }

    public void setStudyEdMinute(int studyEdMinute) {
        this.studyEdMinute = studyEdMinute;
    }

    public int getContentTime() {
        return contentTime;
    }

    public void setContentTime(int contentTime) {
        this.contentTime = contentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * These fields back the getters and setters above. Java allows fields to be declared after the
     * methods that use them.
     */
    private int studyEdMinute;
    private int contentTime;
    private String content;
    private int check;
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIsZuoTi() {
        return isZuoTi;
    }

    public void setIsZuoTi(int isZuoTi) {
        this.isZuoTi = isZuoTi;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJieye() {
        return jieye;
    }

    public void setJieye(int jieye) {
        this.jieye = jieye;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
