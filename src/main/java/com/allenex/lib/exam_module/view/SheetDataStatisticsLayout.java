/*
 * Shows three independent counters for an answer sheet: done, not done and marked. Each setter
 * writes a fixed Chinese label, a colon, two spaces and the number into its own text view. Nothing
 * checks that the counts add up.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class SheetDataStatisticsLayout extends FrameLayout {

    private BaseTextView exam_tv_make_sheetDataStatisticsLayout;
    private BaseTextView exam_tv_noMake_sheetDataStatisticsLayout;
    private BaseTextView exam_tv_sign_sheetDataStatisticsLayout;

    public SheetDataStatisticsLayout(Context context) {
        super(context);
        init(context);
    }

    public SheetDataStatisticsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetDataStatisticsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_sheetdatastatisticslayout, this);

        // Looked up once after inflation; the setters assume these views exist in the inflated
        // layout.
        exam_tv_make_sheetDataStatisticsLayout = findViewById(R.id.exam_tv_make_sheetDataStatisticsLayout);
        exam_tv_noMake_sheetDataStatisticsLayout = findViewById(R.id.exam_tv_noMake_sheetDataStatisticsLayout);
        exam_tv_sign_sheetDataStatisticsLayout = findViewById(R.id.exam_tv_sign_sheetDataStatisticsLayout);
    }


    public void setMakeSum(int sum) {
        // For sum 5 the text becomes "已做:  5". Negative values are printed as they come, because
        // the int is concatenated without checks.
        exam_tv_make_sheetDataStatisticsLayout.setText("已做:  " + sum);
    }

    public void setNoMakeSum(int sum) {
        exam_tv_noMake_sheetDataStatisticsLayout.setText("未做:  " + sum);
    }

    public void setSignSum(int sum) {
        exam_tv_sign_sheetDataStatisticsLayout.setText("标记:  " + sum);
    }
}
