/*
 * News list reply: result is the list of items, each with a title, a link, an image path and a
 * time string.
 */
package com.brasato.transportationclient.news.bean;

import com.brasato.transportationclient.bean.BaseResult;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsResult extends BaseResult {
    private List<NewsItem> result;

    public List<NewsItem> getResult() {
        return result;
    }

    public static class NewsItem {
        /**
         * id has no getter, yet it stays in the JSON that MainFragment writes back to its cache.
         */
        private String id;
        private String title;
        private String url;
        private String image;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }
    }
}
