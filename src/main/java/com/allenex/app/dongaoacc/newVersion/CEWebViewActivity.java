/*
 * Opens the link from the app_webview_url extra in a WebView with JavaScript on, titles the
 * toolbar from app_webview_title, and drives a progress bar from load progress. The back key steps
 * back through page history and closes the activity only when none is left.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.AppWebviewBinding;
import com.allenex.lib.base_module.core.BaseActivity;

/**
 * 网页：首页banner、广告、公告的链接
 */
public class CEWebViewActivity extends BaseActivity {

    private AppWebviewBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.app_webview;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        binding = AppWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle(getIntent().getStringExtra("app_webview_title"));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView, which gives
        // onBackPressed a history to walk.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows each reported value: a report of 40 sets progress 40 and keeps
                // the bar shown, while 100 hides it until a later load reports a lower value.
                binding.webviewactivityWebPb.setProgress(newProgress);
                binding.webviewactivityWebPb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        binding.webview.loadUrl(getIntent().getStringExtra("app_webview_url"));
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
