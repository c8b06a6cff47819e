/*
 * Builds the answer options for one question as a vertical list of item views, picked by the
 * question's choice type, and writes the user's picks back into the bean's option list. Each tap
 * updates the check flags, clears and rebuilds the whole list from the bean, and marks the
 * question answered. When the current year's IsAppExamCheck is "1", the first answer to a question
 * emits 100 on MyEventBus.subjectOfFace. Single and judge taps also notify
 * OnClickSingleOrJudgeListener.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.bean.YearInfo;
import com.allenex.lib.exam_module.core.BaseOptionItemLayout;
import com.allenex.lib.exam_module.core.JudgeItemLayout;
import com.allenex.lib.exam_module.core.MultiSelectionItemLayout;
import com.allenex.lib.exam_module.core.SingleSelectionItemLayout;
import com.allenex.lib.exam_module.utils.MyEventBus;

public class OptionLayout extends LinearLayout {

    /**
     * Parsed once from the stored current-year JSON; its IsAppExamCheck flag decides whether
     * answers emit face-check events.
     */
    private YearInfo yearInfo;

    /**
     * Every constructor chain ends here, so context and yearInfo are set on each path.
     */
    public OptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public OptionLayout(Context context) {
        this(context, null);
    }

    public OptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    /**
     * Last question id that emitted the face-check event, so repeated taps on one question emit
     * once; answering another question and then returning emits again.
     */
    private String questionId = "";

    private void init() {
        yearInfo = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);
        setOrientation(VERTICAL);
    }

    /**
     * Appends one item per option without removing existing children, so a rebind must clear
     * first, as the click handlers do; a choice type other than "1", "2" or "3" adds nothing.
     */
    public void bindData(QuestionBean.QuestionListBean listBeans) {
        switch (listBeans.getChoiceType()) {
            case "1":
                for (int i = 0; i < listBeans.getOptionList().size(); i++) {
                    SingleSelectionItemLayout singleSelectionItemLayout = new SingleSelectionItemLayout(context);
                    // The index is stored as the tag and read back in the listener to find the
                    // bean option, so the view handed to onMyClickListener must carry this tag.
                    final int tag = i;
                    singleSelectionItemLayout.setTag(tag);
                    singleSelectionItemLayout.setOptionItemText(listBeans.getOptionList().get(tag).getOptionContent());
                    singleSelectionItemLayout.setPrefix(listBeans.getOptionList().get(tag).getOptionId());
                    if (listBeans.getOptionList().get(tag).isCheck()) {
                        singleSelectionItemLayout.setSelectUI();
                    } else {
                        singleSelectionItemLayout.setNoSelectUI();
                    }
                    singleSelectionItemLayout.setOnMyClickListener(new BaseOptionItemLayout.OnMyClickListener() {
                        @Override
                        public void onMyClickListener(View view) {
                            // Tapping an unchecked option clears every check, sets this one and
                            // rebuilds; re-tapping the checked option skips this block but still
                            // marks the question answered and notifies.
                            if (!listBeans.getOptionList().get((Integer) view.getTag()).isCheck()) {
                                for (int i = 0; i < listBeans.getOptionList().size(); i++) {
                                    listBeans.getOptionList().get(i).setCheck(false);
                                }
                                listBeans.getOptionList().get((Integer) view.getTag()).setCheck(true);
                                removeAllViews();
                                bindData(listBeans);
                            }
                            listBeans.setMaked(true);
                            //完成一道题
                            if ("1".equals(yearInfo.getIsAppExamCheck()) && !questionId.equals(listBeans.getQuestionId())) {
                                // Example: the first tap on question q1 emits 100 and stores q1;
                                // tapping another option of q1 emits nothing.
                                MyEventBus.subjectOfFace.onNext(100);
                                questionId = listBeans.getQuestionId();
                            }

                            // Called on every tap, re-taps included.
                            if (onClickSingleOrJudgeListener != null) {
                                onClickSingleOrJudgeListener.onClickSingleOrJudgeListener();
                            }
                        }
                    });
                    addView(singleSelectionItemLayout);
                }
                break;
            case "2":
                for (int i = 0; i < listBeans.getOptionList().size(); i++) {
                    MultiSelectionItemLayout multiSelectionItemLayout = new MultiSelectionItemLayout(context);
                    final int tag = i;
                    multiSelectionItemLayout.setTag(tag);
                    multiSelectionItemLayout.setOptionItemText(listBeans.getOptionList().get(tag).getOptionContent());
                    multiSelectionItemLayout.setPrefix(listBeans.getOptionList().get(tag).getOptionId());
                    if (listBeans.getOptionList().get(tag).isCheck()) {
                        multiSelectionItemLayout.setSelectUI();
                    } else {
                        multiSelectionItemLayout.setNoSelectUI();
                    }
                    // Multi-choice taps never call onClickSingleOrJudgeListener.
                    multiSelectionItemLayout.setOnMyClickListener(new BaseOptionItemLayout.OnMyClickListener() {
                        @Override
                        public void onMyClickListener(View view) {
                            // Only the tapped option toggles, and the list rebuilds at once; the
                            // answered flag is then reset and recomputed, so unchecking the last
                            // option leaves the question unanswered.
                            if (listBeans.getOptionList().get((Integer) view.getTag()).isCheck()) {
                                listBeans.getOptionList().get((Integer) view.getTag()).setCheck(false);
                            } else {
                                listBeans.getOptionList().get((Integer) view.getTag()).setCheck(true);
                            }
                            removeAllViews();
                            bindData(listBeans);
                            listBeans.setMaked(false);
                            //多选 有选中项则标记为已作答
                            for (int j = 0; j < listBeans.getOptionList().size(); j++) {
                                // Only the first checked option in this pass can emit, because it
                                // stores the question id; e.g. with A and C checked on a new
                                // question, A emits and C does not.
                                if (listBeans.getOptionList().get(j).isCheck()) {
                                    listBeans.setMaked(true);
                                    if ("1".equals(yearInfo.getIsAppExamCheck())
                                            && !questionId.equals(listBeans.getQuestionId())) {
                                        questionId = listBeans.getQuestionId();
                                        MyEventBus.subjectOfFace.onNext(100);
                                    }
                                }
                            }
                        }
                    });
                    addView(multiSelectionItemLayout);
                }
                break;
            case "3":
                for (int i = 0; i < listBeans.getOptionList().size(); i++) {
                    JudgeItemLayout judgeItemLayout = new JudgeItemLayout(context);
                    final int tag = i;
                    judgeItemLayout.setTag(tag);
                    judgeItemLayout.setOptionItemText(listBeans.getOptionList().get(tag).getOptionContent());
                    judgeItemLayout.setPrefix(listBeans.getOptionList().get(tag).getOptionId());
                    if (listBeans.getOptionList().get(tag).isCheck()) {
                        judgeItemLayout.setSelectUI();
                    } else {
                        judgeItemLayout.setNoSelectUI();
                    }
                    judgeItemLayout.setOnMyClickListener(new BaseOptionItemLayout.OnMyClickListener() {
                        @Override
                        public void onMyClickListener(View view) {
                            // Judge questions follow the single-choice rules: one checked option
                            // at a time, and a re-tap still counts as answered and notifies.
                            if (!listBeans.getOptionList().get((Integer) view.getTag()).isCheck()) {
                                for (int i = 0; i < listBeans.getOptionList().size(); i++) {
                                    listBeans.getOptionList().get(i).setCheck(false);
                                }
                                listBeans.getOptionList().get((Integer) view.getTag()).setCheck(true);
                                removeAllViews();
                                bindData(listBeans);
                            }
                            listBeans.setMaked(true);
                            if ("1".equals(yearInfo.getIsAppExamCheck()) && !questionId.equals(listBeans.getQuestionId())) {
                                MyEventBus.subjectOfFace.onNext(100);
                                questionId = listBeans.getQuestionId();
                            }
                            if (onClickSingleOrJudgeListener != null) {
                                onClickSingleOrJudgeListener.onClickSingleOrJudgeListener();
                            }
                        }
                    });
                    addView(judgeItemLayout);
                }
                break;
        }
    }


    /**
     * Read at tap time, so it may be set before or after bindData.
     */
    private OnClickSingleOrJudgeListener onClickSingleOrJudgeListener;

    public void setOnClickSingleOrJudgeListener(OnClickSingleOrJudgeListener onClickSingleOrJudgeListener) {
        this.onClickSingleOrJudgeListener = onClickSingleOrJudgeListener;
    }

    public interface OnClickSingleOrJudgeListener {
        public void onClickSingleOrJudgeListener();
    }
}
