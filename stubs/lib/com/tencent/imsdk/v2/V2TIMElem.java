/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): a message element, chained to the next one.
 */
package com.tencent.imsdk.v2;

public class V2TIMElem {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    final int type;
    private V2TIMElem next;

    V2TIMElem(int type) {
        this.type = type;
    }

    public V2TIMElem getNextElem() {
        return next;
    }

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = elem;
    }
}
