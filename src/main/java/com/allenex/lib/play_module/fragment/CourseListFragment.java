/*
 * Shows a course's list of video courseware in the player screen, along with an overall
 * study-progress percentage, course details and a remaining-requirement message, and routes list
 * taps back to the hosting ExoPlayerActivity. The activity pushes data in through
 * setCourseListData, refreshStudyTime, setCourseInfo and setErrorMsg. The list adapter and
 * AppContext post Messages to the shared handler, which either switches the playing video, offers
 * offline playback, or redraws the list. arrayList is the single backing list shared by the
 * adapter and the handler, so message indexes refer to its positions.
 */
package com.allenex.lib.play_module.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.LogUtils;
import com.allenex.app.core.util.NetworkUtil;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.DownloadTask;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.adapter.CourseListAdapter;
import com.allenex.lib.play_module.bean.YearInfo;
import com.allenex.lib.play_module.db.CourseWareDB;
import com.allenex.lib.play_module.db.DownloadDB;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.StringUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CourseListFragment extends BaseEmptyViewFragment {

    private CourseListAdapter courseListAdapter;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter and
     * the handler's arg1 indexes always see the current courseware.
     */
    private List<CourseWare> arrayList = new ArrayList<>();
    private List<DownloadTask> datas = new ArrayList<>();

    private ListView listView;
    private RelativeLayout relativeLayout_loadingBody;
    private LinearLayout linearLayout_loading;
    private LinearLayout linearLayout_error;

    private BaseTextView play_tv_name_exoPlayer, play_tv_teacher_exoPlayer, play_tv_credit_exoPlayer, play_tv_creditType_exoPlayer, play_tv_progress_exoPlayer, play_tv_error_exoPlayer, play_tv_errorTime_exoPlayer, play_tv_error_msg;
    private LinearLayout play_ll_coursedetail, play_ll_errorMsg_exoPlayer;
    private BaseImageView play_iv_refreshErrorTime_exoPlayer;

    private YearInfo currentYear;
    private CourseWareDB courseWareDB;
    private ExoPlayerActivity playActivity;
    private DownloadDB db;

    @Override
    public int getLayoutId() {
        return R.layout.play_courselist_fragment;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        listView = mView.findViewById(R.id.courselist_fragment_lv);
        relativeLayout_loadingBody = mView.findViewById(R.id.courselist_fragment_loading_body_rl);
        linearLayout_loading = mView.findViewById(R.id.courselist_fragment_loading_body_ll);
        linearLayout_error = mView.findViewById(R.id.courselist_fragment_error_body_rl);
        play_tv_name_exoPlayer = mView.findViewById(R.id.play_tv_name_exoPlayer);
        play_tv_teacher_exoPlayer = mView.findViewById(R.id.play_tv_teacher_exoPlayer);
        play_tv_credit_exoPlayer = mView.findViewById(R.id.play_tv_credit_exoPlayer);
        play_tv_creditType_exoPlayer = mView.findViewById(R.id.play_tv_creditType_exoPlayer);
        play_ll_coursedetail = mView.findViewById(R.id.play_ll_coursedetail);
        play_tv_progress_exoPlayer = mView.findViewById(R.id.play_tv_progress_exoPlayer);
        play_tv_error_exoPlayer = mView.findViewById(R.id.play_tv_error_exoPlayer);
        play_ll_errorMsg_exoPlayer = mView.findViewById(R.id.play_ll_errorMsg_exoPlayer);
        play_tv_errorTime_exoPlayer = mView.findViewById(R.id.play_tv_errorTime_exoPlayer);
        play_iv_refreshErrorTime_exoPlayer = mView.findViewById(R.id.play_iv_refreshErrorTime_exoPlayer);
        play_tv_error_msg = mView.findViewById(R.id.play_tv_error_msg);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Registers the handler globally so code elsewhere can post list messages; onDestroy
        // clears this registration.
        AppContext.getInstance().setHandler(handler);
        // Current year comes from JSON in shared preferences; refreshStudyTime later uses its year
        // name for the database lookup.
        currentYear = JSON.parseObject(BaseSp.getInstance().getCurYear(), YearInfo.class);

        arrayList = new ArrayList<>();

        // The cast ties this fragment to ExoPlayerActivity; every playback action below goes
        // through this reference.
        playActivity = (ExoPlayerActivity) getActivity();

        db = new DownloadDB(playActivity);

        courseWareDB = new CourseWareDB(playActivity);

        ButtonUtils.setClickListener(play_ll_coursedetail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playActivity.showCourseInfo();
            }
        });
    }

    /**
     * 获取课件列表并设置数据
     */
    public void setCourseListData(List<CourseWare> list, String courseId, String pId) {

        // The loading view is only non-null after initView, so data arriving before the view
        // exists is ignored.
        if (relativeLayout_loadingBody != null) {
            relativeLayout_loadingBody.setVisibility(View.GONE);
            if (arrayList.size() > 0) {
                arrayList.clear();
            }
            arrayList.addAll(list);

            courseListAdapter = new CourseListAdapter(arrayList, playActivity, handler);

            // index stays -1 when no item matches the playing courseware, so no row is
            // highlighted.
            int duration = 0, progress = 0;
            int index = -1;
            for (int j = 0; j < list.size(); j++) {
                duration += Integer.parseInt(list.get(j).getVideoLen());
                if (!StringUtil.isEmpty(list.get(j).getEffectiveStudyTime()))
                    progress += list.get(j).getEffectiveStudyTime().endsWith("000") ? Integer.parseInt(list.get(j).getEffectiveStudyTime()) / 1000 : Integer.parseInt(list.get(j).getEffectiveStudyTime());
                if (list.get(j).getVideoID().equals(playActivity.getPlayingCW().getVideoID()))
                    index = j;
            }

            NumberFormat fmt = NumberFormat.getPercentInstance();
            fmt.setMinimumFractionDigits(0);

            // Progress is capped at the total length so the label never goes above 100%.
            if (progress >= duration)
                progress = duration;

            // E.g. progress 450 of duration 600 gives 0.75, which the percent formatter shows as
            // "75%". If both are 0 the result is NaN, the check below fails, and the label is left
            // unchanged.
            double pros = (double) progress / duration;
            if (pros >= 0)
                play_tv_progress_exoPlayer.setText(fmt.format(pros));

            // The play position is set on the new adapter before it is attached, so the first draw
            // already highlights the playing row.
            setPlayPosition(index);
            listView.setAdapter(courseListAdapter);
        }

    }

    /**
     * Reached from a long-press message. It reads the saved download percentage for this user,
     * course, year and video. Only a percentage from 80 up to below 100 pauses playback and asks
     * whether to watch offline or online.
     */
    private void onLongClickCheckDownload(final CourseWare courseWare) {

        db.getState(BaseSp.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID());
        int percent = db.getPercent(BaseSp.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID());

        if (percent >= 80 && percent < 100) {
            playActivity.pauseVideo();
            DialogManager.showNormalDialog(playActivity, "该视频可离线观看，是否进行离线观看？", "", "在线观看", "离线观看", new DialogManager.CustomDialogCloseListener() {

                @Override
                public void yesClick() {

                    // If the chosen video is the one already loaded and it is playing from local
                    // storage, playback simply resumes. Otherwise the video is restarted from
                    // local storage.
                    if (playActivity.getPlayingCW().getVideoID().equals(courseWare.getVideoID())) {
                        if (playActivity.isPlayLocalNow) {
                            playActivity.startVideo();
                        } else {
                            playActivity.setIsPlayFromLocal(true);
                            playActivity.startPlayVideo(courseWare);
                        }
                    } else {
                        playActivity.setIsPlayFromLocal(true);
                        playActivity.startPlayVideo(courseWare);
                    }
                    Toast.makeText(playActivity, "离线观看", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void noClick() {

                    if (NetworkUtil.isNetworkAvailable(playActivity)) {

                        // For online playback, a video that is loaded but playing locally is
                        // restarted so it streams, while one already streaming just resumes.
                        // Without a network only a message dialog is shown.
                        if (playActivity.getPlayingCW().getVideoID().equals(courseWare.getVideoID())) {
                            if (playActivity.isPlayLocalNow) {
                                playActivity.startPlayVideo(courseWare);
                            } else {
                                playActivity.startVideo();
                            }
                        } else {
                            playActivity.startPlayVideo(courseWare);
                        }
                    } else {
                        DialogManager.showMsgDialog(getActivity(), getResources().getString(R.string.dialog_message_vedio), getResources().getString(R.string.dialog_title_vedio), "确定");
                    }

                }
            });

        }
    }

    /**
     * Safe to call before any data arrives, because it does nothing until the adapter exists.
     */
    public void setPlayPosition(int position) {
        if (courseListAdapter != null)
            courseListAdapter.setPlayPotision(position);
    }

    /**
     * Reloads one video's effective study time from the local database into arrayList, then
     * recomputes the overall percentage the same way setCourseListData does. If no record is
     * found, both totals stay 0, so the label keeps its old text, but the list is still redrawn.
     */
    public void refreshStudyTime(String videoID) {

        CourseWare cw = courseWareDB.find(BaseSp.getInstance().getUserId(), playActivity.getPlayingCW().getCourseId(), videoID, currentYear.getYearName(), BaseSp.getInstance().getAccountId());

        int duration = 0, progress = 0;
        if (cw != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getVideoID().equals(videoID)) {
                    arrayList.get(i).setEffectiveStudyTime(cw.getEffectiveStudyTime());
                }

                duration += Integer.parseInt(arrayList.get(i).getVideoLen());
                if (!StringUtil.isEmpty(arrayList.get(i).getEffectiveStudyTime()))
                    progress += arrayList.get(i).getEffectiveStudyTime().endsWith("000") ? Integer.parseInt(arrayList.get(i).getEffectiveStudyTime()) / 1000 : Integer.parseInt(arrayList.get(i).getEffectiveStudyTime());
            }
        }

        NumberFormat fmt = NumberFormat.getPercentInstance();
        fmt.setMinimumFractionDigits(0);

        if (progress >= duration)
            progress = duration;

        double pros = (double) progress / duration;
        if (pros >= 0)
            play_tv_progress_exoPlayer.setText(fmt.format(pros));

        notifyPlayStatusChange();
    }

    public void setCourseInfo(Course course) {
        play_tv_name_exoPlayer.setText(course.getCwName());
        play_tv_teacher_exoPlayer.setText(course.getCourseTeacher());
        play_tv_credit_exoPlayer.setText(course.getCourseCredit());
        // The credit-type setting chooses the unit label: codes "1" to "4" map to four labels, and
        // any other value falls back to the same label as "1".
        play_tv_creditType_exoPlayer.setText(BaseSp.getInstance().getCreditType().equals("1") ? "学分" : BaseSp.getInstance().getCreditType().equals("2") ? "课时" : BaseSp.getInstance().getCreditType().equals("3") ? "小时" : BaseSp.getInstance().getCreditType().equals("4") ? "学时" : "学分");
    }

    /**
     * Hides the progress label and shows how much is still required. Type 1 treats data as seconds
     * of study left, and any other type shows data as a count. The refresh icon asks the activity
     * to fetch the requirement again.
     */
    public void setErrorMsg(int data, int type) {
        play_tv_progress_exoPlayer.setVisibility(View.GONE);
        play_tv_error_exoPlayer.setVisibility(View.VISIBLE);
        play_ll_errorMsg_exoPlayer.setVisibility(View.VISIBLE);
        if (type == 1) {
            play_tv_error_msg.setText("距离完成学分上传仍需学习：");
            if (data > 0) {
                int h = data / 60 / 60;
                int m = data % 3600 / 60;
                int s = data % 3600 % 60;

                // Leftover seconds round the minutes up, carrying into hours. E.g. 3725 gives 1h
                // 2m 5s, shown as 1 hour 3 minutes. 3599 gives 0h 59m 59s, which becomes 1 hour 0
                // minutes and is shown as hours only.
                if (s > 0) {
                    m += 1;
                    if (m >= 60) {
                        h += 1;
                        m = 0;
                    }
                }


                play_tv_errorTime_exoPlayer.setText(h > 0 && m > 0 ? h + "小时" + m + "分钟" : h > 0 && m <= 0 ? h + "小时" : m + "分钟");
            } else {
                play_tv_errorTime_exoPlayer.setText("0分钟");
            }
        } else {
            play_tv_error_msg.setText("距离完成学分上传仍需验证：");
            play_tv_errorTime_exoPlayer.setText(data + " 次");
        }
        ButtonUtils.setClickListener(play_iv_refreshErrorTime_exoPlayer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playActivity.getSuperviseInfo();
            }
        });
    }

    public void notifyPlayStatusChange() {
        if (courseListAdapter != null)
            courseListAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the loading indicator for the error body when the list could not be loaded.
     */
    public void setLoadDataError() {
        linearLayout_loading.setVisibility(View.GONE);
        linearLayout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Message contract: what 1 plays the item at index arg1, what 2 runs the offline-download
     * check for item arg1, and any other value only redraws the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                final CourseWare cw = arrayList.get(msg.arg1);

                // The downloaded check keys the year with the account ID appended. Playback is
                // refused only when there is both no network and no download.
                boolean isDownloaded = db.CheckIsDownloaded(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears()+BaseSp.getInstance().getAccountId(), cw.getVideoID());
                if (!NetworkUtil.isNetworkAvailable(playActivity) && !isDownloaded) {
                    playActivity.pauseVideo();
                    DialogManager.showMsgDialog(getActivity(), getResources().getString(R.string.dialog_message_vedio), getResources().getString(R.string.dialog_title_vedio), "确定");
                } else {
                    courseListAdapter.setPlayPotision(msg.arg1);
                    // When the screen-projection setting is on, the video is sent to the
                    // activity's projection path instead of the local player.
                    if (BaseSp.getInstance().ProjectionScreen()) {
                        playActivity.tpPlayVideo(cw);
                    } else{
                        playActivity.playVedio(cw);
                    }
                    notifyPlayStatusChange();
                    LogUtils.d("通知切换视频");
                }
            } else if (msg.what == 2){
                onLongClickCheckDownload(arrayList.get(msg.arg1));
            } else {
                notifyPlayStatusChange();
            }
        }
    };

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pending messages are dropped and the global registration is cleared, so no message
        // reaches this fragment after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//如果id=null则清除所有消息和任务。
            AppContext.getInstance().setHandler(null);
        }

        courseListAdapter = null;
        playActivity = null;
        courseWareDB = null;
        db = null;
    }
}
