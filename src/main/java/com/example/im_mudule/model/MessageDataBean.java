package com.example.im_mudule.model;

/**
 * 自定义消息的数据
 */
public class MessageDataBean {
}
