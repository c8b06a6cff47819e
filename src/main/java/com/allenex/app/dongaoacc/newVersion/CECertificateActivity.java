/*
 * Shows the user's certificate page in a WebView and can save it to the gallery. initData builds
 * the page URL from the cert and accountId extras and the stored user id, passes it through
 * HostRedirectInterceptor.redirect and loads it. The progress callback shows the bar until loading
 * reaches 100. save draws the WebView's current area into a bitmap and inserts it into the media
 * store, then reports the outcome in a toast.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeAppActivityCertificateBinding;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.data.BaseSp;

/**
 * 继续教育证书：打开证书页面，可保存到相册
 */
public class CECertificateActivity extends BaseActivity {

    static final String CERTIFICATE_URL = "https://app-api.example/v5/certificate/showCertificate";

    private CeAppActivityCertificateBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_certificate;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        binding = CeAppActivityCertificateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle("我的证书");
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.appWvCECertificateActivity.setWebViewClient(new WebViewClient());
        binding.appWvCECertificateActivity.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible for any progress below 100 and hidden at 100.
                binding.webviewactivityWebPb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.appSaveCECertificateActivity.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        // A missing extra is appended as the text "null".
        String url = CERTIFICATE_URL + "?cert=" + getIntent().getStringExtra("cert")
                + "&accountId=" + getIntent().getStringExtra("accountId")
                + "&userId=" + BaseSp.getInstance().getUserId();
        binding.appWvCECertificateActivity.loadUrl(com.allenex.lib.base_module.http.HostRedirectInterceptor.redirect(url));
    }

    private void save() {
        WebView webView = binding.appWvCECertificateActivity;
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap throws for a zero
        // width or height, as happens before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, webView.getWidth()), Math.max(1, webView.getHeight()), Bitmap.Config.ARGB_8888);
        // Only what the view currently shows at its own size is drawn, not the whole scrolled
        // page.
        webView.draw(new Canvas(bitmap));
        // insertImage returns the new image's URI as a string, or null on failure; that value
        // chooses the toast.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "certificate", "继续教育证书");
        showToast(saved == null ? "保存失败" : "证书已保存到相册");
    }
}
