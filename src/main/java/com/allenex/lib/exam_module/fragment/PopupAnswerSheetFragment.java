/*
 * Hosts the answer sheet in a bottom popup: getInstance puts the question bean into the arguments,
 * and initView reads it back to embed an AnswerSheetFragment2 in dialog mode as a child fragment.
 */
package com.allenex.lib.exam_module.fragment;

import android.os.Bundle;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.bean.QuestionBean;

/**
 * 底部弹窗里的答题卡
 */
public class PopupAnswerSheetFragment extends BaseFragment {

    /**
     * The bean goes into the arguments Bundle rather than a field, so the system can restore it
     * when it recreates the fragment.
     */
    public static PopupAnswerSheetFragment getInstance(QuestionBean questionBean) {
        PopupAnswerSheetFragment fragment = new PopupAnswerSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", questionBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_fragment_popupanswersheet;
    }

    @Override
    public void initView() {
        // After recreation the child manager restores the earlier child by itself, so this null
        // check stops a second copy being stacked in the same container.
        if (getChildFragmentManager().findFragmentById(R.id.exam_fl_popupAnswerSheetFragment) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.exam_fl_popupAnswerSheetFragment, AnswerSheetFragment2.getInstance(
                            (QuestionBean) getArguments().getSerializable("bean"), AnswerSheetFragment2.TYPE_DIALOG))
                    .commit();
        }
    }

    @Override
    public void initData() {
    }
}
