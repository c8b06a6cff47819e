/*
 * Shows the user's unfinished course-ware downloads in a list and lets them pause all, resume all,
 * or delete single or selected items. Every action writes through DownloadDB first and then
 * rebuilds the in-memory list from the database. The list is rebuilt by querying once per year
 * entry in the saved year list, and the stored years value is rewritten into the composite key
 * that later database calls use. AppConfig and DownloadExcutor then start, stop or advance the
 * actual transfers. EventBus events and a Handler registered in AppContext trigger refreshes from
 * outside the fragment. A bottom popup editor reuses the same course-ware objects, whose
 * isSelected flags drive select-all and batch delete.
 */
package com.allenex.lib.download_module.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.LogUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.download_module.DownloadExcutor;
import com.allenex.lib.download_module.DownloadTask;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.UpdateActivityStateInteface;
import com.allenex.lib.download_module.adapter.CEDonwloadingDialogAdapter;
import com.allenex.lib.download_module.adapter.CEDownloadingAdapter;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.bean.YearInfo;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppConfig;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.CommenUtil;
import com.allenex.lib.download_module.utils.DialogManager;
import com.allenex.lib.download_module.utils.DownloadEvent;
import com.allenex.lib.download_module.utils.NetWorkUtils;
import com.allenex.lib.download_module.utils.ShadowDrawable;
import com.allenex.lib.download_module.utils.SharedPrefHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's item-click target, the popup's item-click target and the
 * UpdateActivityStateInteface callback, so all three paths run against the same
 * downloadTaskListData.
 */
public class DownloadingFragment extends BaseFragment implements UpdateActivityStateInteface, CEDownloadingAdapter.OnItemClickListener, CEDonwloadingDialogAdapter.OnDialogClickListener {

