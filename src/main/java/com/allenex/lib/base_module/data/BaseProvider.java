/*
 * Supplies the user token, user id, unique id and login name that requests carry as common
 * parameters.
 */
package com.allenex.lib.base_module.data;

/**
 * 请求公共参数的来源
 */
public interface BaseProvider {

    String getToken();

    String getUserId();

    String getUniqueId();

    String getLoginName();
}
