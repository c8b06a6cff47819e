/*
 * Declares the upload contract: the presenter sends four image byte arrays, and the view is told
 * about success.
 */
package com.allenex.lib.facecheck_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;

public interface UpPhotoContract {

    interface UpPhotoPresenter extends BaseContract.BasePresenter<UpPhotoView> {
        /**
         * Parameters are, in order, ID front, ID back, face photo and commitment letter.
         */
        void cardUpdate(byte[] fileIdCardZheng, byte[] fileIdCardFan, byte[] filePersonId, byte[] fileEngagements);
    }

    interface UpPhotoView extends BaseContract.BaseView {
        void cardUpdateSuccess(UpPhotoBean upPhotoBean);
    }

}
