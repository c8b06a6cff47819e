package com.allenex.lib.live_module.bean;

/**
 * 直播接口返回的数据结构 {Code, Data, Message}
 */
public class LiveBaseBean<T> extends BaseVmsBean<T> {
}
