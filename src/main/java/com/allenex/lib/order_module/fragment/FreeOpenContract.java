/*
 * Contract for opening a free course by goods id: the presenter's freeOpenCourse request reports
 * its result to the view as a FreeOpenBean.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.FreeOpenBean;

public interface FreeOpenContract {
    interface FreeOpenContractPresenetr extends BaseContract.BasePresenter<FreeOpenContractView> {
        void freeOpenCourse(String goodsid);

    }

    interface FreeOpenContractView extends BaseContract.BaseView {

        void freeOpenCourseSuccess(FreeOpenBean bean);
    }
}
