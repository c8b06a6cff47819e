/*
 * Shows a list of course-ware download tasks, styling each row from the status stored in
 * DownloadDB for the current user, and lets a tap on a row pause or start that task.
 * onBindViewHolder re-reads each row's record from the database instead of using the passed-in
 * list, picks the waiting, paused, downloading or failed panel by status number, and wires the
 * delete and content taps. A content tap goes through checkDownState, which writes the new status
 * and refreshes the whole list. When the tap starts a task, CheckSettingDownload first checks the
 * network, then hands the task to AppConfig. Every bind and every tap also calls
 * updateActivityStateInteface.updateUI on the host.
 */
package com.allenex.lib.download_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.DownloadExcutor;
import com.allenex.lib.download_module.R;
import com.allenex.lib.download_module.UpdateActivityStateInteface;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppConfig;
import com.allenex.lib.download_module.utils.DialogManager;
import com.allenex.lib.download_module.utils.DownloadProgressView;
import com.allenex.lib.download_module.utils.NetWorkUtils;
import com.allenex.lib.download_module.utils.SharedPrefHelper;

import java.util.List;

public class CEDownloadingAdapter extends RecyclerView.Adapter<CEDownloadingAdapter.MyHolder>{

    /**
     * Held by reference, so row positions index straight into the caller's list, and any later
     * change to that list must be followed by a notify call to keep the rows in step.
     */
    private List<CourseWare> downloadTasklist;
    private Context context;
    /**
     * Called with the row position on a delete tap, without a null check, so it must be set before
     * any delete tap.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Read on every bind for the row's status and written on every status change made by a tap.
     */
    private DownloadDB downloadDB;
    /**
     * Host callback, run after each bind and after each row tap.
     */
    private UpdateActivityStateInteface updateActivityStateInteface;

