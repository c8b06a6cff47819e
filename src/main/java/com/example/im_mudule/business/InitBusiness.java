/*
 * Starts the Tencent IM SDK through V2TIMManager, using Constant.SDK_APPID and INFO log level. It
 * also registers an SDK listener that tells the top activity to go offline when the user signature
 * expires or the user is kicked offline, if that activity implements OnChatFragmentListener.
 * checkIMStatus initializes again when not logged in. When logged in, it uninitializes and
 * re-initializes if the stored appId differs from the constant. appId is static state written by
 * each initialization.
 */
package com.example.im_mudule.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.allenex.lib.base_module.utils.ActivityUtils;
import com.example.im_mudule.Constant;
import com.allenex.lib.live_module.ui.OnChatFragmentListener;
import com.allenex.lib.base_module.utils.Utils;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class InitBusiness {

    private static final String TAG = InitBusiness.class.getSimpleName();

    /**
     * App ID used by the last initImsdk call; checkIMStatus compares it with Constant.SDK_APPID
     * and it stays 0 until the first start.
     */
    public static int appId;

    /**
     * Private so the class is used only through its static methods.
     */
    private InitBusiness() {

    }

    //IM初始化
    public static void start(Context context) {
        initImsdk(context,false);
    }
    public static void start(Context context,boolean debug) {
        initImsdk(context,debug);
    }

    /**
     * Uses the application context from Utils.getApp(); the app-ID mismatch branch always restarts
     * through the one-argument start, whatever debug is.
     */
    public static void checkIMStatus(boolean debug){
        if (V2TIMManager.getInstance().getLoginStatus()!= V2TIMManager.V2TIM_STATUS_LOGINED){
            if (debug)
                InitBusiness.start(Utils.getApp(),true);
            else
                InitBusiness.start(Utils.getApp());
        }else {
            if (appId!= Constant.SDK_APPID){
                // The SDK is uninitialized before start runs so it is not initialized a second
                // time over the old app ID.
                V2TIMManager.getInstance().unInitSDK();
                InitBusiness.start(Utils.getApp());
            }
        }
    }

    private static void initImsdk(Context context,boolean debug) {
        appId=Constant.SDK_APPID;
        // 设置 SDK 配置，例如 log 等级，log listener 监听等。
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // log 监听器，可以接收 SDK 的所有 log，方便开发者 debug。
        config.setLogListener(new V2TIMLogListener() {
            @Override
            public void onLog(int logLevel, String logContent) {
                //can add logContent to your Logger
            }
        });
        // 设置 log 等级，默认为 INFO。
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // 初始化 SDK 。
        V2TIMManager.getInstance().initSDK(context, appId, config);
        Log.d(TAG, "initIMsdk");
        // Only signature expiry and forced offline take action; the other callbacks have empty
        // bodies.
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailed(int code, String error) {
            }

            @Override
            public void onUserSigExpired() {
                Log.i(TAG, "onUserSigExpired");
                // getTopActivity may return null, and instanceof is false for null, so chatOffline
                // is then not called.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof OnChatFragmentListener) {
                    ((OnChatFragmentListener) activity).chatOffline();
                }
            }

            @Override
            public void onKickedOffline() {
                Log.i(TAG, "onForceOffline");
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof OnChatFragmentListener) {
                    ((OnChatFragmentListener) activity).chatOffline();
                }
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            }
        });
    }
}
