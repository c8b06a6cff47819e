/*
 * Single-method callback that passes one message string to its implementer.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

//Fragment和Activity两者之间值得传递(处理自定义表情发送的监听)

public interface SendMessageFragment {
    void sendMessage(String msg);
}
