/*
 * Shows an e-invoice page in a WebView and adds a toolbar "下载" button that opens a bottom dialog
 * for choosing a format. The page URL and the three format extras all come from the launching
 * intent: "message" is both previewed and handed to the dialog, together with "ofdMessage" and
 * "xmlMessage".
 */
package com.allenex.lib.order_module;

import android.view.View;
import android.webkit.WebView;

import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.order_module.fragment.InvoiceTypeBottomDialogFragment;

/**
 * 查看电子发票：预览发票（message），“下载”选择pdf/ofd/xml格式用浏览器打开
 */
public class ViewInvoiceActivity extends BaseActivity {

    private WebView order_wv_ViewInvoiceActivity;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_viewinvoice;
    }

    @Override
    public void initView() {
        setToolBarTitle("查看发票");
        order_wv_ViewInvoiceActivity = findViewById(R.id.order_wv_ViewInvoiceActivity);
        getRightView().setText("下载");
        getRightView().setVisibility(View.VISIBLE);
        // The dialog fragment is built on each click, so it reads the intent extras current at
        // that moment; missing extras reach it as null.
        ButtonUtils.setClickListener(getRightView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setFragment(InvoiceTypeBottomDialogFragment.getInstance(getIntent().getStringExtra("message"),
                        getIntent().getStringExtra("ofdMessage"), getIntent().getStringExtra("xmlMessage")));
                bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
            }
        });
    }

    @Override
    public void initData() {
        // initData runs after initView in the base activity flow, so the WebView field is already
        // set here. A null "message" loads nothing useful.
        order_wv_ViewInvoiceActivity.loadUrl(getIntent().getStringExtra("message"));
    }
}
