/*
 * A top bar that shows the current year and passes taps on its year area to a listener. The
 * constructors inflate the binding into this layout and attach the tap handler once. setCruYear
 * fills the label from JSON. up and down only swap the arrow icon, so the caller must keep the
 * icon in step with whether its own year picker is open.
 */
package com.allenex.lib.base_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.databinding.BaseTopyearlayoutBinding;

/**
 * 顶部的当前年度，点击展开年度选择
 */
public class TopYearLayout extends RelativeLayout {

    private final BaseTopyearlayoutBinding binding;
    private OnClickTopYearListener onClickTopYearListener;

    public TopYearLayout(Context context) {
        this(context, null);
    }

    public TopYearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseTopyearlayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Reads the listener at tap time, so a listener set after construction still gets taps;
        // with none set, taps are ignored.
        binding.baseRlYearSelectLayout.setOnClickListener(v -> {
            if (onClickTopYearListener != null) {
                onClickTopYearListener.onClickTopYearListener();
            }
        });
    }

    /**
     * @param year 年度的json（YearInfo）
     */
    public void setCruYear(String year) {
        // Parses the JSON with fastjson into a YearInfo; if that yields null, the label keeps its
        // old text, otherwise it shows yearName followed by 年.
        YearInfo yearInfo = JSON.parseObject(year, YearInfo.class);
        if (yearInfo != null) {
            binding.baseTvCruYearYearSelectLayout.setText(yearInfo.getYearName() + "年");
        }
    }

    public void up() {
        binding.baseIvDownOrUpYearSelectLayout.setImageResource(R.drawable.mylesson_top_arrow_up_normal);
    }

    public void down() {
        binding.baseIvDownOrUpYearSelectLayout.setImageResource(R.drawable.mylesson_top_arrow_down_normal);
    }

    public void setOnClickTopYearListener(OnClickTopYearListener onClickTopYearListener) {
        this.onClickTopYearListener = onClickTopYearListener;
    }

    public interface OnClickTopYearListener {
        void onClickTopYearListener();
    }
}
