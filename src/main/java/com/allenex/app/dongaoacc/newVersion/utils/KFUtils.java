/*
 * Static helpers for two customer-service chat libraries, Meiqia and Xiaoneng. The init methods
 * configure each library, and XNinit also signs the stored user in when saved preferences say
 * someone is logged in. The go methods build and launch that library's chat screen from the given
 * context.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * @name-CN: 客服工具类
 * @description: 客服系统的初始化和启动客服
 */
public class KFUtils {
    //美洽
    public static void MQinit(Context context, String appkey) {
        // Both callbacks are empty, so the returned client id and any failure code and message are
        // dropped, and the caller is never told how setup went.
        MQConfig.init(context, appkey, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    //小能
    public static void XNinit(Context context) {
        //初始化
        Ntalker.getBaseInstance().initSDK(context, "XN_SITE_ID_PLACEHOLDER", "XN_SDK_KEY_PLACEHOLDER");

        // Login happens only for a logged-in user, whose saved user id and login code become the
        // chat identity. Otherwise the SDK is only initialised.
        if (SharedPrefHelper.getInstance().isLogin()) {
            String userid = SharedPrefHelper.getInstance().getUserId();//用户id
            String nick = SharedPrefHelper.getInstance().getLoginUserCode();//用户合一账号

            Ntalker.getBaseInstance().login(userid, nick, 0);
        }
    }

    //跳转美洽
    public static void goMQ(Context context) {
        context.startActivity(new MQIntentBuilder(context).build());
    }

    /**
     * Opens the same chat as goMQ above, but also gives the session a customised id and four level
     * and location values under fixed tag keys.
     */
    public static void goMQ(Context context, String id,
                            String level, String province, String city, String district) {

        HashMap<String, String> tags = new HashMap<>();
        tags.put("jijiaolevel", level);  //级别
        tags.put("jijiaoprovince", province);  //省份
        tags.put("jijiaocity", city);    //城市
        tags.put("jijiaodistrict", district);  //区县

        context.startActivity(new MQIntentBuilder(context).setCustomizedId(id).updateClientInfo(tags).build());
    }

    //跳转小能
    public static void goXiaoNeng(Context context) {
        ChatParamsBody chatParamsBody = new ChatParamsBody();

        // The cast requires this mipmap resource to load as a bitmap drawable. Its bitmap is set
        // as the head icon before the chat starts.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.kefutouxiang);
        Bitmap kefuBitmap = bitmapDrawable.getBitmap();
        Ntalker.getExtendInstance().settings().setUsersHeadIcon(kefuBitmap);
        Ntalker.getBaseInstance().startChat(context, "XN_SETTING_ID_PLACEHOLDER", "", chatParamsBody);
    }

}
