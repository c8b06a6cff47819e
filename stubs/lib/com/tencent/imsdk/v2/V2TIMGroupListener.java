/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): group events.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {

    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
