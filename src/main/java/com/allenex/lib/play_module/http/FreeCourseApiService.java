/*
 * Declares the question-submission upload and the course-video detail request. saveQuestion is a
 * multipart POST offered in three overloads with no, one or two file parts, all to the same
 * absolute URL. getCourseVideo is form-encoded.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.db.CourseDetail;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * @describe api接口
 */
public interface FreeCourseApiService {

    /**
     * Each PartMap entry becomes a part named by its key, with the RequestBody as its content. A
     * MultipartBody.Part carries its own name and filename, which is why the Part annotation here
     * has no name.
     */
    @Multipart
    @POST("https://jxjycwapi.allenex.cn/cwapi/question/saveQuestion")
    Observable<BaseBean<SyncListenAbility>> saveQuestion(@PartMap Map<String, RequestBody> params,
                                                         @Part MultipartBody.Part file);

    /**
     * With no file part, the request still goes out as multipart and holds only the map entries.
     */
    @Multipart
    @POST("https://jxjycwapi.allenex.cn/cwapi/question/saveQuestion")
    Observable<BaseBean<SyncListenAbility>> saveQuestion(@PartMap Map<String, RequestBody> params);

    /**
     * The two file parts are added after the map's parts, in parameter order.
     */
    @Multipart
    @POST("https://jxjycwapi.allenex.cn/cwapi/question/saveQuestion")
    Observable<BaseBean<SyncListenAbility>> saveQuestion(@PartMap Map<String, RequestBody> params,
                                                         @Part MultipartBody.Part file1,
                                                         @Part MultipartBody.Part file2);

    /**
     * @desc获取课件详情
     *
     * @param cwCode
     * @param userCode
     * @param year
     * @param popUpType
     * @param popUpTime
     * @return 课件实体
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/getCourseVideo")
    Observable<BaseBean<CourseDetail>> getCourseVideo(@Field("cwCode") String cwCode,
                                                      @Field("userCode") String userCode,
                                                      @Field("year") String year,
                                                      @Field("popUpType") String popUpType,
                                                      @Field("popUpTime") String popUpTime,
                                                      @Field("accountId") String accountId);


}
