/*
 * A tab title text view for the indicator library that switches its text colour when its tab is
 * selected or deselected. It is centred, single-line and 15 sp.
 */
package com.allenex.lib.live_module.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 直播间tab标题：选中与未选中时的文字颜色
 */
public class TextPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colours default to 0, which is fully transparent, until their setters are called, so
     * set them before the indicator first selects a tab.
     */
    private int selectedColor;
    private int normalColor;

    public TextPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The index and count are ignored; only the stored colour is applied.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
