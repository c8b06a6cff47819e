/*
 * Two bodiless POST calls that return year lists. The current list comes from an absolute URL, and
 * the history list from a path resolved against the client's base URL.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CEContinuBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface CEContinuApiService {
    @POST("https://app-api.example/v6/studyCenter/getYearListForApp")
    Observable<BaseBean<CEContinuBean>> getContinuData();

    @POST("studyCenter/getHistoryYearListForApp")
    Observable<BaseBean<CEContinuBean>> getHistoryContinuData();
}
