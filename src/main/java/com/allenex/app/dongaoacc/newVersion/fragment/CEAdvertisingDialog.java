/*
 * Shows an advertisement image as a fragment inside a parent DialogFragment and routes taps on it.
 * getInstance packs the image source, a target code and a URL into the arguments. initView reads
 * them back and looks up the close and image views, and initData then wires those views up, so
 * initData must run after initView. Closing posts "homeAdfinish" on the event bus and dismisses
 * the parent dialog. Tapping the image opens the URL in-app or in an external viewer, depending on
 * the target.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEWebViewActivity;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.glide.GlideRoundImageView;
import com.allenex.lib.base_module.view.BaseImageView;

import java.util.ArrayList;
import java.util.List;

public class CEAdvertisingDialog extends BaseFragment {

    private String bean;

    private String target;
    private String url;

    private BaseImageView app_dialog_cancle;
    private BaseImageView biv_advertis;

    private List<String> data = new ArrayList<>();


    /**
     * img is loaded by Glide. A target of "1" opens the in-app web view, "2" opens an ACTION_VIEW
     * viewer, and any other value makes image taps do nothing.
     */
    public static CEAdvertisingDialog getInstance(String img, String target,String url) {
        CEAdvertisingDialog  advertisingDialog = new CEAdvertisingDialog ();
        Bundle bundle = new Bundle();
        bundle.putString("bean", img);
        bundle.putString("target", target);
        bundle.putString("url", url);
        advertisingDialog.setArguments(bundle);
        return advertisingDialog;
    }



    @Override
    public int getLayoutId() {
        return R.layout.ce_app_dialog_advertising;
    }

    @Override
    public void initView() {
        // The arguments must have been set through getInstance, because getArguments() is
        // dereferenced without a null check.
        bean = (String) getArguments().getString("bean");
        target = (String) getArguments().getString("target");
        url = (String) getArguments().getString("url");


        app_dialog_cancle = (BaseImageView) mView.findViewById(R.id.app_dialog_cancle);
        biv_advertis = (BaseImageView) mView.findViewById(R.id.biv_advertis);

    }

    @Override
    public void initData() {
        // The image is rounded with radius argument 10 through GlideRoundImageView.
        Glide.with(getActivity()).load(bean).transform(new GlideRoundImageView(getContext(), 10)).into(biv_advertis);
        ButtonUtils.setClickListener(app_dialog_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this close path posts homeAdfinish; the image-tap paths below dismiss the
                // parent without posting it.
                BaseEventBus.sub.onNext("homeAdfinish");
                ((DialogFragment) getParentFragment()).dismiss();

            }
        });


        biv_advertis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, target "1" with a non-empty url starts CEWebViewActivity titled 详情
                // and then dismisses the parent. A null or empty url does nothing and leaves the
                // dialog open.
                if (target.equals("1")) {

                    if (url != null) {
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(getContext(), CEWebViewActivity.class);
                            intent.putExtra("app_webview_title", "详情");
                            intent.putExtra("app_webview_url", url);
                            startActivity(intent);
                            ((DialogFragment) getParentFragment()).dismiss();
                        }
                    }
                } else if (target.equals("2")) {

                    if (url != null) {
                        if (!TextUtils.isEmpty(url)) {
                            //创建一个意图对象
                            Intent intent = new Intent();
                            //指定要打开的网址
                            intent.setData(Uri.parse(url));
                            //设置意图动作为打开ACTION_VIEW
                            intent.setAction(Intent.ACTION_VIEW);
                            //开启系统的隐式意图
                            try {
                                // If no app can handle the URL, the exception is only logged, and
                                // the parent dialog is still dismissed afterwards.
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            ((DialogFragment) getParentFragment()).dismiss();
                        }
                    }

                }
            }
        });

    }
}
