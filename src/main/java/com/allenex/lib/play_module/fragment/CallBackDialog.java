/*
 * A dialog fragment that shows either a verification-code form or a plain notice, chosen by the
 * "code" argument. getInstance packs its four arguments into the fragment arguments, initView
 * binds the views, and initData reads the arguments and sets up the mode and click handlers. After
 * a submit, the host can call showErrorMsg or changeVerifyCode to switch the dialog to a notice,
 * show an error or swap the code image. The click handlers call the listener directly, so
 * setOnclickSubmitListener has to run before the user can tap anything.
 */
package com.allenex.lib.play_module.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;

public class CallBackDialog extends BaseEmptyViewFragment {

    /**
     * View references stay null until initView runs; showErrorMsg and changeVerifyCode use them,
     * so they are only usable after the view is created.
     */
    private BaseTextView play_tv_submit_callBackDialog;
    private BaseTextView play_tv_top_callBackDialog;
    private LinearLayout play_ll_content_callBackDialog;
    private BaseImageView play_iv_verifycode_callBackDialog;
    private BaseEditText play_et_verifycode_callBackDialog;
    private BaseImageView play_iv_del_callBackDialog;
    private BaseTextView play_tv_codeerror_callBackDialog;
    private BaseTextView play_tv_other_callBackDialog;
    private BaseImageView play_iv_refresh_callBackDialog;

    /**
     * The values go through the arguments Bundle, which Android restores when the fragment is
     * recreated. A code of "3" selects the verification-code form. imgUrl holds Base64-encoded
     * image bytes rather than a link, because initData decodes it directly.
     */
    public static CallBackDialog getInstance(String code, String msg, String imgUrl, String areaCode) {
        CallBackDialog callBackDialog = new CallBackDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", msg);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("areaCode", areaCode);
        callBackDialog.setArguments(bundle);
        return callBackDialog;
    }