    private RecyclerView download_plistview_DownloadingFragment;
    private CEDownloadingAdapter ceDownloadingAdapter;
    /**
     * Holds the rows shown by both adapters; it is cleared and refilled in place by
     * getDownloadTaskData rather than replaced, so each adapter's notifyDataSetChanged sees the
     * new contents.
     */
    private ArrayList<CourseWare> downloadTaskListData;
    private String userId;
    private DownloadDB downloadDB;
    private LinearLayout download_stop_DownloadingFragment;
    private LinearLayout download_begin_DownloadingFragment;
    /**
     * Replaced with a fresh parse of the saved year list each time tasks are reloaded or deleted;
     * it is not cached between calls.
     */
    private List<YearInfo> yearInfoList = new ArrayList<>();
    /**
     * Mirrors the button state: true after pause-all, or when updateUI finds every task at status
     * 2; false after resume-all or when any task has another status.
     */
    private boolean isAllPause = false;
    private LinearLayout empty; //空布局
    private PopupWindow pop;
    private RecyclerView downloading_dialog_rcv;
    private CEDonwloadingDialogAdapter ceDonwloadingDialogAdapter;
    private LinearLayout download_dialog_allselect_ll;// 全选
    private LinearLayout download_dialog_delete_ll;// 全删
    private BaseImageView download_dialog_allselect_biv;
    private BaseImageView download_dialog_delete_biv;
    private BaseTextView download_dialog_delete_btv;

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * EventBus delivers any posted DownloadEvent here on the main thread because of the
     * onEventMainThread name; the event's contents are ignored and the whole list is re-read from
     * the database.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        getDownloadTaskData();
    }

    /**
     * Receives plain String events posted on the bus; only the exact "spaceIsNotEnough" value
     * shows a toast, and other strings are ignored.
     */
    public void onEventMainThread(String string) {
        if (string.equals("spaceIsNotEnough")) {
            ToastUtils.showToast("可用储存空间不足");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.download_fragment_downloading;
    }


    /**
     * initData runs on every resume, not once, so the adapter, the DownloadDB instance and the
     * handler registration are rebuilt each time the fragment comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        empty = mView.findViewById(R.id.empty);
        download_plistview_DownloadingFragment = mView.findViewById(R.id.download_plistview_DownloadingFragment);
        download_stop_DownloadingFragment = mView.findViewById(R.id.download_stop_DownloadingFragment);
        download_begin_DownloadingFragment = mView.findViewById(R.id.download_begin_DownloadingFragment);
        download_stop_DownloadingFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPaurseClickAction();
            }
        });
        download_begin_DownloadingFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allBeginDownloadAction();
            }
        });


    }

    /**
     * 全部开始下载
     */
    private void allBeginDownloadAction() {
        // getNetType is called again in each branch, so the type is re-read for every comparison.
        // Value 0 shows an informational dialog only, 2 asks for confirmation before resuming, 1
        // resumes straight away, and any other value does nothing.
        NetWorkUtils netWorkUtils = new NetWorkUtils(getContext());
        if (netWorkUtils.getNetType() == 0) {
            DialogManager.showMsgDialog(getContext(), getResources().getString(R.string.dialog_message_vedio),
                    getResources().getString(R.string.dialog_title_vedio), "确定");
        } else if (netWorkUtils.getNetType() == 2) {
            DialogManager.showNormalDialog(getActivity(),
                    getResources().getString(R.string.dialog_warnning_vedio), "提示", "取消", "确定",
                    new DialogManager.CustomDialogCloseListener() {

                        @Override
                        public void yesClick() {
                            beginDownloadAction();
                        }

                        @Override
                        public void noClick() {
                        }
                    });
        } else if (netWorkUtils.getNetType() == 1) {
            beginDownloadAction();
        }

    }


    /**
     * 循环添加任务列表 开始下载
     */
    private void beginDownloadAction() {
        // j defaults to 0, so when no row matches the executor's current task, the first row is
        // queued first.
        int j = 0;
        int size = downloadTaskListData.size();
        if (size > 0) {
            // The executor's current task is read once before the loop; if it is null, the
            // matching step is skipped and the flag is left unchanged.
            DownloadTask task = DownloadExcutor.getInstance(getContext()).task;
            for (int i = 0; i < size; i++) {
                CourseWare courseWare = downloadTaskListData.get(i);
                // Every row is marked with state 5 in the database before any download call, so
                // the adapter refresh below shows all rows in that state.
                downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID(), 5);
                if (task != null) {
                    DownloadExcutor.getInstance(getContext()).setFlag(true);
                    // When several rows match the current task's course id and course-ware id, the
                    // last match wins. For example, with rows [A, B, C] and the task matching B, j
                    // becomes 1, so B is queued first, then A and C.
                    if (task.getCourseId().equals(courseWare.getCourseId()) && task.getCourseWareId().equals(courseWare.getVideoID())) {
                        j = i;
                    }
                }
            }
            // Because j always lies between 0 and size-1, this holds whenever size is above zero.
            if (j < size) {
                AppConfig.getAppConfig(getContext()).download(downloadTaskListData.get(j), "");
                for (int i = 0; i < size; i++) {
                    if (i != j) {
                        AppConfig.getAppConfig(getContext()).download(downloadTaskListData.get(i), "");
                    }
                }
            }
            ceDownloadingAdapter.notifyDataSetChanged();
        }
        // The button states are flipped even when the list is empty, which makes pause-all
        // clickable and resume-all not.
        download_stop_DownloadingFragment.setClickable(true);
        download_begin_DownloadingFragment.setClickable(false);
        isAllPause = false;

    }

    /**
     * 全部暂停事件
     */
    private void allPaurseClickAction() {
        int size = downloadTaskListData.size();
        if (size > 0) {
            // Only the executor flag is cleared here; the local task variable is fetched but
            // nothing reads it.
            if (DownloadExcutor.getInstance(getContext()).task != null) {
                DownloadTask task = DownloadExcutor.getInstance(getContext()).task;

                DownloadExcutor.getInstance(getContext()).setFlag(false);
            }
            for (int i = 0; i < size; i++) {
                CourseWare courseWare = downloadTaskListData.get(i);
                // Each row is set to state 2, the same value updateUI checks to decide that
                // everything is paused.
                downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID(), 2);
            }
            ceDownloadingAdapter.notifyDataSetChanged();

        }
        download_stop_DownloadingFragment.setClickable(false);
        download_begin_DownloadingFragment.setClickable(true);
        isAllPause = true;
    }


    @Override
    public void initData() {


        // Registers this fragment's handler globally so other code can post messages that refresh
        // the list; onDestroy sets it back to null.
        AppContext.getInstance().setHandler(handler);
        userId = SharedPrefHelper.getInstance().getUserId();
        downloadDB = new DownloadDB(getContext());
        // Resets the stored download size to zero on every resume.
        SharedPrefHelper.getInstance().setDownloadSize(0L);

        // The list is created only once, so the instance survives repeated resumes while a new
        // adapter is wrapped around it each time.
        if (downloadTaskListData == null) {
            downloadTaskListData = new ArrayList<>();
        }

        // 为当前的adapter设置item点击事件
        ceDownloadingAdapter = new CEDownloadingAdapter(downloadTaskListData, getContext(), this);
        download_plistview_DownloadingFragment.setLayoutManager(new LinearLayoutManager(getContext()));
        ceDownloadingAdapter.setOnItemClickLitener(this);
        download_plistview_DownloadingFragment.setAdapter(ceDownloadingAdapter);
        // Loading must come after the adapter is attached, because getDownloadTaskData calls
        // notifyDataSetChanged on it and updateUI reads downloadDB.
        getDownloadTaskData();
    }


    /**
     * Any message, whatever its what or payload, only triggers a redraw of the main list from the
     * current downloadTaskListData.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ceDownloadingAdapter.notifyDataSetChanged();
        }

    };


    /**
     * 重新获取正在下载的任务数据
     */
    private void getDownloadTaskData() {
        /**
         * 加载正在下载的任务
         *
         * **/
        downloadTaskListData.clear();
        // The year list is stored as a JSON array string and parsed into YearInfo objects; each
        // entry produces one database query.
        yearInfoList = JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        for (int i = 0; i < yearInfoList.size(); i++) {
            // The query key is yearName followed directly by accountId, so yearName "2021" with
            // accountId "7" gives "20217".
            List<CourseWare> cwLst = downloadDB.findDownloadTaskCW(userId, yearInfoList.get(i).getYearName() + yearInfoList.get(i).getAccountId());
            for (int j = 0; j < cwLst.size(); j++) {
                String years = cwLst.get(j).getYears();
                // Appends the account id to each row's years value, so a row read with years
                // "2021" under account "7" carries "20217". updateState, findDownloadEntity and
                // getState later receive this combined value.
                cwLst.get(j).setYears(years + yearInfoList.get(i).getAccountId());
            }
            downloadTaskListData.addAll(cwLst);
        }
        // The empty view is shown when no rows remain. The adapter is only notified in the
        // non-empty branch, so rows removed by deleteCourse rely on the notify call there.
        if (downloadTaskListData.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            ceDownloadingAdapter.notifyDataSetChanged();
            empty.setVisibility(View.GONE);
        }

        updateUI();
    }

    @Override
    public void updateUI() {
        if (downloadTaskListData.size() > 0) {
            boolean is = true;
            for (int i = 0; i < downloadTaskListData.size(); i++) {
                CourseWare courseWare = downloadTaskListData.get(i);
                // Takes only the first entity found for the row's user, years, course and video;
                // the combined years key from getDownloadTaskData must match what is stored.
                CourseWare entity = (CourseWare) downloadDB.findDownloadEntity(userId, courseWare.getYears(), courseWare.getCourseId(), courseWare.getVideoID()).get(0);
                // One row with any status other than 2 is enough to treat the list as not all
                // paused; the loop still visits every row.
                if (entity.getStatus() != 2) {
                    is = false;
                }
            }
            if (is) {
                download_stop_DownloadingFragment.setClickable(false);
                download_begin_DownloadingFragment.setClickable(true);
                isAllPause = true;
            } else {
                download_stop_DownloadingFragment.setClickable(true);
                download_begin_DownloadingFragment.setClickable(false);
                isAllPause = false;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // 删除
        CourseWare clickedCourseWare = downloadTaskListData.get(position);
        CenterDialog centerDialog = new CenterDialog();
        DeleteDialog deleteDialog = new DeleteDialog();
        // The DeleteDialog built on the previous line is replaced by the one from getInstance,
        // which carries the prompt text.
        deleteDialog = DeleteDialog.getInstance("您好，确定删除此课件吗？");
        deleteDialog.setOnclickCancleListener(new DeleteDialog.OnclickCancleListener() {
            @Override
            public void onclickCancleListener(View view) {
                List<CourseWare> deleteCourseList = new ArrayList<>();
                deleteCourseList.add(clickedCourseWare);
                // The row is removed from the in-memory list before the database delete;
                // getDownloadTaskData then rebuilds the list from the database anyway.
                downloadTaskListData.remove(clickedCourseWare);
                deleteCourse(deleteCourseList);

            }
        });
        centerDialog.setFragment(deleteDialog);
        // The cast assumes the fragment's context is an AppCompatActivity, because the dialog is
        // shown through that activity's support fragment manager.
        centerDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
    }


    /**
     * 删除课程
     */
    private void deleteCourse(List<CourseWare> deleteCourseList) {
        deleteDB(deleteCourseList);
        ceDownloadingAdapter.notifyDataSetChanged();
        getDownloadTaskData();

    }

    /**
     * 删除课程
     */
    private void deleteDB(List<CourseWare> deleteCourseList) {
        //判断删除的list中是否有在下载的
        boolean isDelete = false;
        // Each row's state is read before deleteCourseWare removes its record; reading it
        // afterwards would lose the state-1 check. State 1 for any row sets isDelete.
        for (int i = 0; i < deleteCourseList.size(); i++) {
            CourseWare courseWare = deleteCourseList.get(i);
            int state = downloadDB.getState(userId, courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID());
            if (state == 1) {
                isDelete = true;
            }
            downloadDB.deleteCourseWare(userId, courseWare);
            // Removes the queued transfer for this video and course id in addition to the database
            // record.
            AppConfig.getAppConfig(getContext()).removeTask(courseWare.getVideoID(), courseWare.getCourseId());
        }
        // Rebuilds the remaining task list with the same per-year query and years rewrite as
        // getDownloadTaskData, to decide whether anything is left to download.
        List<CourseWare> downloadedTaskCoursewareData = new ArrayList<>();
        yearInfoList = JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
        for (int i = 0; i < yearInfoList.size(); i++) {
            List<CourseWare> cwLst = downloadDB.findDownloadTaskCW(userId, yearInfoList.get(i).getYearName() + yearInfoList.get(i).getAccountId());
            for (int j = 0; j < cwLst.size(); j++) {
                String years = cwLst.get(j).getYears();
                cwLst.get(j).setYears(years + yearInfoList.get(i).getAccountId());
            }
            downloadedTaskCoursewareData.addAll(cwLst);
        }
        // With no tasks left, the start marker is reset to 0 and the download task is stopped.
        if (downloadedTaskCoursewareData.size() <= 0) {
            AppContext.getInstance().isStart = 0;
            AppConfig.getAppConfig(getContext()).stopDownloadTask();
        }
        // When a deleted row had state 1, the start marker is reset and the next course-ware
        // download is requested. This can run right after the stop above when the list became
        // empty.
        if (isDelete) {
            AppContext.getInstance().isStart = 0;
            AppConfig.getAppConfig(getContext()).downloadNextCW();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.d("执行eventbus 释放");
        // Removes pending messages so nothing calls notifyDataSetChanged after destruction, and
        // clears the global reference held by AppContext.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            AppContext.getInstance().setHandler(null);
        }
    }


    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just this fragment, so it dims
        // everything behind the popup; the popup's dismiss listener resets it to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 编辑dialog
     **/
    public void showEditorDialog() {
        // Opening the editor with no rows only shows a toast, so the popup and its adapter are
        // never created for an empty list.
        if (downloadTaskListData.size() == 0) {
            ToastUtils.showToast("暂无下载任务");
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.download_dialog_editor, null);
        // A new PopupWindow and dialog adapter are created each time the editor opens; the pop
        // field always points at the latest one.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景透明
        setBackgroundAlpha(0.5f);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
        pop.setAnimationStyle(R.style.BootomAnimation);
        // 设置阴影
        LinearLayout rl3 = contentView.findViewById(R.id.rl2);
        ShadowDrawable.setShadowDrawable(rl3, Color.parseColor("#ffffff"), 0,
                Color.parseColor("#33c0c2c8"), 1, 0, -5);

        RelativeLayout close_rl = contentView.findViewById(R.id.close_rl);
        downloading_dialog_rcv = contentView.findViewById(R.id.download_dialog_rcv);
        // The dialog adapter is built from downloadTaskListData, and each row's isSelected flag is
        // the selection state read by the select-all and delete handlers below.
        ceDonwloadingDialogAdapter = new CEDonwloadingDialogAdapter(downloadTaskListData, getContext());
        // 设置点击监听
        ceDonwloadingDialogAdapter.setOnDialogClickListener(this);
        downloading_dialog_rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ce_download_divider));
        downloading_dialog_rcv.addItemDecoration(itemDecoration);
        downloading_dialog_rcv.setAdapter(ceDonwloadingDialogAdapter);

        // 全选
        download_dialog_allselect_ll = contentView.findViewById(R.id.download_dialog_allselect_ll);
        download_dialog_allselect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles on the current count. If every row is selected, all rows are
                // cleared. Otherwise, whether none or only some are selected, all rows are
                // selected. For example, with 3 rows and 1 selected, the tap selects all 3.
                int selectedCourseWareSize = CommenUtil.getSelectedCourseWareSize(downloadTaskListData);
                if (selectedCourseWareSize == downloadTaskListData.size()) {
                    for (int i = 0; i < downloadTaskListData.size(); i++) {
                        downloadTaskListData.get(i).isSelected = false;
                    }
                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));

                } else if (selectedCourseWareSize == 0) {
                    for (int i = 0; i < downloadTaskListData.size(); i++) {
                        downloadTaskListData.get(i).isSelected = true;
                    }
                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
                } else {
                    for (int i = 0; i < downloadTaskListData.size(); i++) {
                        downloadTaskListData.get(i).isSelected = true;
                    }
                    download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
                    download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
                    download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
                }
                ceDonwloadingDialogAdapter.notifyDataSetChanged();
            }
        });

        //删除
        download_dialog_delete_ll = contentView.findViewById(R.id.download_dialog_delete_ll);
        download_dialog_delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the rows flagged isSelected; with none selected, the tap does nothing
                // and no confirmation is shown.
                List<CourseWare> deleteCourseList = new ArrayList<>();
                for (int i = 0; i < downloadTaskListData.size(); i++) {
                    if (downloadTaskListData.get(i).isSelected) {
                        deleteCourseList.add(downloadTaskListData.get(i));
                    }
                }
                if (deleteCourseList.size() > 0) {
                    CenterDialog centerDialog = new CenterDialog();
                    DeleteDialog deleteDialog = new DeleteDialog();
                    deleteDialog = DeleteDialog.getInstance("您好，确定删除此课件吗？");
                    deleteDialog.setOnclickCancleListener(new DeleteDialog.OnclickCancleListener() {
                        @Override
                        public void onclickCancleListener(View view) {
                            // deleteCourse reloads downloadTaskListData from the database, so the
                            // dialog adapter is notified afterwards, and the popup closes once no
                            // rows remain.
                            deleteCourse(deleteCourseList);
                            ceDonwloadingDialogAdapter.notifyDataSetChanged();
                            if (downloadTaskListData.size() == 0) {
                                pop.dismiss();
                            }
                        }
                    });
                    centerDialog.setFragment(deleteDialog);
                    centerDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CenterDialog");
                }
            }
        });
        // These views are looked up after the click listeners are set up, but before any of those
        // listeners can run, so the handlers can use them.
        download_dialog_allselect_biv = contentView.findViewById(R.id.download_dialog_allselect_biv);
        download_dialog_delete_biv = contentView.findViewById(R.id.download_dialog_delete_biv);
        download_dialog_delete_btv = contentView.findViewById(R.id.download_dialog_delete_btv);

        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        contentView.measure(0, 0);
        // The popup is anchored to the main list at the bottom of the screen; the dismiss listener
        // set next restores the window alpha to 1.
        pop.showAtLocation(download_plistview_DownloadingFragment, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Sets the initial icons from any isSelected flags still left on the rows. All selected
        // shows the chosen select-all icon with the active delete style; none selected shows the
        // idle icons and grey text; a partial selection keeps select-all idle but makes delete
        // active.
        int selectedCourseWareSize = CommenUtil.getSelectedCourseWareSize(downloadTaskListData);
        if (selectedCourseWareSize == downloadTaskListData.size()) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        } else if (selectedCourseWareSize == 0) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));
        } else {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        }
    }


    @Override
    public void onDialogClick(int position) {
        // Flips the tapped row's isSelected flag, then recolours the icons with the same three-way
        // rule used when the popup opens.
        if (downloadTaskListData.get(position).isSelected) {
            downloadTaskListData.get(position).isSelected = false;
        } else {
            downloadTaskListData.get(position).isSelected = true;
        }
        int selectedCourseWareSize = CommenUtil.getSelectedCourseWareSize(downloadTaskListData);
        if (selectedCourseWareSize == downloadTaskListData.size()) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_btn_choose);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        } else if (selectedCourseWareSize == 0) {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.download_dialog_delete);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.c8D8));
        } else {
            download_dialog_allselect_biv.setBackgroundResource(R.drawable.myclass_play_select);
            download_dialog_delete_biv.setBackgroundResource(R.drawable.btn_alldelete_nor);
            download_dialog_delete_btv.setTextColor(getResources().getColor(R.color.cF35));
        }
        ceDonwloadingDialogAdapter.notifyDataSetChanged();
    }
}
