/*
 * Full-screen web page that loads a fixed address with the stored user id appended as a query
 * parameter, routes it through HostRedirectInterceptor.redirect, and keeps link navigation inside
 * the same WebView. Two flags shared by the WebViewClient callbacks decide what onPageFinished
 * does. mIsRedirect makes it return early when a link was intercepted, and isError keeps the page
 * hidden with the error-state back icon after a load error. The image button closes the activity.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CEPodiumActivity extends BaseEmptyViewActivity {

    protected WebView webView;
    private ImageView web_view_button;
    /**
     * True from an intercepted link until the next page starts loading; while set, onPageFinished
     * leaves the progress bar and icon alone.
     */
    private boolean mIsRedirect;

    private ProgressBar progressBar;

    /**
     * Set by onReceivedError and cleared in onPageStarted; decides whether a finished load reveals
     * the page.
     */
    private boolean isError = false;

    @Override
    public void initView() {
        web_view_button = findViewById(R.id.web_view_button);
        web_view_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.couseinfo_pb_progress);
        webView = (WebView) findViewById(R.id.web_view_show);
        WebSettings settings = webView.getSettings();
        //设置了支持JavaScript
        settings.setJavaScriptEnabled(true);
        //设置自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置了是支持缩放
        settings.setSupportZoom(true);
        //设置 缩放工具
        settings.setBuiltInZoomControls(true);
        //设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);
        //设置多窗口
        settings.setSupportMultipleWindows(true);
        //设置编码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Long.MAX_VALUE puts no practical cap on the app cache size, while the cache mode set
        // next still fetches pages from the network.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //不使用缓存,全部从网络上请求
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String perfectUrl = "https://podium.example/";

        String userId = SharedPrefHelper.getInstance().getUserId();
        // Example: with user id 42 the address becomes the base address followed by ?userId=42; a
        // null id would be appended as the text null.
        perfectUrl = perfectUrl + "?userId=" + userId;
        webView.loadUrl(com.allenex.lib.base_module.http.HostRedirectInterceptor.redirect(perfectUrl));
        webView.setWebViewClient(new WebViewClient() {

            //网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Both flags are reset at the start of every load, so a redirect or error from an
                // earlier page does not affect this one.
                mIsRedirect = false;
                isError = false;
            }

            //网页跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当前WebView中跳转新页面
                mIsRedirect = true;
                // Loading the URL here and returning true keeps the navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finish callback that arrives after a link was intercepted is ignored until the
                // new page has started.
                if(mIsRedirect){
                    return;
                }
                progressBar.setVisibility(View.GONE);
                //当设置错误链接时，链接错误，重新设置图标问题
                if(!isError) {
                    // Success path: normal back icon and visible page; after an error both stay as
                    // onReceivedError left them.
                    web_view_button.setImageResource(R.mipmap.btn_backw_nor);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                // The page is hidden and the back button switches to the icon used over the empty
                // background.
                webView.setVisibility(View.GONE);
                web_view_button.setImageResource(R.mipmap.ico_mine_back_nor);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: a transparent status bar with light icons drawn over the
        // page, without fitting system windows.
        getImmersionBar()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_podium_activity_main;
    }

    @Override
    protected int getStatusId() {
        return -1;
    }

    @Override
    protected boolean isShowToolBar() {
        // No toolbar: the custom image button is the only way back on screen.
        return false;
    }
}
