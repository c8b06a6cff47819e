/*
 * Opens a questionnaire page in a WebView titled from the title extra, with JavaScript on. The url
 * extra is passed through HostRedirectInterceptor.redirect before loading. The back key walks back
 * through the page history before leaving the activity.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeAppQuestionnaireBinding;
import com.allenex.lib.base_module.core.BaseActivity;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 问卷：课程评价与年度问卷页面
 */
public class CEQuestionnaireActivity extends BaseActivity {

    private CeAppQuestionnaireBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_questionnaire;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        binding = CeAppQuestionnaireBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle(getIntent().getStringExtra("title"));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // This WebViewClient comes from com.tencent.smtt.sdk, not android.webkit. No chrome client
        // is set, so there is no progress display.
        binding.webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        binding.webview.loadUrl(com.allenex.lib.base_module.http.HostRedirectInterceptor.redirect(getIntent().getStringExtra("url")));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the page has no history left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
