/*
 * One answer-sheet cell: an index label plus a sign marker. Callers set the index text, switch
 * between the selected and unselected looks, and show or hide the marker.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class AnswerSheetItemLayout extends FrameLayout {

    private BaseTextView exam_tv_itemIndex_answerSheetItemView;
    private View exam_view_sign_answerSheetItemView;

    public AnswerSheetItemLayout(Context context) {
        super(context);
        init(context);
    }

    public AnswerSheetItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSheetItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Both views are looked up once here and reused by every setter.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.exam_answersheetitem, this);
        exam_tv_itemIndex_answerSheetItemView = view.findViewById(R.id.exam_tv_itemIndex_answerSheetItemView);
        exam_view_sign_answerSheetItemView = view.findViewById(R.id.exam_view_sign_answerSheetItemView);
    }


    public void setIndex(String index) {
        exam_tv_itemIndex_answerSheetItemView.setText(index);
    }

    /**
     * The colour lasts only until showSelected or showUnSelected runs, since both reset the text
     * colour.
     */
    public void setIndexColor(int color) {
        exam_tv_itemIndex_answerSheetItemView.setTextColor(color);
    }

    /**
     * Selected and unselected use the same text colour and differ only in the background drawable.
     */
    public void showSelected() {
        exam_tv_itemIndex_answerSheetItemView.setBackgroundResource(R.drawable.exam_shape_answer_sheet_bg_selected);
        exam_tv_itemIndex_answerSheetItemView.setTextColor(ContextCompat.getColor(getContext(),R.color.c1D1E));
    }

    public void showUnSelected() {
        exam_tv_itemIndex_answerSheetItemView.setBackgroundResource(R.drawable.exam_shape_answer_sheet_bg_unselected);
        exam_tv_itemIndex_answerSheetItemView.setTextColor(ContextCompat.getColor(getContext(),R.color.c1D1E));
    }

    public void showSign() {
        exam_view_sign_answerSheetItemView.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE still reserves the marker's space, unlike GONE, so hiding it leaves the cell's
     * arrangement unchanged.
     */
    public void hideSign() {
        exam_view_sign_answerSheetItemView.setVisibility(INVISIBLE);
    }
}
