/*
 * Holds the category list used to pick a login category, read and written through plain getters
 * and setters.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 登录分类
 */
public class CECategories {

    private List<CategoryBean> categoryList;

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static class CategoryBean {

        /**
         * categoryId is a primitive long, so it reads 0 when never set.
         */
        private long categoryId;
        private String name;
        private String partnerId;
        private String appShowName;
        /**
         * True marks a quick-login entry, for which CEClassificationAdapter shows the name with
         * appShowName instead of the plain category row. It defaults to false when never set.
         */
        private boolean type;

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getAppShowName() {
            return appShowName;
        }

        public void setAppShowName(String appShowName) {
            this.appShowName = appShowName;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
