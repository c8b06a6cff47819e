/*
 * Adds no behaviour to MarqueeTextView. It only exposes the two-argument constructor so the view
 * can be inflated from XML.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.allenex.lib.base_module.view.MarqueeTextView;

/**
 * 首页公告：滚动显示
 */
public class MyTextView extends MarqueeTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
