/*
 * Retrofit service for the version-list POST endpoint, with one form-encoded overload sending
 * partnerId and one sending no fields, both returning BaseBean<String>.
 */
package com.allenex.app.dongaoacc.newVersion.http

import com.allenex.lib.base_module.http.BaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UpdateServiceKt {
    @FormUrlEncoded
    @POST("version/listVersion")
    suspend fun getVersionData(@Field("partnerId") partnerId: String): BaseBean<String>

    @POST("version/listVersion")
    suspend fun getVersionData(): BaseBean<String>

}
