/*
 * Builds the content of a prompt shown inside a parent dialog, using the tip text and required
 * flag stored in BaseSp. initView finds the views and picks the tip, and initData then fills the
 * text, decides whether cancel is offered and wires both buttons. Each button notifies the
 * QuestionnaireListener first and then dismisses the parent. The host must therefore set the
 * listener and place this fragment inside a DialogFragment.
 */
package com.allenex.lib.exam_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;

public class QuestionnaireDialog extends BaseEmptyViewFragment {
    private BaseTextView exam_tv_tip_quesdialog;
    private BaseTextView exam_tv_cancle_quesdialog;
    private BaseTextView exam_tv_sure_quesdialog;
    private QuestionnaireListener questionnaireListener;
    private String tip;
    private RelativeLayout exam_rl_cancle_quesdialog;

    public QuestionnaireDialog() {

    }

    /**
     * Attaches an empty argument Bundle; all display data comes from BaseSp instead.
     */
    public static QuestionnaireDialog getInstance() {
        QuestionnaireDialog questionnaireDialog = new QuestionnaireDialog();
        Bundle bundle = new Bundle();
        questionnaireDialog.setArguments(bundle);
        return questionnaireDialog;
    }

    public void setQuestionnaireListener(QuestionnaireListener questionnaireListener) {
        this.questionnaireListener = questionnaireListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_dialog_questionnaire;
    }

    @Override
    public void initView() {
        exam_tv_tip_quesdialog = mView.findViewById(R.id.exam_tv_tip_quesdialog);
        exam_tv_cancle_quesdialog = mView.findViewById(R.id.exam_tv_cancle_quesdialog);
        exam_tv_sure_quesdialog = mView.findViewById(R.id.exam_tv_sure_quesdialog);
        exam_rl_cancle_quesdialog = mView.findViewById(R.id.exam_rl_cancle_quesdialog);
        // When StringUtil.isEmpty reports the stored remark empty, the built-in default tip is
        // used; otherwise the remark is shown as stored.
        if(StringUtil.isEmpty(BaseSp.getInstance().getRequiredremark())){
            tip = "请先完成评价后参加考试！";
        }else{
            tip = BaseSp.getInstance().getRequiredremark();
        }
    }

    @Override
    public void initData() {
        // Uses the tip and views set in initView, so initView must have run first.
        exam_tv_tip_quesdialog.setText(tip);

        // A required flag of exactly "1" hides the cancel container, leaving only the confirm
        // button. Any other value, null included, keeps cancel visible, because the literal is the
        // receiver of equals.
        if("1".equals(BaseSp.getInstance().getIsrequired())){
            exam_rl_cancle_quesdialog.setVisibility(View.GONE);
        }else{
            exam_rl_cancle_quesdialog.setVisibility(View.VISIBLE);
        }

        // The listener is called without a null check, so it must be set before the user can tap;
        // the dismiss cast needs the parent fragment to be a DialogFragment.
        ButtonUtils.setClickListener(exam_tv_cancle_quesdialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionnaireListener.cancleClickListener();
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });

        ButtonUtils.setClickListener(exam_tv_sure_quesdialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionnaireListener.sureClickListener();
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }

    public interface QuestionnaireListener {
        void cancleClickListener();

        void sureClickListener();
    }
}
