/*
 * Drives paged loading: getData fetches the first page and resets the paging state, and
 * loadMoreData appends later pages until the stored total is reached. Both methods share
 * currentPage, totalNum and the accumulated data list. Until getData succeeds, totalNum stays 0,
 * so loadMoreData only reports the end. currentPage is exposed so subclasses can build the next
 * request from it.
 */
package com.allenex.lib.base_module.view.listview.page;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class PageListPresenter<D, V extends PageContract.PageListView<D>>
        extends BaseRxPresenter<V> implements PageContract.PageListPresenter<D> {

    private int currentPage = 1;
    private int totalNum = 0;

    /**
     * Page size; a load-more page shorter than this is taken as the last one.
     */
    private int PAGE_NUMBER = 20;
    private Disposable loadSubscribe;

    private List<D> data = new ArrayList<>();

    public int getCurrentPage() {
        return currentPage;
    }

    public void getData() {
        currentPage = 1;
        // Cancels any load-more still in flight, so its page cannot append to the list being
        // rebuilt from page one.
        if (loadSubscribe != null && !loadSubscribe.isDisposed()) {
            loadSubscribe.dispose();
        }
        Observable<PageInterface<D>> observable = requestObservable();
        addSubscribe(
                observable
                        .compose(RxUtils.supportSchedulers())
                        .compose(RxUtils.showLoadingTransformer(mView))
                        .subscribe(r -> {
                            List<D> list = r.getList();
                            totalNum = r.getTotal();
                            // A zero total counts as empty even if items came back.
                            if (totalNum == 0 || list == null || list.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                data.clear();
                                data.addAll(list);
                                mView.initAdapter(data);
                                mView.showContent();
                                // When the first page already holds every item, the footer is
                                // ended; otherwise currentPage moves to 2 for the next request.
                                if (totalNum == list.size()) {
                                    mView.loadMoreOver();
                                } else {
                                    currentPage++;
                                }
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // When totalNum is 0 or every item is already loaded, no request is made.
        if (totalNum <= data.size()) {
            mView.loadMoreOver();
            return;
        }
        Observable<PageInterface<D>> observable = requestLoadMoreObservable();
        addSubscribe(
                loadSubscribe =
                        observable
                                .compose(RxUtils.supportSchedulers())
                                .subscribe(r -> {
                                    List<D> list = r.getList();
                                    totalNum = r.getTotal();
                                    data.addAll(list);
                                    // Example with a total of 45: page one gives 20 items and sets
                                    // currentPage to 2. The next 20 make 40, which is below 45, so
                                    // currentPage becomes 3. The final 5 fall short of 20 and end
                                    // loading.
                                    if (list.size() >= PAGE_NUMBER && data.size() < totalNum) {
                                        currentPage++;
                                        mView.initAdapter(data);
                                        mView.loadMoreComplete();
                                    } else {
                                        //到达最大页数
                                        mView.initAdapter(data);
                                        mView.loadMoreOver();
                                    }
                                }, new RxUtils.DealThrowable(mView) {
                                    // Every error kind only marks the footer as failed and leaves
                                    // the loaded items in place.
                                    @Override
                                    protected void netError(Throwable t) {
                                        mView.loadMoreError();
                                    }

                                    @Override
                                    protected void dataError(Throwable t) {
                                        mView.loadMoreError();
                                    }

                                    @Override
                                    protected void otherError(Throwable t) {
                                        mView.loadMoreError();
                                    }
                                })
        );
    }
}
