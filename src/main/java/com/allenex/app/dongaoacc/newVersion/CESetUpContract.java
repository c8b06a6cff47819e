/*
 * MVP contract for the settings screen: the presenter exposes logout() and can report back to the
 * view through logoutSuccess.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.lib.base_module.mvp.BaseContract;

public interface CESetUpContract {
    interface CESetUpView extends BaseContract.BaseView {
        void logoutSuccess(String message);
    }

    interface CESetUpPresenter extends BaseContract.BasePresenter<CESetUpView> {
        void logout();
    }
}
