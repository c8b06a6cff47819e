/*
 * Content fragment for a centered prompt: it shows a tip text and one button, which runs the
 * caller's listener and then dismisses the parent CenterDialog. Call setTips before initData runs,
 * because initData reads the tips once; the listener is read only at click time. initData also
 * relies on initView having bound faceTxt first.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;

import io.reactivex.disposables.Disposable;

public class CourseFaceDialog extends BaseFragment {


    private BaseTextView faceTxt;

    // 弹框提示文案
    private String tips ;


    /**
     * Optional; when it is null the callback is skipped and the dialog still closes.
     */
    private OnclickIKonwListener onclickIKonwListener;
    private Disposable subscribe;


    public static  CourseFaceDialog getInstance(){
       return new CourseFaceDialog();
    }



    public void setOnclickIKonwListener(OnclickIKonwListener onclickIKonwListener) {
        this.onclickIKonwListener = onclickIKonwListener;
    }



    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Releases the held subscription, if there is one, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void initView() {

        faceTxt = mView.findViewById(R.id.nowAuthenticate);
    }

    @Override
    public void initData() {
        //点击后回调并关闭弹框
        faceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickIKonwListener!=null){
                    onclickIKonwListener.onclickIKonwListener(v);
                }
                ((CenterDialog)getParentFragment()).dismiss();
            }
        });

        // 默认提示
        if (TextUtils.isEmpty(tips)){
           tips =   "    为保证听课学习的质量，请先本人进行身份验证，验证成功后，可继续学习。 ";
        }
        ((TextView)mView.findViewById(R.id.tips)).setText(tips);

    }





    @Override
    public int getLayoutId() {
        return R.layout.ce_app_mycourse_face_tip;
    }

    public interface OnclickIKonwListener{
       public void onclickIKonwListener(View view);
    }
}
