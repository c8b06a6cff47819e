/*
 * Sends face-verification requests for four scenarios to one form-encoded POST endpoint, and saves
 * the current login choice locally. Each public verify method builds the Retrofit service from
 * OkHttpUtils and calls the overload that matches how many fields its scenario needs. It then
 * passes the BaseBean-wrapped response through RxUtils.simpleTransformer, which yields an
 * Observable of FaceCheckBean. preserveLocal reads user, partner, province and category data from
 * BaseSp and adds the caller's login values and an intent extra. It then writes the Gson JSON of
 * the result back into BaseSp.
 */
package com.allenex.lib.communication.utils;

import android.content.Intent;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.communication.bean.FaceCheckBean;
import com.allenex.lib.communication.bean.Quick;
import com.google.gson.Gson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FaceCheckUtils {
    /**
     * Each verify method sends one of these values as the faceCheckType form field.
     */
    static final int TYPE_LOGIN = 1;         //登录人脸识别
    static final int TYPE_STUDY = 2;         //点考上课
    static final int TYPE_TEST = 3;          //考试
    static final int TYPE_LEARNING = 4;      //学习保持

    /**
     * 1验证登录人脸识别
     */
    public static Observable<FaceCheckBean> verifyFaceCheckLogin() {
        // The login check sends only the type field, with no account id.
        return OkHttpUtils.getRetrofit().create(FaceCheckService.class).verifyFaceCheck(TYPE_LOGIN).compose(RxUtils.simpleTransformer());
    }

    /**
     * 2验证点考上课
     * @param accountId 账户id
     */
    public static Observable<FaceCheckBean> verifyFaceCheckStudy(String accountId) {
        return OkHttpUtils.getRetrofit().create(FaceCheckService.class).verifyFaceCheck(TYPE_STUDY,accountId).compose(RxUtils.simpleTransformer());
    }

    /**
     * 3验证考试
     * @param accountId 账户id
     */
    public static Observable<FaceCheckBean> verifyFaceCheckTest(String accountId) {
        return OkHttpUtils.getRetrofit().create(FaceCheckService.class).verifyFaceCheck(TYPE_TEST,accountId).compose(RxUtils.simpleTransformer());
    }

    /**
     * 4验证学习保持
     * @param accountId 账户id
     * @param cwCode 课件代码
     */
    public static Observable<FaceCheckBean> verifyFaceCheckLearning(String accountId, String cwCode) {
        // Only the learning check also sends a courseware code, so it uses the three-field
        // overload.
        return OkHttpUtils.getRetrofit().create(FaceCheckService.class).verifyFaceCheck(TYPE_LEARNING,accountId, cwCode).compose(RxUtils.simpleTransformer());
    }


    /**
     * 保存登录信息到本地
     * */
    public static void preserveLocal(String loginDicJson, String loginDicPhone, String loginDicPass, Intent intent) {
        // The Quick object carries both BaseSp values and caller values, so BaseSp must already
        // hold the user, partner, province and category data.
        Quick quick = new Quick();
        quick.setUserId(BaseSp.getInstance().getUserId());
        quick.setPartnerId(BaseSp.getInstance().getPartnerId());
        quick.setLoginType(loginDicJson);
        quick.setLoginParamA(loginDicPhone);
        // loginDicJson must be non-null because equals is called on it; login type "4" leaves the
        // second login parameter unset.
        if (!loginDicJson.equals("4")) {
            quick.setLoginParamB(loginDicPass);
        }
        quick.setProvinceName(BaseSp.getInstance().getProvinceName());//省份
        quick.setAppShowName(intent.getStringExtra("appShowName"));//当前登录省份的APP对外展示名称
        quick.setCategoryName(BaseSp.getInstance().getCategoryName());//类别名称
        quick.setCategoryId(BaseSp.getInstance().getCategoryId());//类别Id
        Gson gson = new Gson();
        String categoryDicStr = gson.toJson(quick);
        // The whole login choice is stored as one JSON string built from the Quick object.
        BaseSp.getInstance().setLoginCategoryDicStr(categoryDicStr);
    }

    /**
     * Three overloads post to the same URL and differ only in how many form fields they send; Java
     * overload resolution picks one from the caller's argument count.
     */
    interface FaceCheckService{


        @FormUrlEncoded
        @POST("https://api.example/v5/face/verifyFaceCheck")
        Observable<BaseBean<FaceCheckBean>> verifyFaceCheck(@Field("faceCheckType") int faceCheckType);

        @FormUrlEncoded
        @POST("https://api.example/v5/face/verifyFaceCheck")
        Observable<BaseBean<FaceCheckBean>> verifyFaceCheck(@Field("faceCheckType") int faceCheckType, @Field("accountId") String accountId);

        @FormUrlEncoded
        @POST("https://api.example/v5/face/verifyFaceCheck")
        Observable<BaseBean<FaceCheckBean>> verifyFaceCheck(@Field("faceCheckType") int faceCheckType, @Field("accountId") String accountId, @Field("cwCode") String cwCode);

    }
}
