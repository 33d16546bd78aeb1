/*
 * Reply of the sequential practice request: a list of questions, each with its type, stem,
 * optional image, four options, correct answer and explanation. ResultBean is Serializable and all
 * its fields are Strings, so a question can be written with Java serialization.
 */
package com.brasato.transportationclient.practice.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 顺序练习的题目 (userApi/shunXuPractice.do)
 */
public class ShunXuPracticeEntity extends BaseResult {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        //1 单选 2 判断 3 多选
        private String states;
        private String title;
        //题干图片, "" 表示没有图片
        private String images;
        private String a;
        private String b;
        private String c;
        private String d;
        //正确答案, 多选题字母按顺序排列, 如 "ABD"
        private String answer;
        private String analytical;
        //用户所选答案, 仅客户端使用, "" 表示未答
        private String chooseAnswer = "";

        public String getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public String getImages() {
            return images;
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

        public String getAnalytical() {
            return analytical;
        }

        public String getChooseAnswer() {
            return chooseAnswer;
        }

        /**
         * The only setter on the bean. Server fields are read-only, while the client records the
         * user's pick here, for example "ABD" for a multiple-choice answer.
         */
        public void setChooseAnswer(String chooseAnswer) {
            this.chooseAnswer = chooseAnswer;
        }
    }
}
