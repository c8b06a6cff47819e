/*
 * Pairs a view that receives a full item list with a presenter that supplies the single request
 * producing it.
 */
package com.allenex.lib.base_module.view.listview.nopage;

import com.allenex.lib.base_module.mvp.BaseContract;

import io.reactivex.Observable;

import java.util.List;

public interface NoPageContract {
    interface NoPageListView<D> extends BaseContract.BaseView {
        void initAdapter(List<D> list);
    }

    interface NoPageListPresenter<D> {
        Observable<NoPageInterface<D>> requestObservable();
    }
}
