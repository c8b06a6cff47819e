package com.allenex.lib.play_module.bean;

/**
 * 讲义接口出错时返回的信封：与公共的接口外层相同
 */
public class BaseBean extends com.allenex.lib.base_module.http.BaseBean<Object> {
}
