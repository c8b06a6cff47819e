package com.example.im_mudule.ui;

import com.tencent.imsdk.v2.V2TIMGroupTipsElem;

/**
 * 聊天群监听
 */
public interface OnGroupEventListener {

    /**
     * 群事件监听
     */
    void onGroupTipsEvent(V2TIMGroupTipsElem elem);
}
