/*
 * Retrofit endpoints that fetch the push message list and the detail of a single message. Both
 * post form fields to absolute URLs, so they do not use the base URL.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.PushMsgDetailBean;
import com.allenex.lib.buyandselect_module.bean.PushMsgListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushMsgApiService {
    /**
     * Lists the messages for one userCode and partnerId pair.
     */
    @FormUrlEncoded
    @POST("https://msgpush.example/msgpush/v1/getMsgs")
    Observable<BaseBean<PushMsgListBean>> getPushMsg(@Field("userCode") String userCode,
                                                     @Field("partnerId") String partnerId);

    /**
     * Fetches one message by msgId and also sends userCode and deviceToken.
     */
    @FormUrlEncoded
    @POST("https://msgpush.example/msgpush/v1/getMsgDetail")
    Observable<BaseBean<PushMsgDetailBean>> getPushMsgDetail(@Field("userCode") String usercode,
                                                             @Field("deviceToken") String deviceToken,
                                                             @Field("msgId") String msgId);
}
