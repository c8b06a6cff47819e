/*
 * Holds a list of GoodsBean items plus a Default item, and finds items by integer Id. getDefault
 * replaces the stored Default with the first list element whenever the list is non-empty, so
 * setDefault only counts while the list is empty or missing.
 */
package com.allenex.lib.live_module.bean;

import com.allenex.lib.base_module.utils.ObjectUtils;

import java.util.List;

public class LiveGoodsListBean {

    private GoodsBean Default;
    private List<GoodsBean> GoodsList;

    /**
     * Linear scan that returns the first item whose Id equals id, or null if none match. When two
     * items share an Id, the earlier one wins. GoodsList must be set first, because the loop reads
     * it directly. findGoodById below does the same scan.
     */
    public GoodsBean getGoodById(int id) {
        for (GoodsBean goodsBean : GoodsList) {
            if (id == goodsBean.Id) {
                return goodsBean;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Reads the Default field directly rather than through getDefault, so it prints null until
        // getDefault or setDefault has filled it. The list is printed under the label AdGoods, and
        // each item prints only its Id, e.g. GoodsBean{Id=22396}.
        return "LiveGoodsListBean{" +
                "Default=" + Default +
                ", AdGoods=" + GoodsList +
                '}';
    }

    public GoodsBean getDefault() {
        // Example: a list holding Id 22396 and then Id 5 makes this return the 22396 item and
        // store it in Default.
        if (ObjectUtils.isNotEmpty(GoodsList)) {
            Default = GoodsList.get(0);
        }
        return Default;
    }

    public void setDefault(GoodsBean Default) {
        this.Default = Default;
    }

    public List<GoodsBean> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsBean> GoodsList) {
        this.GoodsList = GoodsList;
    }

    public GoodsBean findGoodById(int id) {
        for (GoodsBean goods : GoodsList) {
            if (id == goods.Id) {
                return goods;
            }
        }
        return null;
    }

    public static class GoodsBean {
        /**
         * Id : 22396
         * GoodsImageUrl : ddddd
         * GoodsLinkUrl : kkkk
         * GoodsName : 大广告
         * GoodsSort : sucai1
         */

        private int Id;
        private String GoodsImageUrl;
        private String GoodsLinkUrl;
        private String GoodsName;
        private String GoodsSort;

        @Override
        public String toString() {
            return "GoodsBean{" +
                    "Id=" + Id +
                    '}';
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getGoodsImageUrl() {
            return GoodsImageUrl;
        }

        public void setGoodsImageUrl(String GoodsImageUrl) {
            this.GoodsImageUrl = GoodsImageUrl;
        }

        public String getGoodsLinkUrl() {
            return GoodsLinkUrl;
        }

        public void setGoodsLinkUrl(String GoodsLinkUrl) {
            this.GoodsLinkUrl = GoodsLinkUrl;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsSort() {
            return GoodsSort;
        }

        public void setGoodsSort(String GoodsSort) {
            this.GoodsSort = GoodsSort;
        }
    }
}
