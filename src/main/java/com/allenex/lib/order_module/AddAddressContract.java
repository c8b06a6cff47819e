/*
 * Pairs each request of the add/edit address presenter with the view callback it leads to.
 * toAddConsignee leads to toAddConsigneeSuccess, getConsigneeIdData to getConsigneeIdDataSuccess,
 * add to AddSuccess, and editor to EditorSuccess.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.AddAddressBean;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.bean.AddressPickerviewBean;

public class AddAddressContract {

    interface AddAddressView extends BaseContract.BaseView{
        //新增地址成功
        void AddSuccess(AddAddressBean bean);
        //修改地址成功
        void EditorSuccess();
        /**
         * Delivers the saved record used to pre-fill the edit form.
         */
        void getConsigneeIdDataSuccess(AddressListBean bean);
        //获取地址列表成功，用于设置弹窗
        void toAddConsigneeSuccess(AddressPickerviewBean bean);
    }

    interface AddAddressPresenter extends BaseContract.BasePresenter<AddAddressView>{

        void toAddConsignee();
        //添加地址（收货人，地址，电话，邮编）
        void add(String consigneeName, String provinceName, String address, String telphoneme, String invoicePostCode);
        /**
         * Takes the same arguments as add, plus the id of the record to update in first place.
         */
        void editor(String consigneeId, String consigneeName, String provinceName, String address, String telphoneme, String invoicePostCode);
        void getConsigneeIdData(String consigneeId);
    }
}
