/*
 * JSON model of a list of delivery addresses. Each entry holds the recipient, phone, street
 * address, postcode and the region names and ids.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean {

    /**
     * Null when the response has no list, so callers must check before iterating.
     */
    private List<ConsigneeListBean> consigneeList;

    public List<ConsigneeListBean> getConsigneeList() {
        return consigneeList;
    }

    public void setConsigneeList(List<ConsigneeListBean> consigneeList) {
        this.consigneeList = consigneeList;
    }

    /**
     * One delivery address. All values, including ids, are strings as received; nothing is parsed
     * or validated.
     */
    public static class ConsigneeListBean {

        private String consigneeId;
        private String consigneeName;
        private String telphone;
        private String address;
        private String invoicePostCode;
        /**
         * Region names are held both as a list here and as the separate province, city and area
         * strings below. Nothing in this class keeps the two forms in step.
         */
        private List<String> provinceName;
        private String province;
        private String city;
        private String area;
        /**
         * Ids for the picked province, city and area levels, stored as strings and kept separate
         * from their display names.
         */
        private String provinceId;
        private String cityId;
        private String areaId;

        public String getConsigneeId() {
            return consigneeId;
        }

        public void setConsigneeId(String consigneeId) {
            this.consigneeId = consigneeId;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInvoicePostCode() {
            return invoicePostCode;
        }

        public void setInvoicePostCode(String invoicePostCode) {
            this.invoicePostCode = invoicePostCode;
        }

        public List<String> getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(List<String> provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
    }
}
