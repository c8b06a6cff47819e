/*
 * Shows free courses grouped by course type, with a horizontal row of radio-button tabs (one per
 * type) above a vertical list of the selected type's courses. The type list arrives as a JSON
 * array string through refreshData1 and is held in bean. freelable rebuilds the tabs from bean,
 * and the adapter is then handed the selected type's course list. freePosition is the selected
 * type's index and is shared by tab clicks, refreshes and item clicks. freeList needs the
 * RecyclerView found in initView, and it creates the adapter that later updates rely on.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.adapter.CEFreeCourseAdapter;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.app.dongaoacc.newVersion.utils.DensityUtilHelps;
import com.allenex.app.dongaoacc.utils.ToastUtil;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;

import java.util.ArrayList;
import java.util.List;

public class CEFreeCourseFragment extends BaseFragment implements CEFreeCourseAdapter.OnItemClickListener {
    private RadioGroup ce_rg_free_FreeCourseFragment;
    private HorizontalScrollView ce_hs_free_FreeCourseFragment;
    private RecyclerView ce_rcv_FreeCourseFragment;
    /**
     * Starts empty, so initData builds no tabs until refreshData1 has supplied parsed data.
     */
    private List<HomeBean.CourseTypeListBean> bean = new ArrayList<>();
    private CEFreeCourseAdapter ceFreeCourseAdapter;
    private LinearLayout ce_cs_FreeCourseFragment;
    public static CEFreeCourseFragment newInstance() {
        return new CEFreeCourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_free_fragment;
    }

    @Override
    public void onItemClick(int position) {
        // With no network, a toast is shown and the method returns before any event is published
        // or navigation starts.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.toast(getContext(), "网络异常");
            return;
        }

        BaseEventBus.sub.onNext("noRefresh");
        // Sends the whole selected type, serialized back to JSON, together with the tapped
        // position; that position indexes into that type's course list, not into bean.
        RouterUtils.goFreeCourse(JSON.toJSONString(bean.get(freePosition)), position);
    }

    @Override
    public void initView() {
        ce_hs_free_FreeCourseFragment = mView.findViewById(R.id.ce_hs_free_FreeCourseFragment);
        ce_rg_free_FreeCourseFragment = mView.findViewById(R.id.ce_rg_free_FreeCourseFragment);
        ce_rcv_FreeCourseFragment = mView.findViewById(R.id.ce_rcv_FreeCourseFragment);
        ce_cs_FreeCourseFragment=mView.findViewById(R.id.ce_cs_FreeCourseFragment);
    }

    @Override
    public void initData() {
        // Must run first, because the adapter used on the next lines is created inside freeList.
        freeList();
        if (bean != null && bean.size() > 0) {
            freelable();
            ceFreeCourseAdapter.updateList(bean.get(freePosition).getCourseList());
        }
    }

    /**
     * Replaces bean with the parsed array. If the result is null or empty, the tabs and list keep
     * showing the previous data.
     */
    public void refreshData1(String s) {

        bean = (ArrayList<HomeBean.CourseTypeListBean>) JSON.parseArray(s, HomeBean.CourseTypeListBean.class);
        if (bean != null && bean.size() > 0) {
            // Clamps a stale selection: if tab 3 was selected and the new data has only 2 types,
            // freePosition is reset to 0 so that bean.get does not go out of range.
            if (freePosition >= bean.size()) {
                freePosition = 0;
            }
            freelable();
            // The adapter is null when data arrives before initData has run freeList; the tabs are
            // still built, and initData fills the list later.
            if (ceFreeCourseAdapter != null) {
                ceFreeCourseAdapter.updateList(bean.get(freePosition).getCourseList());
            }
        }
    }

    /**
     * Empty list given to the adapter at creation; actual rows arrive later through updateList.
     */
    private List<HomeBean.CourseTypeListBean.CourseListBean> courseListBeans = new ArrayList<>();

    private void freeList() {
        //    放免费课列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        ce_rcv_FreeCourseFragment.setLayoutManager(manager);
        //得到分割线drawable资源
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ce_app_home_divider));
        //   给列表添加item的线
        ce_rcv_FreeCourseFragment.addItemDecoration(divider);

        ceFreeCourseAdapter = new CEFreeCourseAdapter(getContext(), courseListBeans);
        ce_rcv_FreeCourseFragment.setAdapter(ceFreeCourseAdapter);
        ceFreeCourseAdapter.setOnItemClickLitener(this);
    }

    /**
     * Index into bean of the selected type. Because tab ids equal their indexes, it also
     * identifies which RadioButton starts checked.
     */
    private int freePosition = 0;

    /**
     * 免费课程列表tab标签（此为动态添加）
     */
    private void freelable() {
        // The group is null before initView. Removing all views first keeps repeated refreshes
        // from stacking duplicate tabs.
        if (ce_rg_free_FreeCourseFragment != null) {
            ce_rg_free_FreeCourseFragment.removeAllViews();
            List tabList = new ArrayList<String>();
            for (int j = 0; j < bean.size(); j++) {
                tabList.add(bean.get(j).getCourseTypeName());
            }
            // Counts up in step with i, so each tab's id is its position in bean: 0, 1, 2 and so
            // on.
            int index = 0;//此处用来标记被选中的标签
            for (int i = 0; i < tabList.size(); i++) {
                RadioButton radiobutton = new RadioButton(getContext());
                String s = (String) tabList.get(i);
                setFreeRaidBtnAttribute(radiobutton, s, index);
                //调用addView方法添加按钮
                ce_rg_free_FreeCourseFragment.addView(radiobutton);
                index++;
                // The params were set as LinearLayout.LayoutParams in setFreeRaidBtnAttribute, so
                // the cast holds; adding a 20dp right margin spaces the tabs apart.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radiobutton.getLayoutParams();
                params.setMargins(0, 0, DensityUtilHelps.dp2px(getContext(), 20), 0);
                radiobutton.setLayoutParams(params);
            }
        }
    }

    /**
     * 方法功能说明:设置按钮属性
     */
    private void setFreeRaidBtnAttribute(RadioButton btn, String name, final int id) {
        if (btn == null)
            return;
        //设置按钮的背景
        btn.setBackgroundResource(R.drawable.ce_radio_group_selector);
        //设置按钮的文字颜色
        btn.setTextColor(getResources().getColorStateList(R.drawable.ce_color_radiobutton));
        //去掉按钮的边框
        btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置按钮的文字大小
        btn.setTextSize(14);
        //设置按钮的id
        btn.setId(id);
        // The id set just above is the tab's index, which the click handler and the freePosition
        // comparison below both use.
        btn.setText(name);
        //设置按钮文字的内边距，依次为（左，上，右，下）
        btn.setPadding(24, 10, 24, 10);
        //设置按钮文字居中
        btn.setGravity(Gravity.CENTER);
        //选中当前标签
        if (id == freePosition)
            btn.setChecked(true);

        //设置按钮的点击事件
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured id is the tab's index. Storing it keeps later refreshes and item
                // clicks on the same type, and the RadioGroup moves the checked state itself.
                freePosition = id;
                //改变list
                ceFreeCourseAdapter.updateList(bean.get(id).getCourseList());
            }
        });
        //构造宽高属性的对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtilHelps.dp2px(getContext(), 30));
        // A fixed 30dp height with content width; freelable reads these params back to add the
        // margin.
        btn.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unchecks all tabs in the group; freePosition itself is left unchanged.
        ce_rg_free_FreeCourseFragment.clearCheck();
    }
}
