/*
 * Abstract MagicIndicator navigator adapter that fixes the tab underline to a
 * CommonLinePagerIndicator, leaving subclasses to supply the tab count and title views.
 */
package com.allenex.lib.live_module.adapter;

import android.content.Context;

import com.allenex.lib.live_module.widget.CommonLinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public abstract class AbsSimpleNavigatorAdapter extends CommonNavigatorAdapter {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new indicator is built on each call and bound to the given context.
        CommonLinePagerIndicator commonLinePagerIndicator = new CommonLinePagerIndicator(context);
        return commonLinePagerIndicator;
    }


}
