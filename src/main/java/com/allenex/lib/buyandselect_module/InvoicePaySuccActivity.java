/*
 * Shows the payment-finished screen and sends the user to the home route in three ways: tapping
 * the home button, a three-second countdown running out, or the back key or toolbar home button.
 * The countdown is an RxJava interval. Its Disposable is kept in a field so that the tick handler
 * can stop it at zero and onDestroy can stop it if the screen closes first. num holds the
 * countdown state and is lowered on the main thread at each tick.
 */
package com.allenex.lib.buyandselect_module;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class InvoicePaySuccActivity extends BaseEmptyViewActivity {

    private BaseTextView buy_tv_tohome_InvoicePaySuccActivity;
    private Disposable subscribe;
    /**
     * Seconds left on the countdown; each tick lowers it by one before the label is refreshed.
     */
    private int num=3;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_payfinish;
    }

    @Override
    public void initView() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        setToolBarTitle("支付完成");
        buy_tv_tohome_InvoicePaySuccActivity =findViewById(R.id.buy_tv_tohome_InvoicePaySuccActivity);

    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(buy_tv_tohome_InvoicePaySuccActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtils.goHome("home");
                finish();
            }
        });
        // Count down once per second and return home automatically when it reaches zero
        subscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Trace: starting from 3, the first tick after one second leaves 2 and
                        // shows 返回首页(2s), the second tick leaves 1, and the third reaches 0, which
                        // disposes the interval and routes home.
                        num--;
                        if(num==0){
                            // Disposing stops the interval, so no further ticks reach this handler
                            // once the route home has begun.
                            subscribe.dispose();
                            RouterUtils.goHome("home");
                            finish();
                        }
                        buy_tv_tohome_InvoicePaySuccActivity.setText("返回首页("+num+"s)");
                    }
                });
    }

    @Override
    protected int getStatusId() {
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon goes to the home route instead of the previous screen, and
        // returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            RouterUtils.goHome("home");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses skip super.onKeyDown and go to the home route instead.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            RouterUtils.goHome("home");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the
        // subscription; disposing stops the countdown so it cannot route home after the screen is
        // gone.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
