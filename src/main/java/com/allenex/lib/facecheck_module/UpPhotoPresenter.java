/*
 * Turns four JPEG byte arrays into multipart file parts, adds signed common text parameters, and
 * sends them together through UpPhotoApiService.cardUpdate. Common parameters are collected first
 * and then signed, and only after that is every map entry wrapped as a text/plain body, so the
 * signature covers all common parameters but not itself. The request is registered through
 * addSubscribe. The view is asked to show loading on subscribe, gets showContent and
 * cardUpdateSuccess on a result, and receives errors through RxUtils.SimpleToastThrowable.
 */
package com.allenex.lib.facecheck_module;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.CommonParamsInterceptor;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;
import com.allenex.lib.facecheck_module.http.UpPhotoApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpPhotoPresenter extends BaseRxPresenter<UpPhotoContract.UpPhotoView> implements UpPhotoContract.UpPhotoPresenter {

    /**
     * Supplied by the activity from the shared Retrofit instance.
     */
    private UpPhotoApiService apiService;

    public UpPhotoPresenter(UpPhotoApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void cardUpdate(byte[] fileIdCardZheng, byte[] fileIdCardFan, byte[] filePersonId, byte[] fileEngagements) {
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        RequestBody requestFileIdCardZheng = RequestBody.create(MediaType.parse("image/jpeg"), fileIdCardZheng);
        // The form field names (cardFront, cardBack, face, commitment) identify each image to the
        // server. The file names come from the current millisecond, so parts built in the same
        // millisecond share a file name and only the field tells them apart.
        MultipartBody.Part multipartBodyIdCardZheng = MultipartBody.Part.createFormData("cardFront", System.currentTimeMillis() + ".jpg", requestFileIdCardZheng);
        RequestBody requestFileIdCardFan = RequestBody.create(MediaType.parse("image/jpeg"), fileIdCardFan);
        MultipartBody.Part multipartBodyIdCardFan = MultipartBody.Part.createFormData("cardBack", System.currentTimeMillis() + ".jpg", requestFileIdCardFan);
        RequestBody requestFilePersonId = RequestBody.create(MediaType.parse("image/jpeg"), filePersonId);
        MultipartBody.Part multipartBodyPersonId = MultipartBody.Part.createFormData("face", System.currentTimeMillis() + ".jpg", requestFilePersonId);
        RequestBody requestFileEngagements = RequestBody.create(MediaType.parse("image/jpeg"), fileEngagements);
        MultipartBody.Part multipartBodyEngagements = MultipartBody.Part.createFormData("commitment", System.currentTimeMillis() + ".jpg", requestFileEngagements);

        CommonParamsInterceptor interceptor = new CommonParamsInterceptor(BaseSp.getInstance());
        // Fills paramsMap with the common parameters. This has to run before signing so that they
        // are covered by the signature.
        interceptor.addCommonParams(paramsMap, 1);
        // The signature is computed over the map before "sign" is inserted, so the sign value is
        // excluded from its own hash.
        paramsMap.put("sign", interceptor.GetMd5(paramsMap, "YOUR_SIGN_KEY"));

        // Every parameter, including sign, becomes a separate text/plain part keyed by its name.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            requestBodyMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }

        addSubscribe(apiService.cardUpdate(requestBodyMap, multipartBodyIdCardZheng, multipartBodyIdCardFan,
                multipartBodyPersonId, multipartBodyEngagements)
                //取个结果
                .compose(RxUtils.<UpPhotoBean>simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<UpPhotoBean>() {
                               @Override
                               public void accept(UpPhotoBean upPhotoLoginBean) throws Exception {
                                   // The loading state is cleared before the view navigates away
                                   // on success.
                                   mView.showContent();
                                   mView.cardUpdateSuccess(upPhotoLoginBean);
                               }
                           }
                        , new RxUtils.SimpleToastThrowable(mView)));
    }

    /**
     * Wraps one string as a text/plain request body for the parameter map.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
