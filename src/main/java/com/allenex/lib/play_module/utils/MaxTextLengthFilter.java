/*
 * Passes the limit, plus a hint message built from it, to the base filter; for example, max 50
 * puts 50 into the message.
 */
package com.allenex.lib.play_module.utils;

import android.app.Activity;

import com.allenex.lib.base_module.utils.BaseMaxTextLengthFilter;

/**
 * 限制输入的字数，超出时提示
 */
public class MaxTextLengthFilter extends BaseMaxTextLengthFilter {

    public MaxTextLengthFilter(Activity activity, int max) {
        super(activity, max, "最多输入" + max + "个字");
    }
}
