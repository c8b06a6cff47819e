/*
 * Tree model of region data for the address picker: the top list is provinces, and each node's
 * child list holds the next level down.
 */
package com.allenex.lib.order_module.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区数据
 */
public class AddressPickerviewBean {

    private List<DictListBean> dictList;

    public List<DictListBean> getDictList() {
        return dictList;
    }

    public void setDictList(List<DictListBean> dictList) {
        this.dictList = dictList;
    }

    public static class DictListBean implements IPickerViewData {

        private int id;
        private String name;
        /**
         * The same node type recurses, so provinces, cities and districts all share one class. A
         * leaf has a null or empty child list.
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

        /**
         * The picker shows this text for each row, so a node without a name shows as empty.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
