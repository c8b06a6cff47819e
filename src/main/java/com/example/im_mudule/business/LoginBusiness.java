/*
 * Thin static wrappers over the IM SDK's singleton manager for login and logout; results arrive
 * only through the supplied callback, and nothing is stored here.
 */
package com.example.im_mudule.business;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * IM登录与登出
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    public static void loginIm(String identify, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(identify, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
