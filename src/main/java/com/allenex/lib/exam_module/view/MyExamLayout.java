/*
 * Shows an exam summary card and decides which action buttons appear, all from the YearListBean
 * passed to bindData. The card holds the question count, time limit, total and pass score, and two
 * messages. The button click handlers copy timing and display flags from that bean into static
 * fields of Common, then call startCheck on the hosting MyTestActivity, so those fields carry the
 * settings to the next step. Every constructor runs init, which must finish before bindData or the
 * setMessage methods touch the views it looks up.
 */
package com.allenex.lib.exam_module.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.MyTestActivity;
import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.bean.MyExamBean;
import com.allenex.lib.exam_module.utils.Common;

public class MyExamLayout extends FrameLayout {

    private BaseTextView exam_tv_questionNumAndTime_MyExamLayout;

    private BaseTextView exam_tv_totalScore_MyExamLayout;

    private BaseTextView exam_tv_pass_MyExamLayout;

    /**
     * Holds message1; both bindData and setMessage1 write it, and the later call wins.
     */
    private BaseTextView exam_tv_extra_MyExamLayout;

    /**
     * Holds message2; bindData and setMessage2 give it different fixed colours, so whichever ran
     * last decides both text and colour.
     */
    private BaseTextView exam_tv_remainder_MyExamLayout;

    /**
     * Its label is switched between the start-study and start-exam texts, and a click branches on
     * that label.
     */
    private BaseTextView exam_tv_button1_MyExamLayout;

    /**
     * The mock exam button; bindData makes it visible only when simulation is required before the
     * exam.
     */
    private BaseTextView exam_tv_button2_MyExamLayout;

    private BaseTextView exam_myexamlayout_title;

    /**
     * Written only in the exam branches of bindData; the study and "-1" cases leave its previous
     * text.
     */
    private BaseTextView exam_status_title;

    private Context context;

    public MyExamLayout(Context context) {
        super(context);
        init(context);
    }

