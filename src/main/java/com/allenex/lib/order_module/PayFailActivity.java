/*
 * Shows a payment-failure screen whose phone row opens the dialer with a hard-coded number. On API
 * 23 and above, when the app also targets 23 or higher, it checks for the CALL_PHONE permission
 * first. The toolbar home button and the hardware back key both go to the home screen through
 * RouterUtils.goHome instead of the previous screen. requestPermission asks PermissionUtils
 * whether the permission is held and requests it with MY_PERMISSIONS_REQUEST if not.
 * onRequestPermissionsResult then dials, shows a toast, or offers the app settings dialog.
 */
package com.allenex.lib.order_module;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.PermissionUtils;

public class PayFailActivity extends BaseActivity {
    private LinearLayout ll;
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;
    /**
     * Matched in onRequestPermissionsResult so that only this screen's permission request is
     * handled there.
     */
    private static final int MY_PERMISSIONS_REQUEST = 101;
    @Override
    public int getLayoutId() {
        return R.layout.order_activity_payfail;
    }

    @Override
    public void initView() {
        setToolBarTitle("支付失败");
        ll = (LinearLayout) findViewById(R.id.order_ll_phone_PayFailActivity);

    }

    @Override
    public void initData() {
        getIntent().getStringExtra("payBillId");
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果在6.0以上动态申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    requestPermission();
                }else{
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to press call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void userLoginOtherPlace(String content) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true after toMain keeps the default up navigation from also running.
        if (item.getItemId() == android.R.id.home) {
            toMain();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes home, and returning true stops the default finish of this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void toMain() {
        RouterUtils.goHome("");
    }
    /**
     * @Description: 动态获取打电话权限
     */
    private void requestPermission() {

        // If the permission is held, the dialer opens at once. If it was denied before, with or
        // without "don't ask again", it is requested again, and the outcome arrives in
        // onRequestPermissionsResult.
        PermissionUtils.checkPermission(this, PERMISSION_CALL, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(PayFailActivity.this, PERMISSION_CALL, MY_PERMISSIONS_REQUEST);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(PayFailActivity.this, PERMISSION_CALL, MY_PERMISSIONS_REQUEST);
            }
        });
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for MY_PERMISSIONS_REQUEST are handled. A grant opens the dialer and a
        // plain denial shows a toast asking the user to enable the permission. A denial with
        // "don't ask again" opens the app settings dialog, because the system prompt will no
        // longer appear.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            PermissionUtils.onRequestPermissionResult(this, PERMISSION_CALL, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                }

                //拒绝
                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    Toast.makeText(PayFailActivity.this, "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                }


                //拒绝后，不在提示
                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(PayFailActivity.this);
                }
            });
        }
    }
}
