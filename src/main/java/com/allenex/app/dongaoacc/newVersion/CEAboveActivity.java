/*
 * Shows the about screen. BaseActivity gets the view from getLayoutView, which keeps the binding.
 * initView styles the toolbar. initData then appends a centred TextView with the app name and
 * version to the root view.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.allenex.app.core.util.SystemUtils;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeAboveActivityMainBinding;
import com.allenex.lib.base_module.core.BaseActivity;

/**
 * 关于我们：应用名称与版本
 */
public class CEAboveActivity extends BaseActivity {

    private CeAboveActivityMainBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.ce_above_activity_main;
    }

    @Override
    protected android.view.View getLayoutView(int layoutId) {
        // The binding is assigned here, so initData depends on getLayoutView having run first.
        binding = CeAboveActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle("关于我们");
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }

    @Override
    public void initData() {
        TextView version = new TextView(this);
        version.setGravity(Gravity.CENTER);
        // A top padding of 80 is in raw pixels, not dp.
        version.setPadding(0, 80, 0, 0);
        // For example, an app name "X" with versionName "2.1.0" shows as "X V2.1.0".
        version.setText(getString(R.string.app_name) + " V" + SystemUtils.getVersion(this));
        // Where the text lands relative to the existing content depends on the root layout.
        binding.getRoot().addView(version);
    }
}
