/*
 * Declares the MVP pair for the address list. The view receives results for the list, the
 * add-consignee data and deletions, and the presenter issues the matching three requests.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.bean.AddressPickerviewBean;

public class AddressListFragmentContract {

    interface AddressListView extends BaseContract.BaseView {

        /**
         * 获取地址列表请求成功
         *
         * @param addressListBean
         */
        void getDataSuccess(AddressListBean addressListBean);

        /**
         * 新增地址请求成功
         *
         * @param pickBean
         */
        void toAddConsigneeSuccess(AddressPickerviewBean pickBean);

        /**
         * 删除地址请求成功
         */
        void deleteAddressSuccess();
    }

    /**
     * Each presenter method reports back through the AddressListView callback with the same
     * purpose.
     */
    interface AddressListPresenter extends BaseContract.BasePresenter<AddressListView> {

        void getData();

        void toAddConsignee();

        void deleteAddress(String consigneeId);
    }
}
