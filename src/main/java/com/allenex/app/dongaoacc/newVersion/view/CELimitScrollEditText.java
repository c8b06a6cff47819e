/*
 * Puts an inflated multi-line input and two counter labels in a vertical LinearLayout and keeps
 * the first label equal to the input's current length. setMaxLength caps the input and fills both
 * labels, so it should be called once after construction for the counter to read like "12/200".
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allenex.app.dongaoacc.databinding.CeImproveLimitScrollEdittextBinding;

/**
 * 限制字数的多行输入框，显示已输入/最多字数
 */
public class CELimitScrollEditText extends LinearLayout {

    private final CeImproveLimitScrollEdittextBinding binding;

    public CELimitScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = CeImproveLimitScrollEdittextBinding.inflate(LayoutInflater.from(context), this);
        binding.improveSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including text the length filter trimmed, so the count
                // never goes past the cap.
                binding.textCount.setText(String.valueOf(s.length()));
            }
        });
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the input with this single length cap; for example, 200
        // gives the suffix "/200".
        binding.improveSuggest.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.textCount.setText("0");
        binding.textOverallCount.setText("/" + maxLength);
    }

    public void setHint(String hint) {
        binding.improveSuggest.setHint(hint);
    }
}
