/*
 * Wraps push-service setup in two static steps. preInit passes the app key and channel, and the
 * later init also registers the device and stores the returned token in BaseSp.
 */
package com.allenex.lib.arouter_module;

import android.content.Context;

import com.allenex.lib.base_module.data.BaseSp;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送：启动时预初始化，同意隐私协议后初始化并注册设备
 */
public class PushHelper {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    private PushHelper() {
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        // The result arrives through this callback: on success the device token is saved, and a
        // failure leaves the stored token unchanged.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                BaseSp.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
