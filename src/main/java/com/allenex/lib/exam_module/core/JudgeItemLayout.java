/*
 * Option row for judge questions. It reuses the single-choice prefix drawables for its selected
 * and unselected looks and starts unselected.
 */
package com.allenex.lib.exam_module.core;

import android.content.Context;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class JudgeItemLayout extends BaseOptionItemLayout {



    public JudgeItemLayout(Context context) {
        super(context);
        // Applies the unselected look at construction, so each new row starts with the unselected
        // prefix background, c1D1E prefix text and a white backdrop.
        setNoSelectUI();
    }

    @Override
    public void setSelectUI() {
        // The cast requires the inflated prefix view to be a BaseTextView; any other view type
        // throws ClassCastException here.
        exam_tv_prefix_BaseOptionItemLayout.setBackgroundResource(R.drawable.exam_shape_single_choice_pre_bg_selected);
        ((BaseTextView) exam_tv_prefix_BaseOptionItemLayout).setTextColor(getResources().getColor(R.color.white));
        backdrop.setBackgroundColor(getResources().getColor(R.color.cF5F));
    }

    @Override
    public void setNoSelectUI() {
        exam_tv_prefix_BaseOptionItemLayout.setBackgroundResource(R.drawable.exam_shape_single_choice_pre_bg_unselected);
        ((BaseTextView) exam_tv_prefix_BaseOptionItemLayout).setTextColor(getResources().getColor(R.color.c1D1E));
        backdrop.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
