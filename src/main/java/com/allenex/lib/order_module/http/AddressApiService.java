/*
 * Retrofit declarations for consignee address calls, each returning an RxJava Observable that
 * emits the BaseBean-wrapped response. The list and single-address lookups post to the same path
 * and differ only in whether a consigneeId form field is sent.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.AddAddressBean;
import com.allenex.lib.order_module.bean.AddressListBean;
import com.allenex.lib.order_module.bean.AddressPickerviewBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressApiService {
    //获取地址列表
    @POST("appConsignee/getConsignee")
    Observable<BaseBean<AddressListBean>> getAddressList();

    //通过 consigneeId 获取具体地址
    @FormUrlEncoded
    @POST("appConsignee/getConsignee")
    Observable<BaseBean<AddressListBean>> getConsigneeIdAddress(@Field("consigneeId") String consigneeId);

    //新增地址前获取省市区数据
    @POST("appConsignee/toAddConsignee")
    Observable<BaseBean<AddressPickerviewBean>> toAddConsignee();

    //新增地址
    @FormUrlEncoded
    @POST("appConsignee/addConsignee")
    Observable<BaseBean<AddAddressBean>> addAddress(
            @Field("consigneeName") String consigneeName, //联系人
            @Field("provinceName") String provinceName, //省份地区id
            @Field("address") String address, //详细地址
            @Field("telphone") String telphone, //电话
            @Field("invoicePostCode") String invoicePostCode); //邮政编码

    //删除地址
    @FormUrlEncoded
    @POST("appConsignee/deleteConsignee")
    Observable<BaseBean<String>> deleteAddress(@Field("consigneeId") String consigneeId);


    //编辑地址
    @FormUrlEncoded
    @POST("appConsignee/updateConsignee")
    Observable<BaseBean<String>> updateAddress(
            @Field("consigneeId") String consigneeId,
            @Field("consigneeName") String consigneeName,    //consigneeName
            @Field("provinceName") String provinceName,      //province
            @Field("address") String address,                //address
            @Field("telphone") String telphone,
            @Field("invoicePostCode") String invoicePostCode); //invoicePostCode
}
