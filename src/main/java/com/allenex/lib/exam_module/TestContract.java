/*
 * Narrows the base drop-menu view and presenter contracts to TestBean items, adding no methods of
 * its own.
 */
package com.allenex.lib.exam_module;

import com.allenex.lib.base_module.view.menu.BaseDropMenuConstract;
import com.allenex.lib.exam_module.bean.TestBean;

public interface TestContract {

    interface TestView extends BaseDropMenuConstract.BaseDropMenuView<TestBean> {
    }

    interface TestPresenter extends BaseDropMenuConstract.BaseDropMenuPresenter<TestBean> {
    }
}
