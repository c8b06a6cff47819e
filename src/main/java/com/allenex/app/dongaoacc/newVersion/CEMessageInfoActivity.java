/*
 * Shows one news item in a WebView, with a progress bar that hides once loading reaches 100.
 * initView sets the toolbar from the title extra and prepares the WebView. initData then loads the
 * url extra directly, or, when that is null or empty, requests the item by its newId extra through
 * the home API service and renders the reply as HTML.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeAppActivityMessageinfoBinding;
import com.allenex.app.dongaoacc.newVersion.http.CEHomeApiService;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;

/**
 * 资讯详情：有链接时打开链接，否则显示资讯正文
 */
public class CEMessageInfoActivity extends BaseActivity {

    private CeAppActivityMessageinfoBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_messageinfo;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        // binding is assigned only here, and initView and initData dereference it, so they depend
        // on this running before them.
        binding = CeAppActivityMessageinfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle(getIntent().getStringExtra("title"));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        binding.appWvCEMessageInfoActivity.getSettings().setJavaScriptEnabled(true);
        binding.appWvCEMessageInfoActivity.setWebViewClient(new WebViewClient());
        binding.appWvCEMessageInfoActivity.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.webviewactivityWebPb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls through to the
        // newId request.
        if (!TextUtils.isEmpty(url)) {
            binding.appWvCEMessageInfoActivity.loadUrl(url);
            return;
        }
        // The reply's toString() is loaded as UTF-8 HTML with no base URL, so relative links in it
        // have nothing to resolve against. A failed request only shows a network-error toast and
        // leaves the page blank.
        addSubscribe(OkHttpUtils.getRetrofit().create(CEHomeApiService.class)
                .getHomeNewInfoBean(getIntent().getStringExtra("newId"))
                .compose(RxUtils.supportSchedulers())
                .subscribe(content -> binding.appWvCEMessageInfoActivity.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null),
                        throwable -> showToast("网络异常")));
    }
}
