/*
 * Pairs a fragment view with a presenter that loads a chosen list and chosen courses. Every query
 * argument, including page and size, is passed as a string, and each result reaches the view as a
 * bean.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;

public interface FragmentContract {
    interface FragmentView extends BaseContract.BaseView{
        void getChooseList(ListChosenBean listChosenBean);
        void getChosenCourse(SelectOrNorBean selectOrNorBean);

    }

    interface FragmentPresenter extends BaseContract.BasePresenter<FragmentView>{
        void chooseList(String gradle, String years, String page, String size);
        void chosenCourse(String type,String gradle,String years,String page, String size);
    }

}
