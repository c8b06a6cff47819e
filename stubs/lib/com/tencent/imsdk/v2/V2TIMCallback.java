/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): the result of a call.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
