/*
 * Reply of the chapter list request: a result list whose entries each carry a chapter id, a name
 * and a question count, exposed through getters only.
 */
package com.brasato.transportationclient.practice.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * 章节列表 (userApi/getAllChapters.do)
 */
public class JlyAllChaptersEntity extends BaseResult {

    /**
     * Left null when the reply has no result field, because nothing here sets a default.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        //章节id
        private int id;
        //章节名称
        private String name;
        //章节题目数量
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
