/*
 * Sends user feedback in two ways. saveFeedBackForApp posts a plain map. improveUpdate builds a
 * multipart request from the text fields, the common parameters, a signature and up to four JPEG
 * parts. Both go through RxUtils.simpleTransformer and are registered with addSubscribe, so the
 * base presenter holds the subscriptions. Errors go to SimpleToastThrowable with the view, and
 * results go to the view's callbacks.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.http.CEImproveApiService;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.CommonParamsInterceptor;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：文字、联系电话与最多四张图片一起提交（multipart，自带公共参数与签名）
 */
public class CEImprovePresenter extends BaseRxPresenter<CEImproveContract.ImproveEnterView> implements CEImproveContract.CEImprovePresenter {

    private final CEImproveApiService apiService;

    public CEImprovePresenter(CEImproveApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveFeedBackForApp(Map<String, String> map) {
        addSubscribe(apiService.saveFeedBackForApp(map)
                .compose(RxUtils.simpleTransformer())
                .subscribe(result -> mView.getSaveFeedBackForApp(result), new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void improveUpdate(Map<String, String> map, byte[] bytes1, byte[] bytes2, byte[] bytes3, byte[] bytes4) {
        // The caller's map is copied, so adding the common parameters and the sign leaves it
        // unchanged.
        Map<String, String> paramsMap = new HashMap<>(map);
        CommonParamsInterceptor interceptor = new CommonParamsInterceptor(BaseSp.getInstance());
        // Common parameters must be added before the signature, because the signature is computed
        // over the whole map.
        interceptor.addCommonParams(paramsMap, 1);
        // sign is added after the hash is computed, so it is not part of its own input.
        paramsMap.put("sign", interceptor.GetMd5(paramsMap, "YOUR_SIGN_KEY"));
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Each value becomes a text/plain part, and a null value is sent as empty text.
            requestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue() == null ? "" : entry.getValue()));
        }
        List<MultipartBody.Part> files = new ArrayList<>();
        // Null images are skipped and the rest are numbered in order. With bytes1 and bytes3 null
        // and bytes2 and bytes4 present, the parts are named file1 and file2.
        for (byte[] image : new byte[][]{bytes1, bytes2, bytes3, bytes4}) {
            if (image != null) {
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), image);
                // The field names file1 to file4 tell the parts apart; the file name is only a
                // timestamp.
                files.add(MultipartBody.Part.createFormData("file" + (files.size() + 1), System.currentTimeMillis() + ".jpg", body));
            }
        }
        Observable<BaseBean<UpPhotoBean>> upload;
        // The service has one overload per image count, so the list size picks the call; with zero
        // images the text-only overload is used.
        switch (files.size()) {
            case 1:
                upload = apiService.improveUpdate(requestBodyMap, files.get(0));
                break;
            case 2:
                upload = apiService.improveUpdate(requestBodyMap, files.get(0), files.get(1));
                break;
            case 3:
                upload = apiService.improveUpdate(requestBodyMap, files.get(0), files.get(1), files.get(2));
                break;
            case 4:
                upload = apiService.improveUpdate(requestBodyMap, files.get(0), files.get(1), files.get(2), files.get(3));
                break;
            default:
                upload = apiService.improveUpdate(requestBodyMap);
                break;
        }
        addSubscribe(upload.compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    // showContent restores the content view before the success callback runs.
                    mView.showContent();
                    mView.improveUpdateSuccess(bean);
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
