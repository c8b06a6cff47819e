/*
 * Loads an unpaged list once. The observable supplied by the subclass runs through shared RxUtils
 * scheduler and loading transformers. The result then decides between showing the content and
 * showing the empty state.
 */
package com.allenex.lib.base_module.view.listview.nopage;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class NoPageListPresenter<D, V extends NoPageContract.NoPageListView<D>>
        extends BaseRxPresenter<V> implements NoPageContract.NoPageListPresenter<D> {

    public void getData() {
        Observable<NoPageInterface<D>> observable = requestObservable();
        addSubscribe(
                observable
                        .compose(RxUtils.supportSchedulers())
                        .compose(RxUtils.showLoadingTransformer(mView))
                        .subscribe(r -> {
                            List<D> list = r.getList();
                            // A null or empty list shows the empty state without touching the
                            // adapter, so this presenter never passes null or an empty list to
                            // initAdapter.
                            if (list != null && !list.isEmpty()) {
                                mView.initAdapter(list);
                                mView.showContent();
                            } else {
                                mView.showEmpty();
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

}
