/*
 * Binds a list of course videos to list rows, showing each one's study progress, whether it is
 * playing, and its download state, and turns row taps into Handler messages and download actions.
 * getView reads study time through checkStudyTime from CourseWareDB, and download state and
 * percent from DownloadDB. Tapping a download control runs checkDownState, which writes a new
 * state to DownloadDB or starts a download through CheckSettingDownload, then calls
 * notifyDataSetChanged so getView redraws the row from the stored state. Which row counts as
 * playing is set from outside through setPlayPotision, and the activity passed in also supplies
 * the current playing item.
 */
package com.allenex.lib.play_module.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.download_module.DownloadExcutor;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.AppConfig;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.db.CourseWareDB;
import com.allenex.lib.play_module.db.DownloadDB;
import com.allenex.lib.play_module.subtitle.widget.SubtitleView;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.DownloadProgressView;
import com.allenex.lib.play_module.utils.NetWorkUtils;
import com.allenex.lib.play_module.widget.VoisePlayingIcon;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表适配器
 */

public class CourseListAdapter extends BaseAdapter {

    /**
     * Rows are read by index from this list on every bind, and click handlers read it again at
     * click time; a null list counts as zero rows.
     */
    private List<CourseWare> arrayList;
    private ExoPlayerActivity context;
    /**
     * Row index shown as playing; -1 matches no row, so nothing is highlighted until
     * setPlayPotision is called.
     */
    private int playPotision = -1;
    /**
     * Receives row taps: what 1 with the row position in arg1 for a tap, what 2 for a long press
     * on the name.
     */
    private Handler handler;
    /**
     * Per-video download state and percent; getView reads them, and checkDownState and
     * CheckSettingDownload write them.
     */
    private DownloadDB db;
    private CourseWareDB courseWareDB;
    /**
     * Replaced by a new SubtitleView on each tap of the download status image; only that click
     * handler writes it.
     */
    private SubtitleView media_subtitle;

    /**
     * The activity serves as the inflater context, the source of resources and of the playing
     * item, and the context for both database helpers opened here.
     */
    public CourseListAdapter(List<CourseWare> list, ExoPlayerActivity context, Handler handler) {
        this.arrayList = list;
        this.context = context;
        this.handler = handler;
        db = new DownloadDB(context);
        courseWareDB = new CourseWareDB(context);
    }

    @Override
    public int getCount() {
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row; the adapter's own code reads arrayList directly instead of
        // going through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id follows the row index, not the video, if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder = null;
        // Child views are looked up only for a freshly inflated row; a recycled convertView reuses
        // the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.play_couselist_item, parent, false);
            myViewHolder = new ViewHolder();
            myViewHolder.imageView_download_status = (ImageView) convertView
                    .findViewById(R.id.play_courselist_item_downloadStatus_img);
            myViewHolder.ll_body = (LinearLayout) convertView.findViewById(R.id.play_courselist_body);
            myViewHolder.textView_progress = (TextView) convertView
                    .findViewById(R.id.play_courselist_item_downloadprogress_tv);

            myViewHolder.textView_courseName = (TextView) convertView.findViewById(R.id.play_courselist_item_courseName);
            myViewHolder.textView_learnTime = (TextView) convertView.findViewById(R.id.play_courselist_item_learnTime);
            myViewHolder.imageView_play = (VoisePlayingIcon) convertView
                    .findViewById(R.id.play_courselist_item_leftImg);
            myViewHolder.downloading = (DownloadProgressView) convertView.findViewById(R.id.play_courselist_dpv_downloading);
            myViewHolder.pause = (BaseImageView) convertView.findViewById(R.id.play_courselist_dpv_pause);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }

        //时间检查
        checkStudyTime(arrayList.get(position), myViewHolder.textView_learnTime);
        //text
        myViewHolder.textView_courseName.setText(arrayList.get(position).getVideoName());

        //是否正在播放
        if (context.getPlayingCW() != null && position == playPotision) {
            // Reached only when the activity has a playing item and this row equals playPotision;
            // the icon animation starts and the name takes the highlight color.
            myViewHolder.imageView_play.setVisibility(View.VISIBLE);


            myViewHolder.imageView_play.start();
            myViewHolder.textView_courseName.setTextColor(context.getResources().getColor(R.color.c1C5D));


        } else {

            // A recycled row may still carry the animation and color from another position, so
            // both are reset here.
            myViewHolder.imageView_play.stop();
            myViewHolder.imageView_play.setVisibility(View.GONE);
            myViewHolder.textView_courseName.setTextColor(context.getResources().getColor(R.color.c1D1E));
        }

