/*
 * Shows a slider captcha built from a CallBackBean and relays the user's attempt to an
 * OnCaptchaListener. The captcha's token and submit URL are added to each attempt. Data may arrive
 * before or after the view exists: setData and initData both call refreshData, which does nothing
 * until initView has found the widget. The host reports the outcome through repeat, success or
 * stop. stop swaps the captcha for a tip with its own button.
 */
package com.allenex.lib.play_module.fragment;

import android.view.View;
import android.widget.TextView;

import com.allenex.app.core.util.ScreenUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.bean.CallBackBean;
import com.allenex.lib.play_module.widget.OnSliderCaptchaListener;
import com.allenex.lib.play_module.widget.SliderCaptcha;

public class SliderCaptchaDialog extends BaseEmptyViewFragment {
    private SliderCaptcha sliderCaptcha;
    private OnCaptchaListener onCaptchaListener;
    private CallBackBean data;
    private View stop_tip;
    private TextView play_tv_other_callBackDialog;
    private TextView play_tv_submit_callBackDialog;

    public void setOnCaptchaListener(OnCaptchaListener onCaptchaListener) {
        this.onCaptchaListener = onCaptchaListener;
    }

    public void setData(CallBackBean data) {
        this.data = data;
        refreshData();
    }

    private void refreshData() {

        // This returns early if setData ran before initView. The data is applied later, when
        // initData calls refreshData again.
        if (sliderCaptcha == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(sliderCaptcha.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(sliderCaptcha.getContext());
        // square of the shorter screen side
        if (screenWidth > screenHeight) {
            mView.getLayoutParams().width = screenHeight;
            mView.getLayoutParams().height = screenHeight;
        } else {
            mView.getLayoutParams().width = screenWidth;
            mView.getLayoutParams().height = screenWidth;
        }
        // The work is posted to the widget's queue so it runs after the current layout changes. At
        // that point data must be set, and width, height and y must parse as integers, or parseInt
        // throws NumberFormatException.
        sliderCaptcha.post(() -> {
            sliderCaptcha.setVisibility(View.VISIBLE);
            stop_tip.setVisibility(View.GONE);
            sliderCaptcha.setSliderCaptcha(data.getArea_code(), data.getShadeImage(), data.getCutoutImage(), Integer.parseInt(data.getWidth()), Integer.parseInt(data.getHeight()), Integer.parseInt(data.getY()));
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_callback_slider_captcha;
    }

    @Override
    public void initView() {
        sliderCaptcha = mView.findViewById(R.id.slider_captcha);
        stop_tip = mView.findViewById(R.id.stop_tip);
        play_tv_other_callBackDialog = mView.findViewById(R.id.play_tv_other_callBackDialog);
        play_tv_submit_callBackDialog = mView.findViewById(R.id.play_tv_submit_callBackDialog);
        sliderCaptcha.setOnSliderCaptchaListener(new OnSliderCaptchaListener() {
            @Override
            public void onSubmit(String area_code, String trail) {
                // The captcha only supplies area_code and the trail. The token and URL come from
                // the current data, so data must not be null at submit time.
                if (onCaptchaListener != null)
                    onCaptchaListener.onSubmit(area_code, trail, data.getToken(), data.getSubmit_url());

            }

            @Override
            public void onRefreshCode(View view) {
                if (onCaptchaListener != null)
                    onCaptchaListener.onRefreshCode(view);
            }
        });
    }

    public void repeat(String string) {
        sliderCaptcha.showError(string);
    }

    public void success(String string) {
        sliderCaptcha.showSuccess(string);
    }

    /**
     * The captcha is hidden and the tip is shown with the given text. The caller's listener is
     * attached to the tip's button.
     */
    public void stop(String str, View.OnClickListener onClickListener) {
        stop_tip.setVisibility(View.VISIBLE);
        sliderCaptcha.setVisibility(View.GONE);
        play_tv_other_callBackDialog.setText(str);
        play_tv_submit_callBackDialog.setOnClickListener(onClickListener);
    }

    public interface OnCaptchaListener {
        void onSubmit(String area_code, String trail, String token, String r_url);

        void onRefreshCode(View refreshView);
    }

}
