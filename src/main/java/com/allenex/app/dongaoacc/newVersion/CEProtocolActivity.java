/*
 * Shows a web document inside the app. The caller passes the address in the message extra and the
 * toolbar title in the title extra, and initView reads both. JavaScript is enabled, a plain
 * WebViewClient keeps link navigation in this view, and the toolbar and status bar are styled
 * white.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.gyf.barlibrary.ImmersionBar;

public class CEProtocolActivity extends BaseEmptyViewActivity {


    @Override
    public void initView() {
        initEmptyViewLayout(R.id.podium);
        WebView webview = (WebView) findViewById(R.id.web_view);
        webview.getSettings().setJavaScriptEnabled(true);// 设置网页可以使用Javascript
        webview.setWebViewClient(new WebViewClient()); // 设置网页使用本视图组件显示
        Intent intent = getIntent();
        webview.loadUrl(intent.getStringExtra("message"));
        setToolBarTitle(intent.getStringExtra("title"));
    }

    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }


    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.ce_protocol_activity_main;
    }

    @Override
    protected int getStatusId() {
        return -1;
    }

}
