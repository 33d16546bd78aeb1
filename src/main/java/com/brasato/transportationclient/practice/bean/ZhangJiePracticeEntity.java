/*
 * Reply of the chapter practice request. Its question entries subclass the sequential practice
 * question, so they reuse all of its fields, getters and serializability.
 */
package com.brasato.transportationclient.practice.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * 章节练习的题目 (userApi/getTiMuByChaptersId.do)
 */
public class ZhangJiePracticeEntity extends BaseResult {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** 章节练习的题目与顺序练习的题目字段相同 */
    public static class ResultBean extends ShunXuPracticeEntity.ResultBean {
    }
}