    public MyExamLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this FrameLayout itself and caches each child, with casts that
     * require those ids to be BaseTextView in the layout; the title is drawn bold through its
     * Paint rather than a typeface.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.exam_myexamlayout, this);
        exam_tv_questionNumAndTime_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_questionNumAndTime_MyExamLayout);
        exam_tv_totalScore_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_totalScore_MyExamLayout);
        exam_tv_pass_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_pass_MyExamLayout);
        exam_tv_extra_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_extra_MyExamLayout);
        exam_tv_remainder_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_remainder_MyExamLayout);
        exam_tv_button1_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_button1_MyExamLayout);
        exam_tv_button2_MyExamLayout = (BaseTextView) findViewById(R.id.exam_tv_button2_MyExamLayout);
        exam_myexamlayout_title = (BaseTextView) findViewById(R.id.exam_myexamlayout_title);
        exam_status_title = (BaseTextView) findViewById(R.id.exam_status_title);
        exam_myexamlayout_title.getPaint().setFakeBoldText(true);
    }

    public void setMessage1(String message1) {
        exam_tv_extra_MyExamLayout.setText(message1);
    }

    /**
     * Changes only the remainder text and its colour, not the buttons.
     */
    public void setMessage2(String message2) {
        exam_tv_remainder_MyExamLayout.setText(message2);
        exam_tv_remainder_MyExamLayout.setTextColor(Color.parseColor("#FFB944"));
    }

    public void bindData(MyExamBean.YearListBean yearListBean) {
        String judgeNum = yearListBean.getExamJudgeNum();
        String multiNum = yearListBean.getExamMultiNum();
        String singleNum = yearListBean.getExamSingleNum();
        // Each count must be an integer string or parseInt throws NumberFormatException; the int
        // additions run before the text is appended, so judge "10", multi "5", single "20" give
        // "35题，" and not "10520".
        exam_tv_questionNumAndTime_MyExamLayout.setText(Integer.parseInt(judgeNum) + Integer.parseInt(multiNum) + Integer.parseInt(singleNum) + "题，" +
                yearListBean.getExamExamMinutes() + "分钟（计时结束，系统自动交卷）");
        exam_tv_totalScore_MyExamLayout.setText(yearListBean.getExamTotalScore() + "分");
        exam_tv_pass_MyExamLayout.setText(yearListBean.getExamPassScore() + "分为通过");
        exam_tv_extra_MyExamLayout.setText(yearListBean.getMessage1());
        exam_tv_remainder_MyExamLayout.setText(yearListBean.getMessage2());
        exam_tv_remainder_MyExamLayout.setTextColor(Color.parseColor("#F35859"));
        // Each status getter is compared with equals, so it must not return null: "0" (study not
        // finished) shows one enabled start-study button, "-1" leaves both buttons as they were,
        // and any other value shows exam buttons.
        if (yearListBean.getIsCompleteStudy().equals("0")) {//显示开始学习按钮
            exam_tv_button1_MyExamLayout.setVisibility(VISIBLE);
            exam_tv_button2_MyExamLayout.setVisibility(GONE);
            exam_tv_button1_MyExamLayout.setText("开始学习");
            exam_tv_button1_MyExamLayout.setEnabled(true);
            exam_tv_button1_MyExamLayout.setTextColor(getResources().getColor(R.color.white));
            exam_tv_button1_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_startexam);
        } else if (yearListBean.getIsCompleteStudy().equals("-1")) {//-1时不改变按钮

        } else {  //其余情况显示考试按钮

            // Without a simulation requirement only the exam button shows; with no attempts left
            // (surplus "0") it gets the c8E9 text colour and is disabled, otherwise white and
            // enabled.
            if (yearListBean.getSimulationRequired().equals("0")) {   //不需要通过模拟才能考试
                if (yearListBean.getExamSurplusNum().equals("0")) { //没有考试次数
                    exam_tv_button1_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button2_MyExamLayout.setVisibility(GONE);
                    exam_tv_button1_MyExamLayout.setText("开始考试");
                    exam_tv_button1_MyExamLayout.setTextColor(getResources().getColor(R.color.c8E9));
                    exam_tv_button1_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_startexam);
                    exam_tv_button1_MyExamLayout.setEnabled(false);
                } else {  //有考试次数
                    exam_tv_button1_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button2_MyExamLayout.setVisibility(GONE);
                    exam_tv_button1_MyExamLayout.setText("开始考试");
                    exam_tv_button1_MyExamLayout.setTextColor(getResources().getColor(R.color.white));
                    exam_tv_button1_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_startexam);
                    exam_tv_button1_MyExamLayout.setEnabled(true);
                }
                // Here the status title reads start exam whether or not attempts remain.
                exam_status_title.setText("开始考试");
            } else {  //需要模拟通过才能考试
                // With a simulation requirement both buttons show; only the real exam button is
                // disabled at zero attempts, button2's enabled state is never changed, and the
                // status title then names the mock exam.
                if (yearListBean.getExamSurplusNum().equals("0")) { //没有考试次数
                    exam_tv_button1_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button2_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button1_MyExamLayout.setText("开始考试");
                    exam_tv_button1_MyExamLayout.setTextColor(getResources().getColor(R.color.c8E9));
                    exam_tv_button1_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_startexam);
                    exam_tv_button1_MyExamLayout.setEnabled(false);
                    exam_tv_button2_MyExamLayout.setText("模拟考试");
                    exam_tv_button2_MyExamLayout.setTextColor(getResources().getColor(R.color.white));
                    exam_tv_button2_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_simulation);
                    exam_status_title.setText("模拟考试");
                } else {  //有考试次数
                    exam_tv_button1_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button2_MyExamLayout.setVisibility(VISIBLE);
                    exam_tv_button1_MyExamLayout.setText("开始考试");
                    exam_tv_button1_MyExamLayout.setTextColor(getResources().getColor(R.color.white));
                    exam_tv_button1_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_startexam);
                    exam_tv_button1_MyExamLayout.setEnabled(true);
                    exam_tv_button2_MyExamLayout.setText("模拟考试");
                    exam_tv_button2_MyExamLayout.setTextColor(getResources().getColor(R.color.white));
                    exam_tv_button2_MyExamLayout.setBackgroundResource(R.drawable.exam_selector_simulation);
                    exam_status_title.setText("开始考试");
                }
            }
        }
        // Registered again on every bindData call and capturing this yearListBean, so clicks use
        // the latest bound bean. The branch keys on the button's current label. The start-exam
        // label sets exam_type "1", the exam minutes and the exam answer and score flags. Any
        // other label, such as start study, finishes the Activity.
        ButtonUtils.setClickListener(exam_tv_button1_MyExamLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() must be a MyTestActivity here, or the cast throws
                // ClassCastException.
                if (exam_tv_button1_MyExamLayout.getText().equals("开始考试")) {
                    Common.exam_type = "1";
                    // getInt multiplies the minute count by 60, e.g. "90" becomes 5400.
                    Common.time = getInt(yearListBean.getExamExamMinutes());
                    if (yearListBean.getExamShowAnswer().equals("1")) {
                        Common.isShowAnswer = true;
                    } else {
                        Common.isShowAnswer = false;
                    }
                    if (yearListBean.getIsShowExamScore().equals("1")) {
                        Common.isShowSorce = true;
                    } else {
                        Common.isShowSorce = false;
                    }
                    ((MyTestActivity) getContext()).startCheck();
                } else {
                    ((Activity) getContext()).finish();
                }
            }
        });

        // Mirrors the exam path but writes exam_type "2" with the simulation minutes and
        // simulation flags, and always starts the check without testing the label.
        ButtonUtils.setClickListener(exam_tv_button2_MyExamLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.exam_type = "2";
                Common.time = getInt(yearListBean.getSimulationExamMinutes());
                if (yearListBean.getSimulationShowAnswer().equals("1")) {
                    Common.isShowAnswer = true;
                } else {
                    Common.isShowAnswer = false;
                }
                if (yearListBean.getIsShowSimulationScore().equals("1")) {
                    Common.isShowSorce = true;
                } else {
                    Common.isShowSorce = false;
                }
                ((MyTestActivity) getContext()).startCheck();
            }
        });
    }

    /**
     * Throws NumberFormatException for non-integer text.
     */
    private int getInt(String number) {
        return Integer.parseInt(number) * 60;
    }
}
