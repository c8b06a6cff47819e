/*
 * A selectable option card for the invoice type. The constructor inflates a title and a tip and
 * sets the title from the standard text attribute. The selection is kept in a field and copied
 * into the view's own selected state, which selector resources can use for highlighting. A click
 * anywhere on the card goes to one listener; clicking does not change the selection.
 */
package com.allenex.lib.buyandselect_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenex.lib.buyandselect_module.R;

/**
 * 发票类型（电子/纸质）的选项：名称为android:text，带一行提示，选中时高亮
 */
public class InvoiceTypeSelectView extends LinearLayout {
    private final TextView tip;
    /**
     * Kept alongside View's own selected flag. setIsSelect updates both, but calling setSelected
     * directly leaves this field unchanged.
     */
    private boolean select;

    public InvoiceTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.buyandselect_view_invoice_type, this, true);
        TextView title = findViewById(R.id.buyandselect_tv_title_invoicetype);
        tip = findViewById(R.id.buyandselect_tv_tip_invoicetype);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(array.getText(0));
        array.recycle();
    }

    /**
     * Replaces any earlier click listener on the card. The caller decides the selection, because a
     * click does not change it.
     */
    public void setAllClickListener(final OnAllClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAllClickListener();
            }
        });
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
        setSelected(select);
    }

    public void setTip(String text) {
        tip.setText(text);
        // Any call makes the tip visible, even when the text is empty.
        tip.setVisibility(VISIBLE);
    }

    public interface OnAllClickListener {
        void onAllClickListener();
    }
}
