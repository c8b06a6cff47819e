/*
 * Defines the view callbacks and presenter requests that link the category screen to its
 * presenter; each presenter request answers through a matching view callback.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CECategories;
import com.allenex.app.dongaoacc.newVersion.bean.CESecendUser;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.Map;

public interface CEClassificationContract {
    interface ClassificationView extends BaseContract.BaseView{
        void getClassification(CECategories bean);
        void getSecondLogin(CESecendUser bean);
        void getSecondLoginError(String message);
        /**
         * partnerId comes back with the result of checkVersion, so the view can go on to log in
         * with it.
         */
        void getCheckVersionSuccess(UpdateInfo bean, String partnerId);
    }

    interface ClassificationPresenter extends BaseContract.BasePresenter<ClassificationView>{
        void classification(Map<String,String> map);
        void secondLogin(Map<String,String> map);
        void checkVersion(String partnerId);
    }

}
