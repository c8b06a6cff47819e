/*
 * Models a three-level tree. provinceList holds ProvinceListBean entries, each province has a
 * citylist of CitylistBean, and each city holds a partnerList of PartnerListBean. All three nested
 * classes are static, so each level can be built and held on its own, and SortModel reuses
 * CitylistBean as the type of its own citylist. None of these classes is Serializable, and every
 * list is stored by reference as set, so null lists stay null and anyone walking the tree must
 * check for them.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 分类下按省份、城市分组的机构
 */
public class PartnerBean {

    private List<ProvinceListBean> provinceList;

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    /**
     * One province, with its id, display name, first letter and the cities under it.
     */
    public static class ProvinceListBean {

        private String provinceId;
        private String provinceName;
        /**
         * Province and city each carry their own firstLetter. Nothing here derives it from the
         * name, so it is only as accurate as the data that was set into it.
         */
        private String firstLetter;
        private List<CitylistBean> citylist;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CitylistBean> citylist) {
            this.citylist = citylist;
        }

        /**
         * One city inside a province, holding the partners listed for that city.
         */
        public static class CitylistBean {

            private String cityId;
            private String cityName;
            private String firstLetter;
            private List<PartnerListBean> partnerList;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getFirstLetter() {
                return firstLetter;
            }

            public void setFirstLetter(String firstLetter) {
                this.firstLetter = firstLetter;
            }

            public List<PartnerListBean> getPartnerList() {
                return partnerList;
            }

            public void setPartnerList(List<PartnerListBean> partnerList) {
                this.partnerList = partnerList;
            }

            /**
             * One partner entry at the leaf of the tree.
             */
            public static class PartnerListBean {

                private String appShowName;
                /**
                 * A flag kept as a String, so callers compare text; it is null when unset.
                 */
                private String isOpen;
                private String loginComment;
                private String noOpenComment;
                private String partnerId;
                /**
                 * Held as text, so sorting on the raw String puts "10" before "9". Parse it first
                 * to get numeric order.
                 */
                private String showOrder;

                public String getAppShowName() {
                    return appShowName;
                }

                public void setAppShowName(String appShowName) {
                    this.appShowName = appShowName;
                }

                public String getIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(String isOpen) {
                    this.isOpen = isOpen;
                }

                public String getLoginComment() {
                    return loginComment;
                }

                public void setLoginComment(String loginComment) {
                    this.loginComment = loginComment;
                }

                public String getNoOpenComment() {
                    return noOpenComment;
                }

                public void setNoOpenComment(String noOpenComment) {
                    this.noOpenComment = noOpenComment;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public void setPartnerId(String partnerId) {
                    this.partnerId = partnerId;
                }

                public String getShowOrder() {
                    return showOrder;
                }

                public void setShowOrder(String showOrder) {
                    this.showOrder = showOrder;
                }
            }
        }
    }
}
