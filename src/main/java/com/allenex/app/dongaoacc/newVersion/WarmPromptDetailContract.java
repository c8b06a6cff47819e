/*
 * Pairs a view that receives warm prompt details with a presenter that fetches them for an account
 * id.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.WarmPromptDetailBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public class WarmPromptDetailContract {

    interface WarmPromptDetailContractView extends BaseContract.BaseView {
        /**
         * The activity builds its expandable list from the returned bean.
         */
        void getWarmDetailSuccess(WarmPromptDetailBean warmPromptDetailBean);
    }

    interface WarmPromptDetailContractPresenter extends BaseContract.BasePresenter<WarmPromptDetailContractView> {
        void getWarmDetail(String accountId);
    }
}
