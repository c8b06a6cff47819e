/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia:meiqiasdk, not served by any registry
 * here; the chat service can't be had): the result of initialising it.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
