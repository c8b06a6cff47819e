/*
 * MVP contract for loading application info: the presenter has two applyInfo variants, one taking
 * a partner id and source flag and one taking a raw parameter map, and the view receives the
 * resulting bean.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;

import java.util.Map;

public interface ApplyInfoContract {

    interface ApplyInfoPresenter extends BaseContract.BasePresenter<ApplyInfoContract.ApplyInfoView> {
        void applyInfo(String partnerIds, String isSource);

        void applyInfo(Map<String, String> pairs);

    }

    interface ApplyInfoView extends BaseContract.BaseView {
        void getApplyInfo(ApplyInfoBean bean);

    }
}
