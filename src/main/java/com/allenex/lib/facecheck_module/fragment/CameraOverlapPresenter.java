/*
 * Sends face photos to the server as multipart requests and routes the replies to the view. Each
 * request builds its text parts through params, which adds the common parameters and a signature,
 * and its image part through imagePart. The two uploads share the upload subscription path, while
 * match has its own because it reports a plain string.
 */
package com.allenex.lib.facecheck_module.fragment;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.CommonParamsInterceptor;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.facecheck_module.http.CameraOverlapApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CameraOverlapPresenter extends BaseRxPresenter<CameraOverlapContract.CameraOverlapView> implements CameraOverlapContract.CameraOverlapPresenter {

    private CameraOverlapApiService apiService;

    public CameraOverlapPresenter(CameraOverlapApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void uploadFaceImage(String userId, byte[] img) {
        // Only the common parameters and the signature are sent; the two uploads differ only in
        // which endpoint they call.
        upload(apiService.ordinaryVerify(params(new HashMap<>()), imagePart(img)));
    }

    @Override
    public void platformUploadFaceImage(String userId, byte[] img) {
        upload(apiService.platformVerify(params(new HashMap<>()), imagePart(img)));
    }

    private void upload(Observable<BaseBean<String>> request) {
        // supportSchedulers sets the threading. Success goes to firstUploadResult; an error is
        // passed through checkThrowable, and its message goes to mathError.
        addSubscribe(request.compose(RxUtils.supportSchedulers())
                .subscribe(bean -> mView.firstUploadResult(bean),
                        throwable -> mView.mathError(RxUtils.checkThrowable(throwable).getMessage())));
    }

    @Override
    public void match(String type, String validateNum, String firstSubmit, String userId, byte[] img,
                      String accountId, String cwCode, String examId, String rate) {
        // Seven text fields go in here, and params then adds the common parameters and the
        // signature to this same map.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("validateNum", validateNum);
        paramsMap.put("firstSubmit", firstSubmit);
        paramsMap.put("accountId", accountId);
        paramsMap.put("cwCode", cwCode);
        paramsMap.put("examId", examId);
        paramsMap.put("rate", rate);
        addSubscribe(apiService.match(params(paramsMap), imagePart(img))
                .compose(RxUtils.supportSchedulers())
                .subscribe(msg -> mView.mathResule(msg),
                        throwable -> mView.mathError(RxUtils.checkThrowable(throwable).getMessage())));
    }

    /**
     * 公共参数与签名，逐个转成表单部分
     */
    private Map<String, RequestBody> params(Map<String, String> paramsMap) {
        CommonParamsInterceptor interceptor = new CommonParamsInterceptor(BaseSp.getInstance());
        // params changes the map it receives: the common parameters and sign are written into it
        // before conversion.
        interceptor.addCommonParams(paramsMap, 1);
        // The signature is computed before sign is inserted, so it covers every other field,
        // common parameters included, but not itself.
        paramsMap.put("sign", interceptor.GetMd5(paramsMap, "YOUR_SIGN_KEY"));
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Each value becomes its own text/plain part, keyed by the field name.
            requestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        return requestBodyMap;
    }

    private MultipartBody.Part imagePart(byte[] img) {
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), img);
        // The timestamp gives each upload a distinct file name, while the part name is always
        // file.
        return MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", file);
    }
}
