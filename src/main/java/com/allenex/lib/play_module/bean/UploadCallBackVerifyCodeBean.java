package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 回调验证码的校验结果（只看外层的 result）
 */
public class UploadCallBackVerifyCodeBean implements Serializable {
}
