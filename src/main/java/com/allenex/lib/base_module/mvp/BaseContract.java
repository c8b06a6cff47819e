/*
 * Groups the MVP view contract, which adds nothing to BaseEmptyView, with a presenter that
 * attaches to and detaches from views.
 */
package com.allenex.lib.base_module.mvp;

import com.allenex.lib.base_module.core.BaseEmptyView;

public interface BaseContract {

    interface BaseView extends BaseEmptyView {

    }

    /**
     * presenter层
     */
    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }

}
