/*
 * Holds one slide's image address, companyImg, as a plain bean with a getter and setter.
 */
package com.brasato.transportationclient.view;

/**
 * 首页轮播图的一项: 图片地址
 */
public class Slider {
    private String companyImg;

    public String getCompanyImg() {
        return companyImg;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }
}
