/*
 * A custom layout that inflates a single text view and shows a string supplied by the caller
 * through bindData.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class AnswerParsingLayout extends FrameLayout {
    private BaseTextView exam_tv_rightAnswer_answerParsingLayout;


    public AnswerParsingLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Delegates to the three-argument constructor, so init runs once on every construction path.
     */
    public AnswerParsingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerParsingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflating with this as root attaches the layout and returns this, so the lookup searches
        // the new children.
        View view = inflate(context, R.layout.exam_answerparsinglayout, this);
        exam_tv_rightAnswer_answerParsingLayout = view.findViewById(R.id.exam_tv_rightAnswer_answerParsingLayout);

    }

    public void bindData(String btnText) {
        exam_tv_rightAnswer_answerParsingLayout.setText(btnText);

    }
}
