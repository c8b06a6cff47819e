/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): an emoticon element.
 */
package com.tencent.imsdk.v2;

public class V2TIMFaceElem extends V2TIMElem {

    private int index;
    private byte[] data;

    V2TIMFaceElem() {
        super(V2TIM_ELEM_TYPE_FACE);
    }

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }
}
