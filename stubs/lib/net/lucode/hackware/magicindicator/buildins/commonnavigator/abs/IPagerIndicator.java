/*
 * Part of the MagicIndicator stand-in (see MagicIndicator): the mark under the selected tab (a View).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageSelected(View selectedTitle);
}
