/*
 * A labelled input row for invoice forms. The constructor inflates a star, a label and an input;
 * it fills the label and hint from the standard text and hint attributes and reads the required
 * and editable flags from the view's own styleable. A text watcher then copies every change into
 * the BaseSp store, using the view's tag as the key. check() lets a form ask whether a required
 * row has content, and the setters change the label, hint, star and text after inflation.
 */
package com.allenex.lib.buyandselect_module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.buyandselect_module.R;

/**
 * 发票信息的一行：名称（android:text）、输入框（android:hint）、必填星号（mustEdit）；
 * 输入的内容随时存入BaseSp，键为android:tag
 */
public class InvoiceHaveEditTextView extends LinearLayout {
    private final TextView star;
    private final TextView key;
    private final EditText value;
    /**
     * Controls both whether the star shows and what check() returns. It is changed only through
     * setMustEdit, so the two always agree.
     */
    private boolean mustEdit;

    public InvoiceHaveEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.buyandselect_view_invoice_edit, this, true);
        star = findViewById(R.id.buyandselect_tv_star_invoiceedit);
        key = findViewById(R.id.buyandselect_tv_key_invoiceedit);
        value = findViewById(R.id.buyandselect_et_value_invoiceedit);
        // getText(0) and getText(1) follow the order of this attribute array, text and then hint.
        // Reordering the array would swap the label and the hint.
        TypedArray texts = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        key.setText(texts.getText(0));
        value.setHint(texts.getText(1));
        texts.recycle();
        TypedArray own = context.obtainStyledAttributes(attrs, R.styleable.InvoiceHaveEditTextView);
        // Calling setMustEdit instead of setting the field directly also shows or hides the star.
        // A row is not required unless the attribute says so.
        setMustEdit(own.getBoolean(R.styleable.InvoiceHaveEditTextView_invoiceMustEdit, false));
        // The field is editable by default. A disabled field still shows text set from code, and
        // that text is still saved under the tag.
        value.setEnabled(own.getBoolean(R.styleable.InvoiceHaveEditTextView_invoiceEditable, true));
        own.recycle();
        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A row with no tag saves nothing. setText from code also triggers this callback,
                // so filling a row in code writes the value to BaseSp as well.
                if (getTag() != null) {
                    BaseSp.getInstance().setValueForKey(getTag().toString(), s.toString());
                }
            }
        });
    }

    public void setKeyText(String text) {
        key.setText(text);
    }

    public void setHintText(String text) {
        value.setHint(text);
    }

    public void setMustEdit(boolean mustEdit) {
        this.mustEdit = mustEdit;
        // INVISIBLE keeps the star's space in the layout, so the label does not move when the flag
        // changes.
        star.setVisibility(mustEdit ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @return 必填项已填写，或不是必填项
     */
    public boolean check() {
        // An optional row always passes. For a required row, text that is only whitespace counts
        // as empty.
        return !mustEdit || !TextUtils.isEmpty(getText().trim());
    }

    public String getText() {
        return value.getText().toString();
    }

    public void setText(String text) {
        // Null becomes empty text, and the empty string is what gets stored under the tag.
        value.setText(text == null ? "" : text);
    }
}
