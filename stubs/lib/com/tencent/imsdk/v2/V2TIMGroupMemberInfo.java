/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): a group member.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
}
