/*
 * onCreate registers the activity with AppManager and inflates the subclass layout. It wraps that
 * layout under a toolbar unless isShowToolBar returns false, and styles the status bar. Only then
 * does it call initView and initData, so both can use the views. onDestroy clears subscriptions,
 * releases the status-bar helper and unregisters the activity before calling super.
 */
package com.allenex.lib.base_module.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.AppManager;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础Activity：标题栏、沉浸式状态栏、订阅管理
 */
public abstract class BaseActivity extends AppCompatActivity implements UserLoginOtherPlaceListener {

    protected ImmersionBar mImmersionBar;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private BaseTextView mRightView;
    private CompositeDisposable mCompositeDisposable;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        View content = getLayoutView(getLayoutId());
        if (isShowToolBar()) {
            // The toolbar layout is inflated without a parent, and the subclass content is then
            // appended to it with MATCH_PARENT in both directions.
            LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.base_toolbar_layout, null);
            mToolbar = root.findViewById(R.id.base_toolbar);
            mToolbarTitle = root.findViewById(R.id.base_toolbar_title);
            mRightView = root.findViewById(R.id.base_toolbar_right);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(root);
            setSupportActionBar(mToolbar);
            // Hides the action bar's own title so the separate title TextView is used, and shows
            // the up arrow that onOptionsItemSelected turns into onBackPressed.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            // Without the toolbar the three toolbar fields stay null, so their getters return null
            // and setToolBarTitle does nothing.
            setContentView(content);
        }
        if (isNeedSetStatusBar()) {
            mImmersionBar = ImmersionBar.with(this);
            setStatusBarColor(mImmersionBar);
        }
        initView();
        initData();
    }

    /**
     * Override to supply the content view another way; onCreate uses whatever view this returns,
     * with or without the toolbar.
     */
    protected View getLayoutView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null, false);
    }

    protected boolean isViewBinding() {
        return false;
    }

    protected boolean isShowToolBar() {
        return true;
    }

    protected boolean isNeedSetStatusBar() {
        return true;
    }

    /**
     * Override to change the styling; it is called only when isNeedSetStatusBar returns true, and
     * mImmersionBar stays null otherwise.
     */
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    public BaseTextView getRightView() {
        return mRightView;
    }

    public void setToolBarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void addSubscribe(Disposable disposable) {
        // Created on first use, so an activity that never subscribes allocates nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void userLoginOtherPlace(String msg) {
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription and leaves the container usable.
            mCompositeDisposable.clear();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
