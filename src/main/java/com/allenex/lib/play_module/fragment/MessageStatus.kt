package com.allenex.lib.play_module.fragment

/**
 * Waiting is for the third-party reply, while Finished is set by the interface itself.
 */
enum class MessageStatus {
    Waiting,//等待第三方消息接口返回
    Sending,//正常发生中
    Stopped,//暂停发送消息
    Finished,//接口标识停止
    ERROR//发送异常
}
