/*
 * Wraps a list of consignee entries. Each ConsigneeListBean carries an id, a name, a phone number,
 * an address and a list of province names, all as strings with plain getters and setters.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class ConsigneeBean {
    /**
     * Null until set; the bean never creates an empty list.
     */
    private List<ConsigneeListBean> consigneeList;

    public List<ConsigneeListBean> getConsigneeList() {
        return consigneeList;
    }

    public void setConsigneeList(List<ConsigneeListBean> consigneeList) {
        this.consigneeList = consigneeList;
    }

    public static class ConsigneeListBean {
        /**
         * The id is text, so compare it with equals, not as a number.
         */
        private String consigneeId;
        private String consigneeName;
        private String telphone;
        private String address;
        /**
         * Kept as a list of strings, separate from the single address string.
         */
        private List<String> provinceName;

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

        public List<String> getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(List<String> provinceName) {
            this.provinceName = provinceName;
        }
    }
}
