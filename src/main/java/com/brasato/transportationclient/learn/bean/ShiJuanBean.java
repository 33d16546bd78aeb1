/*
 * Exam paper reply whose result holds the paper and its question list. The questions are read-only
 * except chooseAnswer, the one field the client writes. ResultBean and TiMusBean are Serializable,
 * so a paper with its chosen answers can travel by Java serialization.
 */
package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷 (userApi/getShiJuan.do)
 */
public class ShiJuanBean extends BaseResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        //试卷id
        private String ids;
        /**
         * Sent separately from tiMus; nothing here checks that it equals the list's size.
         */
        private int tiMuCount;
        //考试中需拍照次数
        private int paiZhaoCount;
        /**
         * Null if the reply has no question list.
         */
        private List<TiMusBean> tiMus;

        public String getIds() {
            return ids;
        }

        public int getTiMuCount() {
            return tiMuCount;
        }

        public int getPaiZhaoCount() {
            return paiZhaoCount;
        }

        public List<TiMusBean> getTiMus() {
            return tiMus;
        }

        public static class TiMusBean implements Serializable {
            /**
             * An int, so a question sent without an id reads as 0.
             */
            private int id;
            private String title;
            private String a;
            private String b;
            private String c;
            private String d;
            private String e;
            /**
             * answer comes from the server while chooseAnswer is set on the client; this class
             * never compares them.
             */
            private String answer;
            private String analytical;
            private String images;
            //1 单选 2 判断 3 多选 4 简答
            private String states;
            //用户所选答案, 仅客户端使用
            private String chooseAnswer = "";

            public int getId() {
                return id;
            }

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

            public String getE() {
                return e;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnalytical() {
                return analytical;
            }

            public String getImages() {
                return images;
            }

            public String getStates() {
                return states;
            }

            public String getChooseAnswer() {
                return chooseAnswer;
            }

            /**
             * The only setter in the paper, so this is the one field that changes after parsing.
             */
            public void setChooseAnswer(String chooseAnswer) {
                this.chooseAnswer = chooseAnswer;
            }
        }
    }
}
