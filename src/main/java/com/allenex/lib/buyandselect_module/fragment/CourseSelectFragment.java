/*
 * Shows a flat RecyclerView of courses handed in as a serializable list and toggles one course's
 * selection when the adapter reports a click. newInstance stores the list under
 * "chooseCourseBean", and initData reads it back, builds CourseListAdapter and registers this
 * fragment as its click listener. onItemClick records the position and the flag given by the
 * adapter, then asks the presenter to change the selection. getChosenCourse publishes the course
 * code and flag on BaseEventBus, writes the flag into the list, pushes the list to the adapter and
 * reports credits, the code and the flag to the host activity. A local broadcast with action
 * "CourseSelectFragment" makes the adapter redraw.
 */
package com.allenex.lib.buyandselect_module.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.buyandselect_module.BroadCastManager;
import com.allenex.lib.buyandselect_module.FragmentContract;
import com.allenex.lib.buyandselect_module.FragmentPresenter;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.adapter.CourseListAdapter;
import com.allenex.lib.buyandselect_module.bean.EventBusBean;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.YearInfo;
import com.allenex.lib.buyandselect_module.http.TestApiService;

import java.io.Serializable;
import java.util.List;

public class CourseSelectFragment extends BaseMvpFragment<FragmentPresenter, FragmentContract.FragmentView>
        implements FragmentContract.FragmentView , CourseListAdapter.OnItemClickListener {

    private RecyclerView buyandselect_rv_CourseSelectFragment;
    /**
     * Passed to the adapter in initData and updated in place after each selection reply.
     */
    private List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans;
    private CourseListAdapter courseListAdapter;
    private LocalReceiver mReceiver;
    /**
     * Position and flag of the most recent click; getChosenCourse reads both to update the
     * matching course.
     */
    private int position = 0;
    private String choose;


    public static CourseSelectFragment newInstance(List<ListChosenBean.CourseTypeListBean.CourseListBean> courseListBeans) {
        CourseSelectFragment fragment = new CourseSelectFragment();
        Bundle args = new Bundle();
        // The cast needs the caller's list to be Serializable, as ArrayList is; any other list
        // type throws ClassCastException here.
        args.putSerializable("chooseCourseBean", (Serializable) courseListBeans);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_fragment_select;
    }

    @Override
    public void initView() {
        // 注册广播接收器
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("CourseSelectFragment");
            mReceiver = new LocalReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        buyandselect_rv_CourseSelectFragment = mView.findViewById(R.id.buyandselect_rv_CourseSelectFragment);

    }

    @Override
    public void showLoading() {
        // Uses the dialog-style loader, while the expandable list screen uses showWaiting.
        showDialogLoading();
    }


    @Override
    public void initData() {
        // Reads back the list stored by newInstance; the cast is unchecked, so the stored value
        // must be a list of CourseListBean.
        courseListBeans = (List<ListChosenBean.CourseTypeListBean.CourseListBean>) getArguments().getSerializable("chooseCourseBean");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        buyandselect_rv_CourseSelectFragment.setLayoutManager(manager);
        // 设置分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the module's own drawable.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.buyandselect_divider));
        buyandselect_rv_CourseSelectFragment.addItemDecoration(divider);
        // 设置Adapter
        courseListAdapter = new CourseListAdapter(getContext(), courseListBeans);
        buyandselect_rv_CourseSelectFragment.setAdapter(courseListAdapter);

        // Routes adapter clicks to onItemClick below.
        courseListAdapter.setOnItemClickLitener(this);
    }


    @Override
    public void onItemClick(String cwCode, String choose, String courseScheduleId, int position) {
        // Unlike the expandable list screen, the flag to send comes from the adapter instead of
        // being flipped here.
        this.position = position;
        this.choose = choose;
        mPresenter.chosenCourse(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(), BaseSp.getInstance().getAccountId(), cwCode, this.choose, courseScheduleId);
    }

    @Override
    public void getChooseList(ListChosenBean listchosenbean) {

    }

    @Override
    protected FragmentPresenter initPresenter() {
        return new FragmentPresenter(OkHttpUtils.getRetrofit().create(TestApiService.class));
    }

    @Override
    public void getChosenCourse(SelectOrNorBean selectOrNorBean) {
        //刷新必修全部的状态
        BaseEventBus.sub.onNext(new EventBusBean(courseListBeans.get(position).getCwCode(),choose));
        // The event, the flag and the adapter update all happen before the null check, so the
        // change shows even when the reply bean is null.
        courseListBeans.get(position).setChooseFlag(choose);
        courseListAdapter.updateList(courseListBeans);
        if (null != selectOrNorBean) {
            if (!StringUtil.isEmpty(selectOrNorBean.getMessage())) {
                showToast(selectOrNorBean.getMessage());
            }
            List<SelectOrNorBean.CreditLimitBean> mCreditLimit = selectOrNorBean.getCreditLimit();
            // Besides the credit limits, passes the course's cwCode as the type argument and the
            // new flag as choose.
            callBackValue.SendMessageValue(mCreditLimit, courseListBeans.get(position).getCwCode(), choose);
            // When isQualified is "1" and the one-click setting is "1", select-all is hidden with
            // "0" and CreditsFulfilDialog opens in a CenterDialog; otherwise select-all is shown
            // with "1".
            if (selectOrNorBean.getIsQualified().equals("1")) {
                if ("1".equals(BaseSp.getInstance().getIsallelective())) {
                    callBackValue.isShowAllElective("0");
                }
                CenterDialog dialog = new CenterDialog();
                dialog.setFragment(CreditsFulfilDialog.getInstance());
                dialog.show(getChildFragmentManager(), "CenterDialog");
            } else {
                if ("1".equals(BaseSp.getInstance().getIsallelective())) {
                    callBackValue.isShowAllElective("1");
                }
            }
        }
    }


    // fragment向activity传值
    CallBackValue callBackValue;

    public interface CallBackValue {
        public void SendMessageValue(List<SelectOrNorBean.CreditLimitBean> mCreditLimit, String type, String choose); // 接口回调，用于刷新数据
        public void SendList(ListChosenBean listchosenbean); // 接口回调，用于第一次刷新所有数据
        public void isShowAllElective(String integer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callBackValue stays null unless the host activity implements this fragment's
        // CallBackValue.
        if (context instanceof CourseSelectFragment.CallBackValue) {
            callBackValue = (CourseSelectFragment.CallBackValue) context;
        }
    }

    // 广播接收器
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws from the adapter's current list; the intent's contents are not used.
            courseListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initView before the base teardown runs.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        super.onDestroy();
    }
}
