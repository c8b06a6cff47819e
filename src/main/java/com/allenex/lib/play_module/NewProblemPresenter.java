/*
 * Turns the form map into a signed multipart request and sends it with RxJava, choosing one of
 * three API overloads depending on how many images are given. Each field becomes a text/plain
 * part. Images become "imgList" JPEG parts. Loading state and the result are reported to the
 * attached view.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.CommonParamsInterceptorNewSign;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.play_module.http.FreeCourseApiService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewProblemPresenter extends BaseRxPresenter<NewProblemContract.NewProblemView> implements NewProblemContract.NewProblemPresenter {
    FreeCourseApiService apiService;

    public NewProblemPresenter(FreeCourseApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveQuestion(Map<String, String> map, byte[] bytes1, final byte[] bytes2) {
        Map<String, RequestBody> hashMap = new HashMap<>();
        // The common parameters are added to the caller's map before signing, so the signature
        // covers them; "sign" itself is added after GetMd5 runs and so is not part of its own
        // input.
        CommonParamsInterceptorNewSign mInterceptorNewSign = new CommonParamsInterceptorNewSign(BaseSp.getInstance());
        mInterceptorNewSign.addCommonParams2(map);
        map.put("sign", mInterceptorNewSign.GetMd5(map, "YOUR_SIGN_KEY"));

        // Every map entry, including sign and the common parameters, is sent as its own text/plain
        // part named by its key.
        for (Map.Entry<String, String> entry :
                map.entrySet()) {
            hashMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }

        // bytes2 is checked first, and this branch reads bytes1 without a null check, so callers
        // must only pass bytes2 together with bytes1, as the activity does for two images.
        if (bytes2 != null) {
            RequestBody mRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes1);
            // Both parts share the field name "imgList", and their file names come from the
            // current millisecond, so the two may get the same name.
            MultipartBody.Part requestBody1Part = MultipartBody.Part.createFormData("imgList", System.currentTimeMillis() + ".jpg", mRequestBody);
            RequestBody mRequestBody2 = RequestBody.create(MediaType.parse("image/jpeg"), bytes2);
            MultipartBody.Part requestBody2Part = MultipartBody.Part.createFormData("imgList", System.currentTimeMillis() + ".jpg", mRequestBody2);
            addSubscribe(apiService.saveQuestion(hashMap, requestBody1Part, requestBody2Part)
                    .compose(RxUtils.supportSchedulers())
                    .doOnSubscribe(disposable -> mView.showLoading()).subscribe(data -> {
                        mView.showContent();
                        mView.saveQuestionSuccess(data);
                    }, new RxUtils.SimpleToastThrowable(mView)));
        } else if (bytes1 != null) {
            RequestBody mRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes1);
            MultipartBody.Part requestBody1Part = MultipartBody.Part.createFormData("imgList", System.currentTimeMillis() + ".jpg", mRequestBody);
            addSubscribe(apiService.saveQuestion(hashMap, requestBody1Part)
                    .compose(RxUtils.supportSchedulers())
                    .doOnSubscribe(disposable -> mView.showLoading()).subscribe(data -> {
                        mView.showContent();
                        mView.saveQuestionSuccess(data);
                    }, new RxUtils.SimpleToastThrowable(mView)));
        } else {
            addSubscribe(apiService.saveQuestion(hashMap)
                    .compose(RxUtils.supportSchedulers())
                    .doOnSubscribe(disposable -> mView.showLoading()).subscribe(data -> {
                        mView.showContent();
                        mView.saveQuestionSuccess(data);
                    }, new RxUtils.SimpleToastThrowable(mView)));
        }
    }

    private RequestBody toRequestBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }
}
