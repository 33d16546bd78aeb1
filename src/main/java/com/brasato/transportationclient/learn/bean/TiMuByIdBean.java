package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

/**
 * Reply of userApi/getTiMuById.do: the end-of-lesson question. states "1" single choice, "2" true/false,
 * "3" multiple choice; answer is the letter (or the letters in A-D order); images "" or "0" when none.
 */
public class TiMuByIdBean extends BaseResult {
    private String title;
    private String a;
    private String b;
    private String c;
    private String d;
    private String answer = "";
    private String states = "";
    private String images = "";

    public String getTitle() {
        return title;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getAnswer() {
        return answer;
    }

    public String getStates() {
        return states;
    }

    public String getImages() {
        return images;
    }
}
