/*
 * Shows a fixed two-row feedback menu for frequently asked questions and improvement suggestions.
 * initFeedbacks builds each row as a map of background, title, description and arrow image. The
 * list feeds CEFeedbackAdapter, and a tap opens CEProblemActivity or CEImproveActivity. The screen
 * uses no presenter.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEFeedbackAdapter;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CEFeedbackActivity extends BaseMvpActivity {

    /**
     * Dark status-bar icons on a white status bar, with the content fitted to the system windows.
     */
    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * This screen makes no requests, so it returns no presenter.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    /**
     * Row data, filled by initFeedbacks before the adapter is built so the adapter sees both rows.
     */
    public List<Map<String, Object>> minesList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ce_feedback_activity_main;
    }

    @Override
    public void initView() {
        setToolBarTitle("反馈建议");
        initFeedbacks();
        CEFeedbackAdapter minesAdapter = new CEFeedbackAdapter(this, R.layout.ce_feedback_activity_item, minesList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(minesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation goes ahead only when ButtonUtils.isFastClick() returns true.
                if (ButtonUtils.isFastClick()) {
                    Intent intent;
                    // Routes by row id: 0 opens the problems screen, 1 opens the improvement
                    // screen, and any other id does nothing.
                    switch ((int) id) {
                        case 0://常见问题
                            intent = new Intent(CEFeedbackActivity.this, CEProblemActivity.class);
                            startActivity(intent);
                            break;
                        case 1://改进建议
                            intent = new Intent(CEFeedbackActivity.this, CEImproveActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Styles the toolbar with a white background, no elevation, the back icon and dark title text.
     */
    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
    }

    /**
     * Each map carries a mipmap background under container, title and description text, and the
     * forward-arrow mipmap under image.
     */
    private void initFeedbacks() {
        Map<String, Object> problemMap = new HashMap<>();
        problemMap.put("container", R.mipmap.ce_feedback_bg_question);
        problemMap.put("title", "常见问题");
        problemMap.put("description", "高频率发生问题点击查看");
        problemMap.put("image", R.mipmap.ce_feedback_forward_nor);
        minesList.add(problemMap);

        Map<String, Object> improveMap = new HashMap<>();
        improveMap.put("container", R.mipmap.ce_feedback_bg_advice);
        improveMap.put("title", "改进建议");
        improveMap.put("description", "更好的服务需要大家一起努力");
        improveMap.put("image", R.mipmap.ce_feedback_forward_nor);
        minesList.add(improveMap);
    }
}
