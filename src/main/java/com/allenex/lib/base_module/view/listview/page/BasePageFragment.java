/*
 * Base fragment for a paged list. Pulling down to refresh reloads page one through the presenter's
 * getData, and reaching the adapter's end requests the next page through loadMoreData. The
 * presenter answers through the PageListView callbacks, which fill the adapter and stop the
 * refresh header or the load-more footer. Subclasses supply the item layout and bind each item in
 * convertItem.
 */
package com.allenex.lib.base_module.view.listview.page;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageFragment<D, V extends PageContract.PageListView<D>> extends BaseMvpFragment<PageListPresenter<D, V>, V>
        implements PageContract.PageListView<D>, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recycler;
    SmartRefreshLayout swipeRefresh;
    protected PageAdapter mAdapter;
    /**
     * Copy of the items last handed to initAdapter; showLoading reads it to skip the full-page
     * loader once content exists.
     */
    protected List<D> data = new ArrayList<>();

    /**
     * 获取布局的ItemViewLayout
     */
    protected abstract int getItemLayout();

    @Override
    public int getLayoutId() {
        return R.layout.base_page_fragment;
    }

    @Override
    public void initView() {
        recycler = getView().findViewById(R.id.recycler);
        swipeRefresh = getView().findViewById(R.id.swipe_refresh);
        // A subclass that overrides getLayoutId must still include views with these ids, otherwise
        // setup fails at once.
        if (recycler == null) throw new IllegalArgumentException("RecyclerView id must recycler");
        if (swipeRefresh == null)
            throw new IllegalArgumentException("SwipeRefreshLayout id must swipe_refresh");
        initEmptyViewLayout(getEmptyViewLayout());
        swipeRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Paging is left to the adapter's load-more footer, so the refresh layout only handles
        // pull-down.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshListener(this);
        mAdapter = new PageAdapter(getItemLayout());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(mAdapter);
    }

    /**
     * 空页面单独使用
     *
     * @return R.id.swipe_refresh
     */
    private int getEmptyViewLayout() {
        return R.id.swipe_refresh;
    }

    protected abstract void convertItem(BaseViewHolder helper, D item);

    protected class PageAdapter extends BaseQuickAdapter<D, BaseViewHolder> {

        public PageAdapter(int layoutResId) {
            // The adapter starts out over this fragment's data list.
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, D item) {
            convertItem(helper, item);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void showLoading() {
        // The page loader only appears while the list is empty, so a refresh over existing items
        // keeps them visible.
        if (data == null || data.size() <= 0) {
            super.showLoading();
        }
    }

    @Override
    public void hideOtherLoading() {
        super.hideOtherLoading();
        // Ends the pull-down animation whenever loading finishes; the null check covers calls made
        // before initView.
        if (swipeRefresh != null) swipeRefresh.finishRefresh();
    }

    @Override
    public void initAdapter(List<D> list) {
        data.clear();
        data.addAll(list);
        mAdapter.setNewData(list);
    }

    @Override
    public void loadMoreOver() {
        swipeRefresh.finishRefresh();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        swipeRefresh.finishRefresh();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreError() {
        swipeRefresh.finishRefresh();
        mAdapter.loadMoreFail();
    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // Retrying after an error restarts from the first page.
        mPresenter.getData();
    }
}
