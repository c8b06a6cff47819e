/*
 * Holds news grouped into sections. item is a list of groups, each with a newType label and its
 * own list of news entries, all read and written through getters and setters.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 资讯列表
 */
public class CEHomeNewBean {

    /**
     * item is never initialised, so a bean that was never filled returns null here, not an empty
     * list.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private String newType;
        /**
         * newsItem is also never initialised, so it stays null until set, and iterating it
         * unchecked can throw NullPointerException.
         */
        private List<NewsItemBean> newsItem;

        public String getNewType() {
            return newType;
        }

        public void setNewType(String newType) {
            this.newType = newType;
        }

        public List<NewsItemBean> getNewsItem() {
            return newsItem;
        }

        public void setNewsItem(List<NewsItemBean> newsItem) {
            this.newsItem = newsItem;
        }

        public static class NewsItemBean {

            private String newId;
            /**
             * url and newId share names with the extras CEMessageInfoActivity reads; that activity
             * loads a non-empty url directly and otherwise fetches the body by newId.
             */
            private String url;
            private String title;
            private String thumbUrl;
            /**
             * isTop, showCoverPic and viewNum are kept as strings, so flag and number checks must
             * compare or parse the text.
             */
            private String isTop;
            private String showCoverPic;
            private String viewNum;

            public String getNewId() {
                return newId;
            }

            public void setNewId(String newId) {
                this.newId = newId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getIsTop() {
                return isTop;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
            }

            public String getShowCoverPic() {
                return showCoverPic;
            }

            public void setShowCoverPic(String showCoverPic) {
                this.showCoverPic = showCoverPic;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