    /**
     * Receives submit, acknowledge and refresh clicks. It is invoked with no null check, so it
     * must be set before the view can be clicked.
     */
    private OnclickSubmitListener onclickSubmitListener;

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_callback;
    }

    @Override
    public void initView() {
        // Each cast assumes the layout declares that id with that view type; a mismatch fails here
        // with a ClassCastException.
        play_tv_submit_callBackDialog = (BaseTextView) mView.findViewById(R.id.play_tv_submit_callBackDialog);
        play_tv_top_callBackDialog = (BaseTextView) mView.findViewById(R.id.play_tv_top_callBackDialog);
        play_ll_content_callBackDialog = (LinearLayout) mView.findViewById(R.id.play_ll_content_callBackDialog);
        play_iv_verifycode_callBackDialog = (BaseImageView) mView.findViewById(R.id.play_iv_verifycode_callBackDialog);
        play_et_verifycode_callBackDialog = (BaseEditText) mView.findViewById(R.id.play_et_verifycode_callBackDialog);
        play_iv_del_callBackDialog = (BaseImageView) mView.findViewById(R.id.play_iv_del_callBackDialog);
        play_tv_codeerror_callBackDialog = (BaseTextView) mView.findViewById(R.id.play_tv_codeerror_callBackDialog);
        play_tv_other_callBackDialog = (BaseTextView) mView.findViewById(R.id.play_tv_other_callBackDialog);
        play_iv_refresh_callBackDialog = (BaseImageView) mView.findViewById(R.id.play_iv_refresh_callBackDialog);
    }

    /**
     * onClickSubmit only fires in verification-code mode and only with non-empty input.
     * onclickIKonwListener fires in notice mode. onRefreshCode is wired only when areaCode is
     * "440000".
     */
    public interface OnclickSubmitListener {
        /**
         * 点击了submit
         */
        public void onClickSubmit(String code);

        /**
         * 点击了IKonw
         */
        public void onclickIKonwListener(View view);

        /**
         * 刷新验证码
         */
        public void onRefreshCode(View view);
    }

    public void setOnclickSubmitListener(OnclickSubmitListener onclickSubmitListener) {
        this.onclickSubmitListener = onclickSubmitListener;
    }

    @Override
    public void initData() {
        // getArguments() is non-null only when the fragment was built through getInstance.
        String code = getArguments().getString("code");
        String msg = getArguments().getString("msg");
        String imgUrl = getArguments().getString("imgUrl");
        final String areaCode = getArguments().getString("areaCode");
        // Only afterTextChanged acts. It hides the error line once the field becomes empty, so a
        // stale error does not stay on screen after the user clears the input.
        play_et_verifycode_callBackDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框清空时隐藏错误提示
                if (StringUtil.isEmpty(play_et_verifycode_callBackDialog.getText().toString())) {
                    play_tv_codeerror_callBackDialog.setVisibility(View.GONE);
                }
            }
        });
        // Code "3" means verification-code mode: the Submit label, the input area and, if present,
        // the image. Any other code, including null, means notice mode, which shows msg.
        if ("3".equals(code)) {
            play_tv_submit_callBackDialog.setText("提交");
            play_tv_top_callBackDialog.setText("验证码");
            play_ll_content_callBackDialog.setVisibility(View.VISIBLE);
            play_tv_other_callBackDialog.setVisibility(View.GONE);
            // Base64.decode throws IllegalArgumentException on malformed input. If the bytes are
            // not an image, BitmapFactory returns null and the image view is left empty.
            if (!StringUtil.isEmpty(imgUrl)) {
                byte[] decodedString = Base64.decode(imgUrl, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                play_iv_verifycode_callBackDialog.setImageBitmap(decodedByte);
                play_iv_verifycode_callBackDialog.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            play_tv_submit_callBackDialog.setText("我知道了");
            play_tv_top_callBackDialog.setText("温馨提示");
            play_ll_content_callBackDialog.setVisibility(View.GONE);
            play_tv_other_callBackDialog.setVisibility(View.VISIBLE);
            play_tv_other_callBackDialog.setText(msg);
        }
        // Only for this area code do the code image and the separate refresh icon become refresh
        // buttons. The refresh icon is otherwise never made visible here.
        if ("440000".equals(areaCode)) {
            ButtonUtils.setClickListener(play_iv_verifycode_callBackDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickSubmitListener.onRefreshCode(v);
                }
            }, 3000L);
            play_iv_refresh_callBackDialog.setVisibility(View.VISIBLE);
            ButtonUtils.setClickListener(play_iv_refresh_callBackDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickSubmitListener.onRefreshCode(v);
                }
            }, 3000L);
        }
        // Clearing the field also fires the TextWatcher, which hides the error a second time; the
        // explicit hide keeps the result the same either way.
        ButtonUtils.setClickListener(play_iv_del_callBackDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_et_verifycode_callBackDialog.setText("");
                play_tv_codeerror_callBackDialog.setVisibility(View.GONE);
            }
        });

        // The mode is read back from the button label, not from the code argument, so a later
        // showErrorMsg(msg, "3") that relabels the button also turns submit into an acknowledge.
        // For example, with the label "提交", empty input shows "请输入验证码", while "ab12" calls
        // onClickSubmit("ab12").
        ButtonUtils.setClickListener(play_tv_submit_callBackDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("提交".equals(play_tv_submit_callBackDialog.getText().toString())) {
                    if (StringUtil.isEmpty(play_et_verifycode_callBackDialog.getText().toString())) {
                        play_tv_codeerror_callBackDialog.setVisibility(View.VISIBLE);
                        play_tv_codeerror_callBackDialog.setText("请输入验证码");
                    } else {
                        onclickSubmitListener.onClickSubmit(play_et_verifycode_callBackDialog.getText().toString());
                    }
                } else {
                    onclickSubmitListener.onclickIKonwListener(v);
                }
            }
        });
    }

    /**
     * 显示错误信息
     *
     * @param msg
     * @param code
     */
    public void showErrorMsg(String msg, String code) {
        // Code "3" switches the whole dialog into notice mode showing msg. Any other code keeps
        // the form and puts msg on the error line under the input.
        if ("3".equals(code)) {
            play_tv_submit_callBackDialog.setText("我知道了");
            play_tv_top_callBackDialog.setText("温馨提示");
            play_ll_content_callBackDialog.setVisibility(View.GONE);
            play_tv_other_callBackDialog.setVisibility(View.VISIBLE);
            play_tv_other_callBackDialog.setText(msg);
        } else {
            play_tv_codeerror_callBackDialog.setVisibility(View.VISIBLE);
            play_tv_codeerror_callBackDialog.setText(msg);
        }
    }

    /**
     * Unlike initData, this does not check for empty input; it expects non-empty Base64 image data
     * and throws on malformed Base64.
     */
    public void changeVerifyCode(String imgUrl) {
        byte[] decodedString = Base64.decode(imgUrl, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        play_iv_verifycode_callBackDialog.setImageBitmap(decodedByte);
        play_iv_verifycode_callBackDialog.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