        // Listeners are set again on every bind because recycled views keep the previous row's
        // listeners; each captures this call's position.
        myViewHolder.imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon, the name and the row body all send the same what 1 message with the
                // row in arg1.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);


            }
        });

        myViewHolder.textView_courseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        myViewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        // Returning true consumes the long press, so the name's click listener does not also fire
        // for it.
        myViewHolder.textView_courseName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.arg1 = position;
                handler.sendMessage(msg);
                return true;
            }
        });

        CourseWare cw = arrayList.get(position);
        // Download rows are keyed by user id, course id, the years value joined with the account
        // id, and video id; checkDownState and CheckSettingDownload use the same key, so all must
        // change together.
        int percent = db
                .getPercent(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                        cw.getVideoID());
        int state = db
                .getState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                        cw.getVideoID());
        // The percent label is hidden on every bind; states 1 and 2 update its text but this
        // method never makes it visible.
        myViewHolder.textView_progress.setVisibility(View.INVISIBLE);
        // State 4 shows exo_ico_done, 1 the progress view with percent, 2 the pause view, 5
        // exo_ico_waiting, 3 exo_ico_fail, and any other value, 0 included, btn_download_nor; each
        // branch sets all three views so a recycled row keeps nothing from its earlier state.
        if (state == 4) {
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
            myViewHolder.imageView_download_status.setVisibility(View.VISIBLE);
            myViewHolder.imageView_download_status.setImageResource(R.mipmap.exo_ico_done);
        } else if (state == 1) {
            myViewHolder.imageView_download_status.setVisibility(View.GONE);
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.VISIBLE);
            myViewHolder.textView_progress.setText(percent + "%");
            myViewHolder.downloading.setProgress(percent);
        } else if (state == 2) {
            myViewHolder.imageView_download_status.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
            myViewHolder.pause.setVisibility(View.VISIBLE);
            myViewHolder.textView_progress.setText(percent + "%");
        } else if (state == 5) {
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
            myViewHolder.imageView_download_status.setVisibility(View.VISIBLE);
            myViewHolder.imageView_download_status.setImageResource(R.mipmap.exo_ico_waiting);
        } else if (state == 3) {
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
            myViewHolder.imageView_download_status.setVisibility(View.VISIBLE);
            myViewHolder.imageView_download_status.setImageResource(R.mipmap.exo_ico_fail);
        } else {
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
            myViewHolder.imageView_download_status.setVisibility(View.VISIBLE);
            myViewHolder.imageView_download_status.setImageResource(R.mipmap.btn_download_nor);
        }

        //判断是否是人证或学证检测
        BaseSp baseSp = BaseSp.getInstance();
        // Must come after the state branches, which set views VISIBLE: if either face-check flag
        // is "1" or the download flag is "0", all three download views are hidden whatever the
        // state.
        String isAppFaceCheckStr = baseSp.getIsappfacecheck();
        String isAppStudyFaceCheckStr = baseSp.getIsappstudyfacecheck();
        String isDownCourseStr = baseSp.getIsdowncourse();
        if ("1".equals(isAppFaceCheckStr) || "1".equals(isAppStudyFaceCheckStr) || "0".equals(isDownCourseStr)) {
            myViewHolder.imageView_download_status.setVisibility(View.GONE);
            myViewHolder.pause.setVisibility(View.GONE);
            myViewHolder.downloading.setVisibility(View.GONE);
        }
        // A tap on the status image first acts on the download state, then prepares subtitles for
        // the same video.
        myViewHolder.imageView_download_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time by the captured position.
                CourseWare cw = arrayList.get(position);
                checkDownState(cw);

                media_subtitle = new SubtitleView(context);
                String subtitlefilePath = "";
                // With subtitle id 0 the URL stays empty; otherwise the loop does not stop early,
                // so the last entry of type "ass" wins.
                if (cw.getSubtitleInfo().getSubtitleId() != 0) {
                    //有字幕信息
                    for (int i = 0; i < cw.getSubtitleInfo().getSubtitleList().size(); i++) {
                        if (cw.getSubtitleInfo().getSubtitleList().get(i).getType().equals("ass")) {
                            subtitlefilePath = (cw.getSubtitleInfo().getSubtitleList().get(i).getUrl());
                        }
                    }
                }
                // The directory ends in files/subtitle/<courseId>_<videoID>/, so courseId 12 and
                // videoID 34 give .../files/subtitle/12_34/.
                String FilePath = "/storage/emulated/0/Android/data" + File.separator + context.getPackageName() +
                        File.separator + "files" + File.separator + "subtitle" + File.separator +
                        cw.getCourseId() + "_" + cw.getVideoID() + File.separator;
                media_subtitle.setSubtitlePath(FilePath, subtitlefilePath);

            }
        });
        // The pause and progress views only change the download state; they do not touch
        // subtitles.
        myViewHolder.pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseWare cw = arrayList.get(position);
                checkDownState(cw);
            }
        });
        myViewHolder.downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseWare cw = arrayList.get(position);
                checkDownState(cw);
            }
        });
        return convertView;
    }

    /**
     * Child views cached per inflated row so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView textView_courseName;
        TextView textView_learnTime;
        VoisePlayingIcon imageView_play;
        LinearLayout ll_body;
        RelativeLayout rl_pause;
        TextView textView_progress;
        LinearLayout ll_content;
        ImageView imageView_download_status;
        DownloadProgressView downloading;
        BaseImageView pause;
    }

    /**
     * Redraws every row so the old playing row loses its highlight and the new one gains it.
     */
    public void setPlayPotision(int playPotision) {
        this.playPotision = playPotision;
        notifyDataSetChanged();
    }

    /**
     * Sets the study label from the first matching record in CourseWareDB and the time carried on
     * cw. Both times are milliseconds divided by 1000 and compared with the video length in
     * seconds, and the larger one gives the fraction. Example: length 600, stored 150000, cw 90000
     * gives 150 and 90 seconds, so 150/600 = 0.25 and the label reads 25.00%.
     */
    private void checkStudyTime(CourseWare cw, TextView textView) {
        List<CourseWare> listTemp = new ArrayList<>();
        listTemp = courseWareDB.queryByYearAndCourseCwId(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears(), cw.getVideoID(), BaseSp.getInstance().getAccountId());
        // getVideoLen and any non-empty study time must be integer strings, since Integer.parseInt
        // throws otherwise.
        Integer videoLength = Integer.parseInt(cw.getVideoLen());
        //百分比显示
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        // Percent style with at least two decimals, so 0.25 prints as 25.00% in the default
        // locale's format.
        numberFormat.setMinimumFractionDigits(2);

        if (listTemp != null && listTemp.size() > 0) {
            CourseWare cwTemp = listTemp.get(0);
            if (!TextUtils.isEmpty(cwTemp.getEffectiveStudyTime()) && (!TextUtils.isEmpty(cw.getEffectiveStudyTime()))) {
                // Integer division truncates to whole seconds, so a stored time under 1000 ms
                // becomes 0 and falls to the not-studied branch.
                Integer effectiveStudyTime = Integer.parseInt(cwTemp.getEffectiveStudyTime())/1000;
                if (effectiveStudyTime < videoLength && effectiveStudyTime > 0) {
                    //有有效学时,并且没学完
                    int clientCourseWarTimes = Integer.parseInt(cw.getEffectiveStudyTime()) / 1000;
                    double c = (double) clientCourseWarTimes / (double) videoLength;
                    int serverCourseWarDBTimes = Integer.parseInt(cwTemp.getEffectiveStudyTime())/1000;
                    // Keeps whichever time is larger; when the stored time is larger it replaces
                    // the cw fraction.
                    if (serverCourseWarDBTimes > clientCourseWarTimes) {
                        c = (double) serverCourseWarDBTimes / (double) videoLength;
                    }
                    if (c != 0) {
                        textView.setText("已学：" + numberFormat.format(c));
                    } else {
                        textView.setText("未学");
                    }
                } else if (effectiveStudyTime >= videoLength) {
                    //课程学完
                    Log.e("课节学完","课节学完1");
                    // Only the stored time decides completion here; the cw time is not checked.
                    textView.setText("已学完");
                } else {
                    textView.setText("未学");
                }
            } else if (!TextUtils.isEmpty(cwTemp.getEffectiveStudyTime()) && TextUtils.isEmpty(cw.getEffectiveStudyTime())) {
                //只有db有有效学时
                int serverCourseWarDBTimes = Integer.parseInt(cwTemp.getEffectiveStudyTime())/1000;
                // Only the stored record has a time: for example 300 s of a 600 s video gives
                // 50.00%, and 0 s gives the not-studied label.
                double f = (double) serverCourseWarDBTimes / (double) videoLength;
                if (f != 0) {
                    textView.setText("已学：" + numberFormat.format(f));
                } else {
                    textView.setText("未学");
                }
            } else if (TextUtils.isEmpty(cwTemp.getEffectiveStudyTime()) && !TextUtils.isEmpty(cw.getEffectiveStudyTime())) {
                // Only cw has a time, and the same fraction rule applies to it alone.
                int clientCourseWarTimes = Integer.parseInt(cw.getEffectiveStudyTime())/1000;
                double e = (double) clientCourseWarTimes / (double) videoLength;
                if (e != 0) {
                    textView.setText("已学：" + numberFormat.format(e));
                } else {
                    textView.setText("未学");
                }
            } else if (TextUtils.isEmpty(cwTemp.getEffectiveStudyTime()) && TextUtils.isEmpty(cw.getEffectiveStudyTime())) {
                textView.setText("未学");
            } else {
                Log.e("课节学完","课节学完2");
                textView.setText("已学完!!");
            }
        } else {
            // With no stored record, completion compares cw's milliseconds with the length times
            // 1000, so 600000 ms on a 600 s video counts as finished.
            if (cw.getEffectiveStudyTime() != null && !(cw.getEffectiveStudyTime().equals(""))) {
                //只有client端有有效学时课程
                if (Integer.parseInt(cw.getEffectiveStudyTime()) < (Integer.parseInt(cw.getVideoLen()) * 1000)) {
                    //没学完课程
                    int serverCourseWarDBTimes = Integer.parseInt(cw.getEffectiveStudyTime())/1000;
                    double f = (double) serverCourseWarDBTimes / (double) videoLength;
                    if (f != 0) {
                        textView.setText("已学：" + numberFormat.format(f));
                    } else {
                        textView.setText("未学");
                    }
                } else {
                    //学完课程
                    Log.e("课节学完","课节学完3");
                    textView.setText("已学完!!!");
                }
            } else {
                textView.setText("未学");
            }
        }
    }

    /**
     * Acts on one video by its stored state: 1 calls setFlag(false) on the executor and stores 2;
     * 5 stores 2 and calls setFlag(false) only when the executor's current task is this video; 2,
     * 3 and 0 go to CheckSettingDownload; 4 and any other value do nothing. Every state write is
     * followed by notifyDataSetChanged so the row redraws.
     */
    private void checkDownState(final CourseWare cw) {
        int state = db
                .getState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                        cw.getVideoID());//看看当前包含的视屏状态
        if (state == 1) {//下载
            DownloadExcutor.getInstance(context).setFlag(false);

            db.updateState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                    cw.getVideoID(), 2);
            notifyDataSetChanged();
        } else if (state == 5) {
            db.updateState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                    cw.getVideoID(), 2);
            notifyDataSetChanged();
            // The task may be null, and both the video id and the course id must match, so a task
            // for another item is left alone.
            if (DownloadExcutor.getInstance(context).task != null) {
                if (DownloadExcutor.getInstance(context).task.getCourseWareId().equals(cw.getVideoID()) &&
                        DownloadExcutor.getInstance(context).task.getCourseId().equals(cw.getCourseId())) {
                    DownloadExcutor.getInstance(context).setFlag(false);
                }
            }
        } else if (state == 2 || state == 3 || state == 0) {//重新下载
            CheckSettingDownload(cw);


        }
    }

    /**
     * Starts a download only when the network type allows: 0 shows a toast and stops, 1 starts at
     * once, 2 starts at once if the non-Wi-Fi setting permits and otherwise asks in a dialog
     * first, any other value does nothing. Starting stores state 5, redraws, then passes cw and
     * the account id to AppConfig.download.
     */
    private void CheckSettingDownload(final CourseWare cw) {

        boolean isNoWifiDowanloadAndPlay = BaseSp.getInstance().getIsNoWifiDowanloadAndPlay();//判断是否允许非wifi下载
        NetWorkUtils netWorkUtils = new NetWorkUtils(context);
        if (netWorkUtils.getNetType() == 0) {//无网
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        } else if (netWorkUtils.getNetType() == 2) {//非wifi
            if (!isNoWifiDowanloadAndPlay) {
                DialogManager.showNormalDialog(context, context.getResources()
                        .getString(R.string.dialog_warnning_vedio), "提示", "取消", "确定",
                        new DialogManager.CustomDialogCloseListener() {
                            @Override
                            public void yesClick() {
                                // Only the confirm button queues the download; cancel leaves the
                                // stored state unchanged.
                                db.updateState(BaseSp.getInstance().getUserId(), cw.getCourseId()
                                        , cw.getYears() + BaseSp.getInstance().getAccountId(), cw.getVideoID(), 5);
                                notifyDataSetChanged();
                                AppConfig.getAppConfig(context.getApplicationContext()).
                                        download(cw, BaseSp.getInstance().getAccountId());
                            }

                            @Override
                            public void noClick() {

                            }
                        });

            } else {
                db.updateState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                        cw.getVideoID(), 5);
                notifyDataSetChanged();
                AppConfig.getAppConfig(context.getApplicationContext()).
                        download(cw, BaseSp.getInstance().getAccountId());
            }
        } else if (netWorkUtils.getNetType() == 1) {//wifi
            db.updateState(BaseSp.getInstance().getUserId(), cw.getCourseId(), cw.getYears() + BaseSp.getInstance().getAccountId(),
                    cw.getVideoID(), 5);
            notifyDataSetChanged();
            AppConfig.getAppConfig(context.getApplicationContext()).
                    download(cw, BaseSp.getInstance().getAccountId());
        }
    }
}
