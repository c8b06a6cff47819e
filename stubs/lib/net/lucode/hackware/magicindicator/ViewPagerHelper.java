/*
 * Part of the MagicIndicator stand-in (see MagicIndicator): selects the indicator's tab as the pager turns.
 */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Only page selections reach the indicator here; MagicIndicator's helper also forwards
        // scroll offsets and scroll states.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
