/*
 * Play-settings screen: a white toolbar and status bar over a ListView whose single row, a type-1
 * entry with a title and forward-arrow icon, is built in initSetUps and handed to
 * CEPlaySetUpAdapter. No presenter is created, so the screen works only from its local row list.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.widget.ListView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEPlaySetUpAdapter;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CEPlaySetUpActivity extends BaseMvpActivity {

    /**
     * Each row is a map with the keys type, title and image, the same shape used by the settings
     * screen's rows.
     */
    public List<Map<String, Object>> minesList = new ArrayList<>();

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {
        setToolBarTitle("播放设置");
        // Rows are added before the adapter is created from minesList, so they are there for the
        // first display.
        initSetUps();
        CEPlaySetUpAdapter adapter = new CEPlaySetUpAdapter(this, R.layout.ce_playsetup_activity_item,minesList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }

    private void initSetUps() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("type", 1);
        map1.put("title", "允许使用流量播放");
        map1.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map1);
    }

    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }


    @Override
    public int getLayoutId() {
        return R.layout.ce_playsetup_activity_main;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter, so null is returned here.
        return null;
    }
}
