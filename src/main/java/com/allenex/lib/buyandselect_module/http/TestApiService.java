/*
 * Retrofit endpoints for course selection: automatic choice, choosing a special, reading the
 * selected schedule type, choosing courses, and listing the chosen and selected courses. Most use
 * absolute URLs that bypass the base URL, and each response arrives as a BaseBean-wrapped
 * Observable.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.AutoChoseCourseBean;
import com.allenex.lib.buyandselect_module.bean.ChosenCourseSpecialBean;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.SelectedCourseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestApiService {


    /**
     * Posts the account id as the accountId form field.
     */
    @FormUrlEncoded
    @POST("https://api.example/v5/courseware/autoChosenCourseApp")
    Observable<BaseBean<AutoChoseCourseBean>> autoChoseCourse(@Field("accountId") String accoundId);

    /**
     * Posts accountId, specialId and choose as form fields; the accountId argument name differs in
     * spelling from the field it fills.
     */
    @FormUrlEncoded
    @POST("https://api.example/v5/courseware/chosenCourseSpecialApp")
    Observable<BaseBean<ChosenCourseSpecialBean>> chosenCourseSpecialApp(@Field("accountId")String accoundId,@Field("specialId") String specialId,@Field("choose") String choose);

    /**
     * The only path in this interface that is resolved against the base URL; it filters by
     * partner, period and account.
     */
    @GET("appCourseScheduleType/getSelectedCourseScheduleType")
    Observable<BaseBean<CourseScheduleTypeBean>> selectedCourseScheduleType(@Query("partnerId") String partnerId,@Query("partnerPeriodId") String partnerPeriodId,@Query("accountId") String accountId);

    /**
     * Sends the year, account, cwCodes, choose and courseScheduleId as query parameters.
     */
    @GET("https://api.example/v5/courseware/chosenCourseApp")
    Observable<BaseBean<SelectOrNorBean>> chosenCourseApp(@Query("currentYear") String currentYear,@Query("accountId") String accountId,@Query("cwCodes") String cwCodes,@Query("choose") String choose, @Query("courseScheduleId") String courseScheduleId);

    /**
     * The courseScheduleId argument is sent under the courseScheduleTypeId query name.
     */
    @GET("https://api.example/v5/courseware/listChosenListApp")
    Observable<BaseBean<ListChosenBean>> listChosenListApp(@Query("currentYear") String currentYear, @Query("partnerId") String partnerId, @Query("accountId") String accountId, @Query("courseScheduleTypeId") String courseScheduleId);

    /**
     * Looks up the selected courses by account id alone.
     */
    @GET("https://api.example/v5/appStudentElective/getSelectedCourse")
    Observable<BaseBean<SelectedCourseBean>> getSelectedCourse(@Query("accountId") String accountId);
}
