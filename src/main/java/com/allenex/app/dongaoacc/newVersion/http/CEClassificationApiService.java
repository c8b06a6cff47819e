/*
 * Retrofit calls for loading categories, a second login and version data for a partner. Both
 * map-based calls send every map entry as a form field. The absolute login URL ignores the base
 * URL, while the other two paths resolve against it.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CECategories;
import com.allenex.app.dongaoacc.newVersion.bean.CESecendUser;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CEClassificationApiService {
    @FormUrlEncoded
    @POST("category/getAllCategory")
    Observable<BaseBean<CECategories>> classification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app-api.example/v5/appLogin/getSecondLogin")
    Observable<BaseBean<CESecendUser>> secondLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version/listVersion")
    Observable<BaseBean<UpdateInfo>> getVersionData(@Field("partnerId") String partnerId);

}
