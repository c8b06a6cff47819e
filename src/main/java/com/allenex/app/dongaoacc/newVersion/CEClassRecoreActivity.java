/*
 * Shows the study record for the selected year. It reads the stored current year, asks the
 * presenter to fetch the record for that year, user code and account, and lists the returned
 * entries in a RecyclerView. A year picker opened from the top bar lets the user switch years.
 * Picking a year writes that year and its account, callback and questionnaire settings to BaseSp
 * and SharedPrefHelper, then fetches again. Each row shows the larger of the server study time and
 * the locally logged progress, formatted as hh:mm:ss.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.CEClassRecordBean;
import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.app.dongaoacc.newVersion.http.CEClassRecoreApiService;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.NewSignOkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;
import com.allenex.lib.play_module.db.CwStudyLog;
import com.allenex.lib.play_module.db.CwStudyLogDB;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import java.util.ArrayList;
import java.util.List;

public class CEClassRecoreActivity extends BaseMvpActivity<CEClassRecorePresenter, CEClassRecoreContract.ClassRecoreView>
        implements CEClassRecoreContract.ClassRecoreView {

    private BaseImageView ce_app_iv_back_RecordActivity;
    private TopYearLayout ce_app_top_RecordActivity;
    private RecyclerView ce_app_rv_RecordActivity;
    private SelectYearLayout ce_app_selectYear_RecordActivity;
    private LinearLayout ce_app_ll_empty_RecordActivity;
    private BaseTextView ce_app_tv_tips_RecordActivity;
    /**
     * Years parsed from BaseSp's year list. Picker click positions index straight into it, so it
     * must keep the same order as the labels given to the picker.
     */
    private ArrayList<YearInfo> yearList;
    /**
     * Year whose record is shown. It is set by getData from SharedPrefHelper or by the picker, and
     * its name is read again when a successful result builds the adapter.
     */
    private YearInfo currYear;

    @Override
    protected void setEmptyView(EmptyViewLayout mEmptyLayout) {
        super.setEmptyView(mEmptyLayout);
        mEmptyLayout.setEmptyMessage("您还没有开始学习呢，要加油哦!");
    }

    /**
     * Hides the extra loading indicator first so it does not stay over the error page, then
     * switches the shared empty layout to its data-error state with the server's message.
     */
    @Override
    public void showDataError(String msg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.GONE);
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
        }
    }


    /**
     * Also hides the local empty block and the list, so only the base class's network-error view
     * remains visible.
     */
    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
        ce_app_ll_empty_RecordActivity.setVisibility(View.GONE);
        ce_app_rv_RecordActivity.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    /**
     * Retry from the error page reruns the same request for the stored year.
     */
    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        getData();
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        ce_app_iv_back_RecordActivity = (BaseImageView) findViewById(R.id.ce_app_iv_back_RecordActivity);
        ce_app_top_RecordActivity = (TopYearLayout) findViewById(R.id.ce_app_top_RecordActivity);
        ce_app_rv_RecordActivity = (RecyclerView) findViewById(R.id.ce_app_rv_RecordActivity);
        ce_app_selectYear_RecordActivity = (SelectYearLayout) findViewById(R.id.ce_app_selectYear_RecordActivity);
        ce_app_ll_empty_RecordActivity = (LinearLayout) findViewById(R.id.ce_app_ll_empty_RecordActivity);
        ce_app_tv_tips_RecordActivity = (BaseTextView) findViewById(R.id.ce_app_tv_tips_RecordActivity);
    }

    /**
     * initCurYear runs before getData so the top bar and picker already show the stored year. The
     * layout manager is set here because getClassRecordSuccess only attaches an adapter.
     */
    @Override
    public void initData() {
        /**
         * 顶部年份
         */
        initCurYear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ce_app_rv_RecordActivity.setLayoutManager(layoutManager);
        getData();
        ButtonUtils.setClickListener(ce_app_iv_back_RecordActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A non-empty stored year replaces currYear. An empty one keeps whatever the field already
     * holds. With no year at all, no request is made and the screen is left unchanged.
     */
    private void getData() {
        String curYear = SharedPrefHelper.getInstance().getCurYear();
        if (!curYear.isEmpty()) {
            currYear = JSON.parseObject(curYear, YearInfo.class);
        }
        if (currYear == null) {
            return;
        }
        mPresenter.getClassRecord(currYear.getYearName(), BaseSp.getInstance().getUserCode(), SharedPrefHelper.getInstance().getAccountId());
    }

    // 初始化顶上的年份
    public void initCurYear() {
        ce_app_top_RecordActivity.setCruYear(BaseSp.getInstance().getCurYear());
        // Picker labels are each year's yearRule, built in yearList order so that a clicked
        // position maps back to the same YearInfo.
        yearList = (ArrayList<YearInfo>) com.alibaba.fastjson.JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            strings.add(yearList.get(i).getYearRule());
        }
        ce_app_selectYear_RecordActivity.setAdapterList(strings);
        // Focuses the first label whose yearRule equals the stored current year's rule and whose
        // accountId equals SharedPrefHelper's. Both must match. With no match, nothing is focused.
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getYearRule()) && SharedPrefHelper.getInstance().getAccountId().equals(yearList.get(i).getAccountId())) {
                ce_app_selectYear_RecordActivity.setFocusPosition(i);
                break;
            }
        }
        ce_app_selectYear_RecordActivity.setOnClickListItemListener(new SelectYearLayout.OnClickListItemListener() {
            @Override
            public void onClickListItemListener(int position) {
                currYear = yearList.get(position);
                BaseSp.getInstance().setCurYear(JSON.toJSONString(yearList.get(position)));
                ce_app_top_RecordActivity.setCruYear(BaseSp.getInstance().getCurYear());
                BaseSp.getInstance().setAccountId(JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class).getAccountId());
                ce_app_selectYear_RecordActivity.setFocusPosition(position);
                SharedPrefHelper.getInstance().setAccountId(currYear.getAccountId());                //记录AccountId
                SharedPrefHelper.getInstance().setAccountDate(currYear.getAccountDate());
                SharedPrefHelper.getInstance().setCreditType(currYear.getCreditType());
                //回调信息
                SharedPrefHelper.getInstance().setCallbackflag(currYear.getListenCallbackFlag());
                SharedPrefHelper.getInstance().setCallbacktime(currYear.getListenCallbackTime());
                SharedPrefHelper.getInstance().setCallbackurl(currYear.getListenCallbackUrl());
                SharedPrefHelper.getInstance().setIsyearquestionnaire(currYear.getIsYearQuestionnaire());

                getData();
                ce_app_selectYear_RecordActivity.setVisibility(View.GONE);
                ce_app_top_RecordActivity.down();
            }

            @Override
            public void onViewDismiss() {
                ce_app_selectYear_RecordActivity.setVisibility(View.GONE);
                ce_app_top_RecordActivity.down();
            }
        });
        // Toggles the picker: if it is open, it closes with the arrow down; if it is closed, it
        // opens with the arrow up.
        ce_app_top_RecordActivity.setOnClickTopYearListener(new TopYearLayout.OnClickTopYearListener() {
            @Override
            public void onClickTopYearListener() {
                if (ce_app_selectYear_RecordActivity.getVisibility() == View.VISIBLE) {
                    ce_app_selectYear_RecordActivity.setVisibility(View.GONE);
                    ce_app_top_RecordActivity.down();
                } else {
                    ce_app_selectYear_RecordActivity.setVisibility(View.VISIBLE);
                    ce_app_top_RecordActivity.up();
                }
            }
        });
    }

    /**
     * A null or empty entry list shows the local empty block with the encouragement tip. Otherwise
     * a new adapter is built over the entries and tagged with currYear's name, which the adapter
     * uses for its local log lookup.
     */
    @Override
    public void getClassRecordSuccess(CEClassRecordBean bean) {
        mEmptyViewLayout.flag = true;
        if (bean.getUserStudyTimeDtos() == null || bean.getUserStudyTimeDtos().size() == 0) {
            ce_app_ll_empty_RecordActivity.setVisibility(View.VISIBLE);
            ce_app_tv_tips_RecordActivity.setText("您还没有开始学习呢，要加油哦!");
            ce_app_rv_RecordActivity.setVisibility(View.GONE);
        } else {
            ce_app_ll_empty_RecordActivity.setVisibility(View.GONE);
            ce_app_rv_RecordActivity.setVisibility(View.VISIBLE);
            List<CEClassRecordBean.UserStudyTimeDtosBean> list = bean.getUserStudyTimeDtos();
            RecordAdapter adapter = new RecordAdapter(this, list,currYear.getYearName());
            ce_app_rv_RecordActivity.setAdapter(adapter);
        }
    }


    /**
     * The presenter gets an API service created from NewSignOkHttpUtils's Retrofit instance.
     */
    @Override
    protected CEClassRecorePresenter initPresenter() {
        return new CEClassRecorePresenter(NewSignOkHttpUtils.getRetrofit().create(CEClassRecoreApiService.class));
    }

    /**
     * Dismisses the loading indicator, then has the app provider show the message in a dialog over
     * this activity.
     */
    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_activity_classrecord;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }


    /**
     * Renders one row per entry with the last study time, video name and listened time. It keeps
     * the list reference it was given and the year name used for local log queries.
     */
    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
        private LayoutInflater inflater;
        private List<CEClassRecordBean.UserStudyTimeDtosBean> list;
        private Context context;

        private String mYear;

        public RecordAdapter(Context context, List<CEClassRecordBean.UserStudyTimeDtosBean> list,String mYear) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
            this.mYear = mYear;
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(inflater.inflate(R.layout.ce_app_adapter_classrecord, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, final int position) {
            // Looks up the local study log by user code, the video id as text, the year name and
            // the entry's getCwCode value. A null result means there is no local progress, and the
            // server time is used.
            CwStudyLog cslWatchedAt = new CwStudyLogDB(context)
                    .query(BaseSp.getInstance().getUserCode(),
                    list.get(position).getVideoID()+""
                    , mYear
                    , list.get(position).getCwCode()
                    );

            // use the local log's progress when it is ahead of the server's (the log keeps ms, the server s)
            int watchedAt;
            // For example, a log of 300000 ms gives 300 s, which beats a server value of 250.
            // Integer division drops any partial second.
            if (cslWatchedAt != null && cslWatchedAt.getWatchedAt() / 1000 > list.get(position).getStudyTime())
            {watchedAt = (int) (cslWatchedAt.getWatchedAt() / 1000);}
            else {
                watchedAt = list.get(position).getStudyTime();
            }

                // Splits the seconds into hours, minutes (d) and seconds. For 3725: h=1, remainder
                // 125 gives d=2 and s=5. For 125, which is under an hour: h=0, d=2, s=5. Fields
                // with nothing to hold stay 0.
                int h = 0;
                int d = 0;
                int s = 0;
                int temp = watchedAt % 3600;
                if (watchedAt >= 3600) {
                    h = watchedAt / 3600;
                    if (temp != 0) {
                        if (temp >= 60) {
                            d = temp / 60;
                            temp = temp % 60;
                            if (temp != 0) {
                                s = temp;
                            }
                        } else {
                            s = temp;
                        }
                    }
                } else {
                    d = watchedAt / 60;
                    temp = watchedAt % 60;
                    if (temp != 0) {
                        s = temp;
                    }
                }

            holder.time.setText(list.get(position).getLastTime());
            holder.name.setText(list.get(position).getVideoName());
            // Each field below 10 gets a leading zero, so 3725 shows as 01:02:05. Hours of 100 or
            // more print in full.
            holder.listentime.setText((h < 10 ? "0" + h : h) + ":" + (d < 10 ? "0" + d : d) + ":" + (s < 10 ? "0" + s : s));
        }

        @Override
        public int getItemCount() {
            // The list is not null here, since success builds an adapter only for a non-empty
            // list.
            return list.size();
        }

        /**
         * Caches the row's three text views so that binding does not search the layout again.
         */
        class RecordHolder extends RecyclerView.ViewHolder {
            BaseTextView name;
            BaseTextView time;
            BaseTextView listentime;

            public RecordHolder(View itemView) {
                super(itemView);
                time = (BaseTextView) itemView.findViewById(R.id.ce_app_tv_time_recordAdapter);
                name = (BaseTextView) itemView.findViewById(R.id.ce_app_tv_name_recordAdapter);
                listentime = (BaseTextView) itemView.findViewById(R.id.ce_app_tv_listentime_recordAdapter);
            }
        }
    }
}
