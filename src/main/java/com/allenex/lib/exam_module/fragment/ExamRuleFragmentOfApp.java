/*
 * Same rule-popup content as ExamRuleFragment, but built on the platform android.app.Fragment for
 * a CenterDialogOfApp host. onCreateView does everything in one step: it inflates its own layout,
 * reads msg and buttonMsg from the arguments, fills both text views and wires the button. A tap
 * dismisses the parent CenterDialogOfApp and then calls the listener when one is set.
 */
package com.allenex.lib.exam_module.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialogOfApp;
import com.allenex.lib.exam_module.R;

/**
 * 考试规则的弹窗
 * */
public class ExamRuleFragmentOfApp extends Fragment {


    private String msg;
    private String buttonMsg;

    /**
     * Arguments have to come from this factory, because onCreateView reads getArguments without a
     * null check and would throw for a fragment created any other way.
     */
    public static ExamRuleFragmentOfApp getInstance(String msg, String buttonMsg) {
        ExamRuleFragmentOfApp examRuleFragment = new ExamRuleFragmentOfApp();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("buttonMsg", buttonMsg);
        examRuleFragment.setArguments(bundle);
        return  examRuleFragment;
    }
    private BaseTextView exam_tv_message_dialog_face;
    private BaseTextView exam_tv_button_dialog_face;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.exam_fragment_examruleofapp, container, false);

        Bundle arguments = getArguments();
        msg = arguments.getString("msg");
        buttonMsg = arguments.getString("buttonMsg");
        // These ids carry an _ofApp suffix, so this fragment depends on
        // exam_fragment_examruleofapp rather than the layout ExamRuleFragment uses.
        exam_tv_message_dialog_face = (BaseTextView) rootView.findViewById(R.id.exam_tv_message_dialog_face_ofApp);
        exam_tv_button_dialog_face = (BaseTextView) rootView.findViewById(R.id.exam_tv_button_dialog_face_ofApp);
        exam_tv_button_dialog_face.setText(buttonMsg);
        exam_tv_message_dialog_face.setText(msg);


        ButtonUtils.setClickListener(exam_tv_button_dialog_face, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //这一步是关闭弹窗（必须有）
                CenterDialogOfApp centerDialog = (CenterDialogOfApp)getParentFragment();
                // This fragment must be added as a child of a CenterDialogOfApp, since
                // getParentFragment is cast to that type before it is dismissed.
                centerDialog.dismiss();

                //这一步是使用者自己去搞的（非必须）
                if(null != onClickIKnowListener){
                    onClickIKnowListener.onClickIKnowListener(v);
                }
            }
        });

        return rootView;

    }

    private ExamRuleFragmentOfApp.OnClickIKnowListener onClickIKnowListener;
    /**
     * Setting the listener after onCreateView still works, because the click handler reads the
     * field only when the tap happens.
     */
    public void setOnClickIKnowListener(
            ExamRuleFragmentOfApp.OnClickIKnowListener onClickIKnowListener
    ){
        this.onClickIKnowListener = onClickIKnowListener;
    }

    public interface OnClickIKnowListener {
        void onClickIKnowListener(View view);
    }


}
