package com.example.im_mudule.event;

import java.util.Observable;

/**
 * 通知重新拉取聊天记录
 */
public class RefreshEvent extends Observable {
}
