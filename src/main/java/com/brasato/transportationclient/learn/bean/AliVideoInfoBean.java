package com.brasato.transportationclient.learn.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * Reply of userApi/getVideoById.do (also the type the minute record reply is read as):
 * data.playInfoList[0].playURL is the address to play.
 */
public class AliVideoInfoBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlayInfoListBean> playInfoList;

        public List<PlayInfoListBean> getPlayInfoList() {
            return playInfoList;
        }

        public static class PlayInfoListBean {
            private String playURL;

            public String getPlayURL() {
                return playURL;
            }
        }
    }
}
