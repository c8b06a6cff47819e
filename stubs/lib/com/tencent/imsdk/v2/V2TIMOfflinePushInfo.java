/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): offline push settings of a message (none here).
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
