/*
 * Links the feedback screen and its presenter: the view receives the saved-feedback map or the
 * upload result, and the presenter takes the form map plus four picture byte arrays, unused ones
 * passed as null.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;

import java.util.Map;

public interface CEImproveContract {

    interface ImproveEnterView extends BaseContract.BaseView {
        void getSaveFeedBackForApp(Map<String, String> map);
        void improveUpdateSuccess(UpPhotoBean upPhotoBean);
    }

    interface CEImprovePresenter extends BaseContract.BasePresenter<ImproveEnterView> {
        void saveFeedBackForApp(Map<String, String> map);
        void improveUpdate(Map<String, String> map, byte[] bytes1, byte[]bytes2, byte[]bytes3, byte[]bytes4);
    }
}