    public CEDownloadingAdapter(List<CourseWare> downloadTasklist, Context context, UpdateActivityStateInteface updateActivityStateInteface) {
        this.downloadTasklist = downloadTasklist;
        this.context = context;
        this.downloadDB = new DownloadDB(context);
        this.updateActivityStateInteface = updateActivityStateInteface;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Caches the row's panels; onBindViewHolder sets the visibility of the waiting, paused,
     * downloading and failed panels on each bind, so a recycled holder does not keep another row's
     * panel.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_pause; //暂停
        DownloadProgressView dpv_pause;
        LinearLayout ll_downloading; //下载中
        BaseTextView tv_downloading;
        BaseTextView downloadspeed;
        DownloadProgressView dpv_downloading;
        LinearLayout ll_waiting; //等待中
        LinearLayout ll_fail; //下载失败
        RelativeLayout rl_content; //修改state，页面更新回调
        LinearLayout ll_delete; //删除课件

        TextView name_tv;

        public MyHolder(View v) {
            super(v);
            ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            ll_pause = (LinearLayout) v.findViewById(R.id.ll_pause);
            dpv_pause = (DownloadProgressView) v.findViewById(R.id.dpv_pause);
            ll_downloading = (LinearLayout) v.findViewById(R.id.ll_downloading);
            tv_downloading = (BaseTextView) v.findViewById(R.id.tv_downloading);
            downloadspeed = (BaseTextView) v.findViewById(R.id.downloadspeed);
            dpv_downloading = (DownloadProgressView) v.findViewById(R.id.dpv_downloading);
            ll_waiting = (LinearLayout) v.findViewById(R.id.ll_waiting);
            ll_fail = (LinearLayout) v.findViewById(R.id.ll_fail);
            rl_content = (RelativeLayout) v.findViewById(R.id.rl_content);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied and
        // the RecyclerView falls back to default ones.
        View v = LayoutInflater.from(this.context).inflate(R.layout.ce_download_fragment_downloading_item,null);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    /**
     * Starts cw only if the network allows it. With no network it shows a toast and leaves the
     * status alone. On mobile data it asks first, unless the saved setting allows downloads off
     * Wi-Fi, and on Wi-Fi it starts at once. Any other network type does nothing. Starting always
     * writes status 5, refreshes the list and then calls AppConfig download, so the rebound row
     * shows the waiting panel.
     */
    private void CheckSettingDownload(final CourseWare cw) {
        boolean isNoWifiPlay = SharedPrefHelper.getInstance().getIsNoWifiDowanloadAndPlay();
        NetWorkUtils netWorkUtils = new NetWorkUtils(context);
        // getNetType is called again for each branch, so each check uses a fresh reading rather
        // than one snapshot.
        if (netWorkUtils.getNetType() == 0) { // 无网络
            ToastUtils.showToast("网络异常");
            return;
        } else if (netWorkUtils.getNetType() == 2) { // 移动网络
            if (!isNoWifiPlay) {
                // The cast requires context to be an Activity on this path; any other Context
                // throws ClassCastException. Cancelling the dialog leaves the status and the list
                // untouched.
                DialogManager.showNormalDialog((Activity) context, context.getResources().getString(R.string.dialog_warnning_vedio), "提示", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                    @Override
                    public void yesClick() {
                        downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), cw.getCourseId(), cw.getYears(), cw.getVideoID(), 5);
                        notifyDataSetChanged();
                        AppConfig.getAppConfig(context).download(cw, "");
                    }

                    @Override
                    public void noClick() {
                    }
                });
            } else {
                downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), cw.getCourseId(), cw.getYears(), cw.getVideoID(), 5);
                notifyDataSetChanged();
                AppConfig.getAppConfig(context).download(cw, "");
            }
        } else if (netWorkUtils.getNetType() == 1) { // WiFi
            downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), cw.getCourseId(), cw.getYears(), cw.getVideoID(), 5);
            notifyDataSetChanged();
            AppConfig.getAppConfig(context).download(cw, "");
        }
    }

    /**
     * Toggles a task by its stored status, not the row's cached one. Status 1 stops the executor
     * and stores 2. Status 5 stores 2, but stops the executor only when its current task has the
     * same video id and course id, so pausing a queued item leaves a different running download
     * alone. Statuses 0, 2 and 3 try to start through CheckSettingDownload, while 4, 6 and any
     * other value change nothing. For example, a row stored as 3 and tapped on Wi-Fi becomes 5 and
     * is handed to AppConfig.
     */
    private void checkDownState(CourseWare courseWare) {
        int state = downloadDB.getState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID());
        if (state == 1) {
            // setFlag(false) is the only call in this branch that acts on the running executor;
            // status 2 is stored afterwards and the list is rebound.
            DownloadExcutor.getInstance(context).setFlag(false);
            downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID(), 2);
            notifyDataSetChanged();

        } else if (state == 5) {
            downloadDB.updateState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID(), 2);
            notifyDataSetChanged();
            // The null check keeps the id comparison from running when the executor has no current
            // task.
            if (DownloadExcutor.getInstance(context).task != null) {
                if (DownloadExcutor.getInstance(context).task.getCourseWareId().equals(courseWare.getVideoID()) &&
                        DownloadExcutor.getInstance(context).task.getCourseId().equals(courseWare.getCourseId())) {
                    DownloadExcutor.getInstance(context).setFlag(false);
                }
            }
        } else if (state == 2 || state == 3 || state == 0) {
            CheckSettingDownload(courseWare);

        }
        // Runs after every branch, including the no-network return inside CheckSettingDownload. It
        // also runs before the user answers the mobile-data dialog; a later yes calls
        // notifyDataSetChanged, and the binds that follow call updateUI again.
        updateActivityStateInteface.updateUI();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // 删除条目
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        // 切换下载状态
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseWare courseWare = downloadTasklist.get(position);
                checkDownState(courseWare);
            }
        });

        holder.name_tv.setText(downloadTasklist.get(position).getVideoName());
        SharedPrefHelper sharedPrefHelper= SharedPrefHelper.getInstance();
        // The arguments go in the order userId, years, courseId, videoID, unlike the courseId,
        // years order used by getState and updateState. Only the first record found is used. If
        // none is found, the name is still set, but the panels stay as the recycled holder last
        // left them.
        List<CourseWare> courseWareList = downloadDB.findDownloadEntity(
                sharedPrefHelper.getUserId(),
                downloadTasklist.get(position).getYears(),
                downloadTasklist.get(position).getCourseId(),
                downloadTasklist.get(position).getVideoID()); //根据课程id和备考年份获取所有
        if (courseWareList.size()>0){
            CourseWare module =courseWareList.get(0);
            int states=module.getStatus();
                Log.e("1111", states + "");
                if (states ==1) { // 下载中
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.VISIBLE);
                    holder.tv_downloading.setText("下载中");
                    holder.ll_fail.setVisibility(View.GONE);
                    int percent= module.getPercent();
                    // A percent above 100 is shown as 0, so 130 gives an empty bar; any value up
                    // to 100, including a negative one, is passed through unchanged.
                    int p=percent<=100?percent:0;
                    holder.dpv_downloading.setProgress(p);
                    // The speed comes from one shared preference value with no row key, so every
                    // row in status 1 shows the same figure.
                    long speed = sharedPrefHelper.getDownloadSize();
                    // Integer division by 1024 picks the unit and truncates. For example, 900
                    // gives b=0 and "900B/s"; 5000 gives b=4 and "4KB/s"; 3,500,000 gives b=3417,
                    // then m=3 and "3MB/s".
                    long b=speed/1024;
                    if (b <= 0){
                        holder.downloadspeed.setText(speed + "B/s");
                    }else if(b>0 && b<1024){
                        holder.downloadspeed.setText(b + "KB/s");
                    }else {
                        long m=b/1024;
                        holder.downloadspeed.setText(m + "MB/s");
                    }
                }else if (states ==2) { // 暂停
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.VISIBLE);
                    holder.ll_downloading.setVisibility(View.GONE);
                    holder.ll_fail.setVisibility(View.GONE);
                    int percent= module.getPercent();
                    int p=percent<=100?percent:0;
                    holder.dpv_pause.setProgress(p);
                }else if (states ==3) { // 失败状态
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.GONE);
                    holder.ll_fail.setVisibility(View.VISIBLE);
                }else if (states ==4) { // 下载完成 继续显示进度
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.VISIBLE);
                    holder.tv_downloading.setText("已完成");
                    holder.ll_fail.setVisibility(View.GONE);
                    int percent= module.getPercent();
                    int p=percent<=100?percent:0;
                    holder.dpv_downloading.setProgress(p);
                }else if (states ==5) { // 等待状态
                    holder.ll_waiting.setVisibility(View.VISIBLE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.GONE);
                    holder.ll_fail.setVisibility(View.GONE);
                }else if (states ==6) { // 下载课程失败
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.GONE);
                    holder.ll_fail.setVisibility(View.VISIBLE);
                }else{
                    holder.ll_waiting.setVisibility(View.GONE);
                    holder.ll_pause.setVisibility(View.GONE);
                    holder.ll_downloading.setVisibility(View.VISIBLE);
                    holder.tv_downloading.setText("已完成");
                    holder.ll_fail.setVisibility(View.GONE);
                    int percent= module.getPercent();
                    int p=percent<=100?percent:0;
                    holder.dpv_downloading.setProgress(p);
                }
            }

        // Called on every bind, so the host's updateUI runs once for each row drawn, not once per
        // list refresh.
        updateActivityStateInteface.updateUI();
    }

    @Override
    public int getItemCount() {
        return downloadTasklist.size();
    }

}
