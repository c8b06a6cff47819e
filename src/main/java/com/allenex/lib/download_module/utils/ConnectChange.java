/*
 * Reacts to connectivity broadcasts by resuming unfinished downloads or asking about them and
 * ongoing playback. It acts only when an activity stack exists and the user is logged in, then
 * loads the user's unfinished course wares into the list field that continueDownload and the
 * dialog callbacks share. Wi-Fi resumes downloads at once when isStart is 0; mobile data does the
 * same if the no-Wi-Fi setting allows it, otherwise a confirmation dialog is chosen by whether
 * unfinished downloads exist and a play handler is set. Resuming clears the manager's queue and
 * re-submits each item through AppConfig.download.
 */
package com.allenex.lib.download_module.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allenex.app.core.util.LogUtils;
import com.allenex.lib.base_module.utils.AppManager;
import com.allenex.lib.download_module.DownloadTaskManager;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.db.DownloadDB;

import java.util.List;
import java.util.Stack;

public class ConnectChange extends BroadcastReceiver {
    /**
     * Message code sent to the play handler when the user declines to continue playback over
     * mobile data.
     */
    private static final int NETCHANGEPLAY = 44;
    /**
     * Taken from the latest broadcast and used by continueDownload to reach the AppConfig
     * singleton, which keeps only the first context it was given.
     */
    private Context context;
    private DownloadDB db;
    private  List<CourseWare> list;
    @Override
    public void onReceive(Context context,Intent intent) {
        LogUtils.e("0");
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtils.e("1");
            this.context = context;
            // Reopened on every matching broadcast.
            db = new DownloadDB(context);
            Stack<Activity> stack = AppManager.getAppManager().getStack();
            boolean isLogin = SharedPrefHelper.getInstance().isLogin();
            if(stack != null && stack.size()!=0 && isLogin) {
                list = db.findAllNotFinish(SharedPrefHelper.getInstance().getUserId());
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    manager.getActiveNetworkInfo();
                    // Wi-Fi wins when both report connected, so the mobile branch runs only
                    // without Wi-Fi.
                    if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                        if (AppContext.getInstance().isStart == 0) {
                            continueDownload();
                        }
                    } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
                        LogUtils.e("2");
                        if(SharedPrefHelper.getInstance().getIsNoWifiDowanloadAndPlay()) {
                            if (AppContext.getInstance().isStart == 0) {
                                continueDownload();
                            }
                        }else{
                            //更换为3g/4g网络弹窗提示
                            LogUtils.e("3");
                            // Three dialogs: downloads plus playback (no stops playback via the
                            // handler, yes resumes downloads), downloads only (no does nothing),
                            // playback only (no stops playback, yes does nothing); with neither,
                            // no dialog is shown.
                            if(list!=null && list.size()>0 && AppContext.getInstance().getPlayHandler()!=null) {
                                DialogManager.showNormalDialog(AppManager.getAppManager().currentActivity(), "您当前连接的3G/4G，有未完成的下载和播放，确定继续吗？", "提示","取消", "确定", new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void yesClick() {
                                        //存在正在下载且正在播放的课件，切3g下载
                                            continueDownload();
                                    }
                                    @Override
                                    public void noClick() {
                                            AppContext.getInstance().getPlayHandler().sendEmptyMessage(NETCHANGEPLAY);
                                    }
                                });
                            } else if(list!=null && list.size()>0){
                                LogUtils.e("4");
                                DialogManager.showNormalDialog(AppManager.getAppManager().currentActivity(), "您当前连接的3G/4G，有未完成的下载，确定下载吗？", "提示", "取消", "确定",new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void yesClick() {
                                        continueDownload();
                                    }

                                    @Override
                                    public void noClick() {

                                    }
                                });
                            }else if(AppContext.getInstance().getPlayHandler()!=null){
                                LogUtils.e("5");
                                DialogManager.showNormalDialog(AppManager.getAppManager().currentActivity(), "您当前连接的3G/4G，当前正在播放视频，确定继续吗？", "提示", "取消", "确定",new DialogManager.CustomDialogCloseListener() {
                                    @Override
                                    public void noClick() {
                                        AppContext.getInstance().getPlayHandler().sendEmptyMessage(NETCHANGEPLAY);
                                    }
                                    @Override
                                    public void yesClick() {

                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    private void continueDownload() {
        if(list !=null && list.size()>0) {
            DownloadTaskManager.getInstance().clearList();
            for (int i = 0; i < list.size(); i++) {
                // The empty url makes each year key equal getYears(); items already marked
                // downloaded are rejected by download with a toast, and each call may start a
                // manager thread while isStart is not 1.
                AppConfig.getAppConfig(context).download(list.get(i), "");
            }
        }
    }
}
