/*
 * A callback with a single method, which is given a message string. Implementers decide what to do
 * with it.
 */
package com.allenex.lib.base_module.http;

/**
 * 账号在其它设备登录
 */
public interface UserLoginOtherPlaceListener {
    void userLoginOtherPlace(String msg);
}
