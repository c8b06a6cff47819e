/*
 * Holds a list of prompt sections. Each section is a WarmPromptListBean with a title, instructions
 * and an inner list of ListBean items that carry a title, content and url. Both nested classes are
 * static and nothing here is Serializable. Lists are kept by reference and are null until set.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 学习中心温馨提示详情
 */
public class WarmPromptDetailBean {

    private List<WarmPromptListBean> warmPromptList;

    public List<WarmPromptListBean> getWarmPromptList() {
        return warmPromptList;
    }

    public void setWarmPromptList(List<WarmPromptListBean> warmPromptList) {
        this.warmPromptList = warmPromptList;
    }

    /**
     * One section. Its title is separate from the titles of its items.
     */
    public static class WarmPromptListBean {

        private String title;
        private String instructions;
        /**
         * Null until set, so a section with no items must be checked before looping over it.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private String content;
            /**
             * Stored as given. Nothing here checks that it is a well-formed address.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
