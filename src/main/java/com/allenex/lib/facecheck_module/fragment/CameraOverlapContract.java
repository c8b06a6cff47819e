/*
 * Declares the MVP pair for the face check screen: the presenter uploads or compares face photos
 * and reports back through the view callbacks.
 */
package com.allenex.lib.facecheck_module.fragment;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface CameraOverlapContract {

    interface CameraOverlapView extends BaseContract.BaseView {
        /**
         * Receives the server text of a comparison reply. In CameraOverlapPresenter, mathError
         * also receives failures of both uploads.
         */
        void mathResule(String msg);

        void firstUploadResult(BaseBean<String> result);

        void mathError(String msg);
    }

    interface CameraOverlapPresenter extends BaseContract.BasePresenter<CameraOverlapView> {
        /**
         * 首次上传人脸照片（未人审）
         */
        void uploadFaceImage(String userId, byte[] img);

        /**
         * 上传人脸照片（已禁考）
         */
        void platformUploadFaceImage(String userId, byte[] img);

        /**
         * 人脸比对
         */
        void match(String type, String validateNum, String firstSubmit, String userId, byte[] img,
                   String accountId, String cwCode, String examId, String rate);
    }
}
