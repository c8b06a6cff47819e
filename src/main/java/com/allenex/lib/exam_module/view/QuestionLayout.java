/*
 * Shows one question: its HTML stem, with images fetched through HtmlHttpImageGetter, above an
 * OptionLayout built from the same bean. The OptionLayout's single and judge tap callback is
 * forwarded as OnComPleteOneListener, so multi-choice taps never reach that listener.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.bean.QuestionBean;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionLayout extends FrameLayout {

    private HtmlTextView exam_tv_stem_questionLayout;

    private OptionLayout optionLayout;

    public QuestionLayout(Context context) {
        super(context);
        init(context);
    }

    public QuestionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_questionlayout, this);
        exam_tv_stem_questionLayout = findViewById(R.id.exam_tv_stem_questionLayout);
        // The option list is the OptionLayout declared in the inflated layout, so that id must
        // exist there.
        optionLayout = findViewById(R.id.exam_ol_optionLayout_questionLayout);
        exam_tv_stem_questionLayout.getPaint().setFakeBoldText(true);
    }

    /**
     * OptionLayout.bindData appends options, so binding this view twice without clearing leaves
     * two option sets.
     */
    public void bindData(QuestionBean.QuestionListBean bean) {
        exam_tv_stem_questionLayout.setHtml(bean.getTitle(), new HtmlHttpImageGetter(exam_tv_stem_questionLayout));
        optionLayout.bindData(bean);
        optionLayout.setOnClickSingleOrJudgeListener(new OptionLayout.OnClickSingleOrJudgeListener() {
            @Override
            public void onClickSingleOrJudgeListener() {
                // The field is read when a tap happens, so setting the listener after bindData
                // still works.
                if (onComPleteOneListener != null) {
                    onComPleteOneListener.onComPleteOneListener();
                }
            }
        });
    }

    private OnComPleteOneListener onComPleteOneListener;

    public void setOnComPleteOneListener(OnComPleteOneListener onComPleteOneListener) {
        this.onComPleteOneListener = onComPleteOneListener;
    }

    public interface OnComPleteOneListener {
        void onComPleteOneListener();
    }

}
