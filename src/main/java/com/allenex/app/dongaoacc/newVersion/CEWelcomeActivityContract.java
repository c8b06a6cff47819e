/*
 * Declares the welcome screen's view callbacks for version and review-status results, and the
 * presenter requests that produce them.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CheckReviewStatusBean;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.mvp.BaseContract;

public class CEWelcomeActivityContract {
    interface WelcomeView extends BaseContract.BaseView {
        void getCheckVersionSuccess(UpdateInfo updateInfo);

        void getCheckVersionFailes();

        void getStatusDataSuccess(CheckReviewStatusBean bean);

        void getStatusDataFailes();

    }

    interface WelcomePresenter extends BaseContract.BasePresenter<WelcomeView> {
        /**
         * The version check has a package-argument form and a no-argument form; both report
         * through the same success and failure callbacks.
         */
        void checkVersion(String ppackage);

        void checkVersion();

        void StatusData();

    }
}
