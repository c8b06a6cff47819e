/*
 * Content of the exam-rule popup shown inside a CenterDialog. getInstance stores the message and
 * button text in the arguments, initView reads them into the two text views, and initData attaches
 * the button's click handler. A tap always dismisses the parent CenterDialog first and then calls
 * the optional listener if one was set.
 */
package com.allenex.lib.exam_module.fragment;

import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.exam_module.R;

/**
 * 考试规则的弹窗
 * */
public class ExamRuleFragment extends BaseFragment  {


    private String msg;
    private String buttonMsg;

    /**
     * The values are read back in initView under the keys msg and buttonMsg.
     */
    public static ExamRuleFragment getInstance( String msg,String buttonMsg) {
        ExamRuleFragment examRuleFragment = new ExamRuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("buttonMsg", buttonMsg);
        examRuleFragment.setArguments(bundle);
        return  examRuleFragment;
    }
    private BaseTextView exam_tv_message_dialog_face;
    private BaseTextView exam_tv_button_dialog_face;

    @Override
    public int getLayoutId() {
        return R.layout.exam_fragment_examrule;
    }



    @Override
    public void initView() {
        Bundle arguments = getArguments();
        msg = arguments.getString("msg");
        buttonMsg = arguments.getString("buttonMsg");
        exam_tv_message_dialog_face = (BaseTextView) mView.findViewById(R.id.exam_tv_message_dialog_face);
        exam_tv_button_dialog_face = (BaseTextView) mView.findViewById(R.id.exam_tv_button_dialog_face);
        // initData uses exam_tv_button_dialog_face, which is assigned here, so initView must run
        // before initData.
        exam_tv_button_dialog_face.setText(buttonMsg);
        exam_tv_message_dialog_face.setText(msg);

    }
    private OnClickIKnowListener onClickIKnowListener;
    /**
     * The listener can be set at any time before the tap, because the click handler reads the
     * field when it fires. With no listener, the button only dismisses the dialog.
     */
    public void setOnClickIKnowListener(
            OnClickIKnowListener onClickIKnowListener
    ){
        this.onClickIKnowListener = onClickIKnowListener;
    }

    public interface OnClickIKnowListener {
        void onClickIKnowListener(View view);
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(exam_tv_button_dialog_face, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //这一步是关闭弹窗（必须有）
                CenterDialog centerDialog = (CenterDialog)getParentFragment();
                // The parent fragment must be a CenterDialog; otherwise the cast throws before the
                // listener runs.
                centerDialog.dismiss();

                //这一步是使用者自己去搞的（非必须）
                if(null != onClickIKnowListener){
                    onClickIKnowListener.onClickIKnowListener(v);
                }
            }
        });
    }


}
