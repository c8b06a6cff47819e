/*
 * Shows courses grouped by course type in an ExpandableListView and lets the user toggle one
 * course's selection. initData asks the presenter for the list using the current year name,
 * partner id, account id and the string passed to getInstance. The reply arrives in getChooseList,
 * which stores courseTypeList, hands the whole bean to the host activity, builds the adapter and
 * opens the first group. A child click stores its group and child position in pid and cid and the
 * opposite flag in choose, then requests the change. getChosenCourse writes that flag back at the
 * stored position, refreshes the list and reports credits and qualification to the activity.
 */
package com.allenex.lib.buyandselect_module.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.buyandselect_module.BroadCastManager;
import com.allenex.lib.buyandselect_module.FragmentContract;
import com.allenex.lib.buyandselect_module.FragmentPresenter;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.adapter.CourseExpandableAdapter;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.YearInfo;
import com.allenex.lib.buyandselect_module.http.TestApiService;
import com.allenex.lib.buyandselect_module.util.ClickUtil;

import java.util.List;

public class CourseListFragment extends BaseMvpFragment<FragmentPresenter, FragmentContract.FragmentView>
        implements FragmentContract.FragmentView {
    private ExpandableListView course_elv;
    private CourseExpandableAdapter courseExpandableAdapter;
    /**
     * String argument stored under the key "bean"; it is passed unchanged as the last parameter of
     * chooseList.
     */
    private String id_2;
    private LocalReceiver mReceiver;
    /**
     * Group and child index of the most recent click; getChosenCourse uses them to find the course
     * to update.
     */
    private int pid;
    private int cid;
    public List<ListChosenBean.CourseTypeListBean> courseTypeList;
    /**
     * Flag sent in the last request, always the opposite of that course's chooseFlag at click
     * time.
     */
    private String choose;
    private Dialog dialog;

    /**
     * Packs the string into the fragment arguments under "bean" so initView can read it back.
     */
    public static CourseListFragment getInstance(String bean) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", bean);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callBackValue stays null unless the host activity implements CallBackValue.
        if (context instanceof CourseListFragment.CallBackValue) {
            callBackValue = (CourseListFragment.CallBackValue) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_fragment_courselist;
    }

    @Override
    public void initView() {
        course_elv = mView.findViewById(R.id.buyandselect_elv_course);
        // 隐藏分组指示器
        course_elv.setGroupIndicator(null);
        id_2 = getArguments().getString("bean");
        // 注册广播接收器
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("CourseListFragment");
            mReceiver = new LocalReceiver();
            // Paired with the unregister call in onDestroy; if registering throws, the error is
            // printed and the list simply gets no broadcast refresh.
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The stored current year is a JSON string, which is parsed into YearInfo only to read its
        // year name.
        mPresenter.chooseList(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(),
                BaseSp.getInstance().getPartnerId(),
                BaseSp.getInstance().getAccountId(),
                id_2);
    }

    @Override
    protected FragmentPresenter initPresenter() {
        return new FragmentPresenter(OkHttpUtils.getRetrofit().create(TestApiService.class));
    }


    @Override
    public void getChooseList(ListChosenBean listchosenbean) {
        courseTypeList = listchosenbean.getCourseTypeList();
        // The activity gets the full bean, which per the interface comment is used for the first
        // full refresh.
        callBackValue.SendList(listchosenbean);
        courseExpandableAdapter = new CourseExpandableAdapter(getActivity(), listchosenbean);
        course_elv.setAdapter(courseExpandableAdapter);
        // Opens group 0 so the first course type is visible at once; this assumes the reply holds
        // at least one group.
        course_elv.expandGroup(0);

        course_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicks that ClickUtil treats as too close together, keyed by the list id, are
                // ignored, but true is still returned so the click counts as handled.
                if (!ClickUtil.isFastDoubleClick(R.id.buyandselect_elv_course)) {
                    pid = groupPosition;
                    cid = childPosition;
                    String cwcode = courseTypeList.get(groupPosition).getCourseList().get(childPosition).getCwCode();
                    String courseScheduleId = courseTypeList.get(groupPosition).getCourseList().get(childPosition).getCourseScheduleId();
                    // Example: a course with chooseFlag "1" sends choose "0", and any other value,
                    // such as "0", sends "1".
                    if (courseTypeList.get(groupPosition).getCourseList().get(childPosition).getChooseFlag().equals("1")) {
                        choose = "0";
                    } else {
                        choose = "1";
                    }
                    mPresenter.chosenCourse(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearName(),
                            BaseSp.getInstance().getAccountId(), cwcode, choose, courseScheduleId);
                }
                return true;
            }
        });

    }

    @Override
    public void getChosenCourse(SelectOrNorBean selectOrNorBean) {
        //更新所选状态
        courseTypeList.get(pid).getCourseList().get(cid).setChooseFlag(choose);
        // The flag is written and the list redrawn before the null check, so the row flips even
        // when the reply bean is null.
        courseExpandableAdapter.notifyDataSetChanged();
        if (null != selectOrNorBean) {
            if (!StringUtil.isEmpty(selectOrNorBean.getMessage())) {
                showToast(selectOrNorBean.getMessage());
            }
            List<SelectOrNorBean.CreditLimitBean> mCreditLimit = selectOrNorBean.getCreditLimit();
            callBackValue.SendMessageValue(mCreditLimit);
            // When isQualified is "1" and the one-click setting is "1", the activity is told to
            // hide select-all with "0", and CreditsFulfilDialog is shown inside a CenterDialog;
            // otherwise select-all is shown again with "1".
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

    /**
     * Implemented by the host activity; onAttach picks it up from the context.
     */
    public interface CallBackValue {
        public void SendMessageValue(List<SelectOrNorBean.CreditLimitBean> mCreditLimit); // 接口回调，选课后刷新学分数据
        public void SendList(ListChosenBean listchosenbean); // 接口回调，用于第一次刷新所有数据
        public void isShowAllElective(String integer);
    }


    // 广播接收器
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws from the adapter's current data; the intent's contents are not read.
            courseExpandableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initView before the base teardown runs.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        super.onDestroy();
    }


    /**
     * Runs when the account is signed in elsewhere: it hides the loading view and lets the
     * application's provider show the message.
     */
    @Override
    public void userLoginOtherPlace(String message) {
        //学员账号在其他地方登录，弹出提示
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(getActivity(), message);
    }
}
