/*
 * Shows a question's type label with a matching background on a side view, plus its position text
 * with the slash and the part after it recoloured. Every constructor runs init, which inflates the
 * layout into this frame and looks up the three child views once, so setTypeAndIndex works only
 * after construction.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class QuestionTypeLayout extends FrameLayout {

    private BaseTextView exam_tv_questionType_questionTypeLayout;
    private View exam_v_questionType_questionTypeLayout;
    private BaseTextView exam_tv_index_questionTypeLayout;

    public QuestionTypeLayout(Context context) {
        super(context);
        init(context);
    }

    public QuestionTypeLayout(Context context, AttributeSet attrs) {
        // Passes a zero default style attribute, so inflation from XML reaches init once, through
        // the three-argument constructor.
        this(context, attrs, 0);
    }

    public QuestionTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_questiontypelayout, this);

        exam_tv_questionType_questionTypeLayout = this.findViewById(R.id.exam_tv_questionType_questionTypeLayout);
        exam_v_questionType_questionTypeLayout = this.findViewById(R.id.exam_v_questionType_questionTypeLayout);
        exam_tv_index_questionTypeLayout = this.findViewById(R.id.exam_tv_index_questionTypeLayout);
    }

    /**
     * 设置试题类型和下标
     * @param type "1","2","3"
     * @param index "1/20"
     */
    public void setTypeAndIndex(String type,String index){
        // Maps the codes "1", "2" and "3" to their Chinese labels and background drawables. There
        // is no default branch, so any other code is shown as given and the background keeps its
        // previous resource. A null type throws NullPointerException in the string switch.
        switch (type){
            case "1":
                type = "单选题";
                exam_v_questionType_questionTypeLayout.setBackgroundResource(R.drawable.exam_line_bg_one_round);
                break;
            case "2":
                type = "多选题";
                exam_v_questionType_questionTypeLayout.setBackgroundResource(R.drawable.exam_line_bg_two_round);
                break;
            case "3":
                type = "判断题";
                exam_v_questionType_questionTypeLayout.setBackgroundResource(R.drawable.exam_line_bg_three_round);
                break;
        }

        exam_tv_questionType_questionTypeLayout.setText(type);

        exam_tv_index_questionTypeLayout.setText(getSpannableString(index));
    }

    private SpannableString getSpannableString(String index) {
        //1/20
        String[] split = index.split("/");

        SpannableString spannableString = new SpannableString(index);
        // Colouring starts one character before the text after the slash, so the slash is
        // included. For "1/20" the start is 4 - 2 - 1 = 1, so characters 1 to 4, "/20", are
        // coloured. The index must have text after a slash, or split[1] is out of bounds.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c97A)),index.length() - split[1].length()-1, index.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }
}
