/*
 * Retrofit declarations for the live-class endpoints, each returning an RxJava Observable of a
 * LiveBaseBean envelope around the parsed payload. Every method uses an absolute URL built from a
 * fixed host plus one of the path constants, so Retrofit ignores the client's base URL for them.
 * Every method also sends the custom header isIntercept: false. A request is made only when the
 * returned Observable is subscribed.
 */
package com.allenex.lib.live_module.http;

import com.allenex.lib.live_module.bean.ChannelInfo;
import com.allenex.lib.live_module.bean.ChatRoomBaseInfo;
import com.allenex.lib.live_module.bean.LiveBaseBean;
import com.allenex.lib.live_module.bean.LiveGoodsListBean;
import com.allenex.lib.live_module.bean.LiveReviewPlayerInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LiveService {
    String LIVE_NICKNAME = "userApi/user/V1/getMemberInfoById";
    String LIVE_TOKEN = "interface/v1/auth/token";
    String LIVE_CHANNEL_INFO = "interface/v1/live/channel";
    /**
     * LIVE_USER_SIGN and LIVE_CHATROOM_BASEINFO hold the same path, so getLiveChatUser and
     * chatRoomBaseInfo call one endpoint. They differ only in whether the payload is parsed as a
     * String or as ChatRoomBaseInfo.
     */
    String LIVE_USER_SIGN = "interface/v1/live/chatRoom";
    String LIVE_CHATROOM_BASEINFO = "interface/v1/live/chatRoom";
    String LIVE_FIND_USER_PERMISSION = "courseApi/clive/V1/checkMemberLivePermission";
    String LIVE_REVIEW_COURSE_INFO = "courseApi/clive/V1/downloadLiveInfos";
    String LIVE_REVIEW_DOWNLOAD = "interface/v1/live/review";
    String LIVE_STUDY_LOG_POST = "interface/v1/live/playRecord";
    String LIVE_GOODS = "interface/v1/live/goods";

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null key or value.
     */
    @GET("https://mm.service.example/" + LIVE_CHANNEL_INFO)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<ChannelInfo>> getLiveChannelInfo(@QueryMap Map<String, String> params);

    @GET("https://mm.service.example/" + LIVE_TOKEN)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<String>> getLiveToken(@QueryMap Map<String, String> params);

    /**
     * The RequestBody goes out as given, with its own content type and no converter.
     * PlayerService.uploadLiveReviewRecord posts to the same URL but reads a BaseVmsBean envelope.
     */
    @Headers({"isIntercept: false"})
    @POST("https://mm.service.example/" + LIVE_STUDY_LOG_POST)
    Observable<LiveBaseBean<String>> postLiveStudyLog(@Body RequestBody body);

    @GET("https://mm.service.example/" + LIVE_USER_SIGN)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<String>> getLiveChatUser(@QueryMap Map<String, String> params);


    @GET("https://mm.service.example/" + LIVE_CHATROOM_BASEINFO)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<ChatRoomBaseInfo>> chatRoomBaseInfo(@QueryMap Map<String, String> params);


    @GET("https://mm.service.example/" + LIVE_GOODS)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<LiveGoodsListBean>> getLiveGoods(@QueryMap Map<String, String> params);

    /**
     * PlayerService.getLiveReviewPlayerInfo declares this same URL, where the envelope is
     * BaseVmsBean instead of LiveBaseBean.
     */
    @GET("https://mm.service.example/" + LIVE_REVIEW_DOWNLOAD)
    @Headers({"isIntercept: false"})
    Observable<LiveBaseBean<LiveReviewPlayerInfoBean>> getLiveReviewDownloadInfo(@QueryMap Map<String, String> params);
}
