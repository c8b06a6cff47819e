/*
 * Distinct integer codes, one to four, identifying the kinds of image an upload slot can hold.
 */
package com.allenex.lib.facecheck_module.utils;

public class Const {
    public static final int TYPE_IMAGE_IDCARD1 = 1;
    public static final int TYPE_IMAGE_IDCARD2 = 2;
    public static final int TYPE_IMAGE_PERSON = 3;
    public static final int TYPE_IMAGE_Engagements = 4;
}
