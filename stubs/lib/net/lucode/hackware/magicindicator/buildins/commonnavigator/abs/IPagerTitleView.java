/*
 * Part of the MagicIndicator stand-in (see MagicIndicator): a tab title (a View).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
