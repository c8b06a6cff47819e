/*
 * Styles a LinePagerIndicator with fixed defaults and lets callers change its offsets in dp. The
 * constructor sets wrap-content mode, the resource color, a 4dp line, a 10dp Y offset and a 3dp
 * corner radius. The setters store the new dp value and convert it to pixels before applying it.
 */
package com.allenex.lib.live_module.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.allenex.lib.live_module.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonLinePagerIndicator extends LinePagerIndicator {

        /**
         * 间距 单位是dp
         */
        private int defaultYOffset = 10;
        /**
         * Stored only; the constructor never applies it, so the X offset stays at the parent's
         * value until setDefaultXOffset is called.
         */
        private int defaultXOffset = 10;

        public CommonLinePagerIndicator(Context context) {
            super(context);
            setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            setColors(ContextCompat.getColor(context, R.color.common_line_page_indicator_color));
            setLineHeight(UIUtil.dip2px(context, 4));
            setYOffset(UIUtil.dip2px(context, defaultYOffset));
            setRoundRadius(UIUtil.dip2px(context, 3));
        }

        public void setDefaultYOffset(int defaultYOffset) {
            this.defaultYOffset = defaultYOffset;
            setYOffset(UIUtil.dip2px(getContext(), defaultYOffset));
        }

        public void setDefaultXOffset(int defaultXOffset) {
            this.defaultXOffset = defaultXOffset;
            setXOffset(UIUtil.dip2px(getContext(), defaultXOffset));
        }

    }
