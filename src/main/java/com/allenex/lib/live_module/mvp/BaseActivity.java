/*
 * Base for activities that act as an IBaseView. onCreate sets the content from
 * getLayoutView(getLayoutRes()), which subclasses override to wrap the content, then styles the
 * status bar through ImmersionBar. Toasts go to ToastUtils, and one loading dialog is kept in
 * mLoadingDialog, replaced on each showDialogLoading and dismissed on hide or destroy.
 */
package com.allenex.lib.live_module.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.dialog.Dialog;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.network_module.mvp.IBaseView;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Simple class name plus identity hash, so log lines from two instances of the same activity
     * can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "@" + hashCode();
    private Dialog mLoadingDialog;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutView runs here, inside super.onCreate of every subclass, so fields it sets,
        // such as a toolbar, are ready when the subclass onCreate continues.
        setContentView(getLayoutView(getLayoutRes()));
        mImmersionBar = ImmersionBar.with(this);
        setStatusBarColor(mImmersionBar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only when a subclass opts in, onStateNotSaved is called right after saving so the
        // fragment manager treats state as not saved; the default false keeps normal behaviour.
        if (isAllowFragmentStateLoss()) {
            onStateNotSaved();
        }
    }

    protected boolean isAllowFragmentStateLoss() {
        return false;
    }

    protected View getLayoutView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null, false);
    }

    protected abstract int getLayoutRes();

    @Override
    protected void onStart() {
        super.onStart();
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissal allows state loss because state may already be saved by now; the ImmersionBar
        // is released before super.onDestroy.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
        mImmersionBar.destroy();
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    @Override
    public void showDialogLoading() {
        // Any earlier dialog is dismissed before a new one replaces it, so repeated calls leave
        // one dialog open.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        final View loadView = LayoutInflater.from(this).inflate(com.allenex.lib.live_module.R.layout
                .multiple_status_loading_view, null);
        mLoadingDialog = new Dialog.Builder(getSupportFragmentManager())
                .setDimAmount(0)
                .setDialogView(loadView)
                .setCancelableOutside(false)
                .create();
        mLoadingDialog.show();
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialogLoading() {
        // The reference is kept after hiding; only onDestroy clears it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      return   super.dispatchTouchEvent(ev);
    }
}
