/*
 * Carries six String values, passTotal, score, danXuan, yongShi, duoXuan and panDuan, on top of
 * whatever BaseResult holds. Each value has a plain getter and setter, with no parsing or checks.
 */
package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

public class KaoShiResultBean extends BaseResult {

    /**
     * Every value is kept as text, so a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    private String passTotal;
    private String score;
    private String danXuan;
    private String yongShi;
    private String duoXuan;
    private String panDuan;

    public String getPassTotal() {
        return passTotal;
    }

    public void setPassTotal(String passTotal) {
        this.passTotal = passTotal;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDanXuan() {
        return danXuan;
    }

    public void setDanXuan(String danXuan) {
        this.danXuan = danXuan;
    }

    public String getYongShi() {
        return yongShi;
    }

    public void setYongShi(String yongShi) {
        this.yongShi = yongShi;
    }

    public String getDuoXuan() {
        return duoXuan;
    }

    public void setDuoXuan(String duoXuan) {
        this.duoXuan = duoXuan;
    }

    public String getPanDuan() {
        return panDuan;
    }

    public void setPanDuan(String panDuan) {
        this.panDuan = panDuan;
    }
}
