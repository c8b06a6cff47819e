/*
 * Extends the unpaged contract with a second request for later pages, plus view callbacks that
 * report whether a load-more succeeded, reached the end or failed.
 */
package com.allenex.lib.base_module.view.listview.page;

import com.allenex.lib.base_module.view.listview.nopage.NoPageContract;

import io.reactivex.Observable;

public interface PageContract {
    interface PageListPresenter<D> {
        Observable<PageInterface<D>> requestObservable();
        Observable<PageInterface<D>> requestLoadMoreObservable();
    }

    interface PageListView<D> extends NoPageContract.NoPageListView<D> {
        void loadMoreComplete();
        void loadMoreOver();
        void loadMoreError();
    }
}
