/*
 * Holds the fixed app ID and account type for the Tencent IM backend.
 */
package com.example.im_mudule;

public class Constant {
    public static final int SDK_APPID = 1400027121;  //腾讯im后台生成的APPID
    public static final int ACCOUNT_TYPE = 11431;  //腾讯im后台生成的ACCOUNTTYPE

}
