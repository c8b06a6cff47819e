/*
 * Shows the payment-complete screen using values from the launching intent. Setup publishes a
 * refresh request list on the shared BaseEventBus, shows one of two buttons depending on yearType,
 * then subscribes to the same bus for string events. Click handlers are attached to the buttons
 * only after a "refreshFinish" string arrives, and they route to the live list, a selection page
 * or home. The back key and the toolbar home button use the same liveType test to route, and
 * onDestroy disposes the bus subscription.
 */
package com.allenex.lib.order_module;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.view.BaseTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成的页面
 */
public class PaySuccessActivity extends BaseActivity {
    private BaseTextView order_tv_tostudy_PaySuccessActivity, order_tv_toChoice_PaySuccessActivity;
    private String type;
    /**
     * Reused request payload, cleared and refilled on each initData call, so it holds exactly
     * three entries afterwards.
     */
    private List<String> list = new ArrayList<>();
    private Disposable subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_paysuccess;
    }

    private String liveType;

    @Override
    public void initView() {
        setToolBarTitle("支付完成");
        order_tv_toChoice_PaySuccessActivity = findViewById(R.id.order_tv_toChoice_PaySuccessActivity);
        order_tv_tostudy_PaySuccessActivity = findViewById(R.id.order_tv_tostudy_PaySuccessActivity);
    }

    @Override
    public void initData() {
        String yearType = getIntent().getStringExtra("yearType");
        String year = getIntent().getStringExtra("year");
        type = getIntent().getStringExtra("type");
        // liveType "1" sends every navigation on this screen to the live list. Any other value,
        // including a missing extra (null), takes the other branch because "1".equals is
        // null-safe.
        liveType = getIntent().getStringExtra("liveType");
        String accountId = getIntent().getStringExtra("accoundId");
        getIntent().getStringExtra("payBillId");
        // Payload order is "refresh", year, accountId. year or accountId is null when that extra
        // is absent.
        list.clear();
        list.add("refresh");
        list.add(year);
        list.add(accountId);
        BaseEventBus.sub.onNext(list);
        // Exactly one button is visible: yearType "1" shows the choice button, and any other value
        // or null shows the study button.
        if ("1".equals(yearType)) {
            order_tv_toChoice_PaySuccessActivity.setVisibility(View.VISIBLE);
            order_tv_tostudy_PaySuccessActivity.setVisibility(View.GONE);
        } else {
            order_tv_toChoice_PaySuccessActivity.setVisibility(View.GONE);
            order_tv_tostudy_PaySuccessActivity.setVisibility(View.VISIBLE);
        }
        // Until a "refreshFinish" string comes through this subscription, neither button has a
        // click listener, so taps do nothing.
        subscribe = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                if (s.equals("refreshFinish")) {
                    order_tv_toChoice_PaySuccessActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("1".equals(liveType)) {
                                RouterUtils.goLiveList(PaySuccessActivity.this);
                            } else {
                                RouterUtils.goSelect(type);
                            }

                        }
                    });
                    order_tv_tostudy_PaySuccessActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("1".equals(liveType)) {
                                RouterUtils.goLiveList(PaySuccessActivity.this);
                            } else {
                                // type "1" opens home with "study"; any other type, including
                                // null, uses "study1".
                                if ("1".equals(type)) {
                                    RouterUtils.goHome("study");
                                } else {
                                    RouterUtils.goHome("study1");
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void userLoginOtherPlace(String msg) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if ("1".equals(liveType)) {
                RouterUtils.goLiveList(PaySuccessActivity.this);
            } else {
                RouterUtils.goHome("");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling that would close this
        // activity does not run; the user goes to the live list or home instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(liveType)) {
                RouterUtils.goLiveList(PaySuccessActivity.this);
            } else {
                RouterUtils.goHome("");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscribe is still null if initData never ran.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
