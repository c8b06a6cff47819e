/*
 * A data holder with an update flag, an extended-content string and a list of fields to fill in.
 * Each PartnerFieldListBean describes one field: its names, its length, its required and editable
 * flags, its current value and an optional list of choices. Each choice is a DictListBean, which
 * can nest further choices in child and gives its name to an options picker.
 */
package com.allenex.lib.buyandselect_module.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ApplyInfoBean {
    /**
     * A Java int field, so it reads 0 until set.
     */
    private int isUpdateFlag;
    private String userExtendConent;
    /**
     * Null until set; no empty list is created.
     */
    private List<PartnerFieldListBean> partnerFieldList;

    public int getIsUpdateFlag() {
        return isUpdateFlag;
    }

    public void setIsUpdateFlag(int isUpdateFlag) {
        this.isUpdateFlag = isUpdateFlag;
    }

    public String getUserExtendConent() {
        return userExtendConent;
    }

    public void setUserExtendConent(String userExtendConent) {
        this.userExtendConent = userExtendConent;
    }

    public List<PartnerFieldListBean> getPartnerFieldList() {
        return partnerFieldList;
    }

    public void setPartnerFieldList(List<PartnerFieldListBean> partnerFieldList) {
        this.partnerFieldList = partnerFieldList;
    }

    public static class PartnerFieldListBean {
        private String fieldName;
        private String euiFiledName;
        /**
         * fieldLength, isNecessary and isAllowModify are ints kept exactly as given; the class
         * applies no range checks.
         */
        private int fieldLength;
        private int isNecessary;
        private int isAllowModify;
        /**
         * Kept as a string whatever kind of field it belongs to.
         */
        private String value;
        /**
         * Null when never set; a field that has choices stores them here.
         */
        private List<DictListBean> dictList;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getEuiFiledName() {
            return euiFiledName;
        }

        public void setEuiFiledName(String euiFiledName) {
            this.euiFiledName = euiFiledName;
        }

        public int getFieldLength() {
            return fieldLength;
        }

        public void setFieldLength(int fieldLength) {
            this.fieldLength = fieldLength;
        }

        public int getIsNecessary() {
            return isNecessary;
        }

        public void setIsNecessary(int isNecessary) {
            this.isNecessary = isNecessary;
        }

        public int getIsAllowModify() {
            return isAllowModify;
        }

        public void setIsAllowModify(int isAllowModify) {
            this.isAllowModify = isAllowModify;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public void setDictList(List<DictListBean> dictList) {
            this.dictList = dictList;
        }

        /**
         * Implements IPickerViewData so picker views from that library can list these items
         * directly by name.
         */
        public static class DictListBean implements IPickerViewData {
            private int id;
            private String name;
            /**
             * Children use the same type, so choices can nest to any depth.
             */
            private List<DictListBean> child;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DictListBean> getChild() {
                return child;
            }

            public void setChild(List<DictListBean> child) {
                this.child = child;
            }

            @Override
            public String getPickerViewText() {
                // Returns the name itself, so a null name gives the picker null text.
                return name;
            }
        }
    }
}
