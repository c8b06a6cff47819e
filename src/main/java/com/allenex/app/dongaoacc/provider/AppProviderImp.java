/*
 * Implements the app-level provider that shared modules call into. init sets up the context, a
 * local NanoHTTPD server over the download folder, the database executor and logging. The other
 * methods forward to dialogs, static flags or shared preferences. The context is stored by init
 * and read by startApplicationService and uncaughtException, so init must run first. toLoginFace
 * either returns to the study home or does a full logout: it clears stored login fields, removes
 * the push alias and tags, and routes to the home page.
 */
package com.allenex.app.dongaoacc.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.allenex.app.core.util.FileUtil;
import com.allenex.app.core.util.LogUtils;
import com.allenex.app.core.util.NanoHTTPD;
import com.allenex.app.dongaoacc.common.Common;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.widget.dialogUtil.DialogManager;
import com.allenex.lib.arouter_module.Providers;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.download_module.DownloadExcutor;
import com.allenex.lib.download_module.utils.AppContext;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.yunqing.core.db.DBExecutor;

import java.io.File;

/**
 * 供外界调用的实现类
 */

public class AppProviderImp implements Providers.IAppProvider {
    public DBExecutor dbExecutor;
    private Context context;
    /**
     * Created at most once per instance; startApplicationService reuses an existing server.
     */
    private NanoHTTPD httpserver;
    /**
     * Sets the context before anything else because startApplicationService reads it for the
     * download path; the server, database and logger are then set up in that order.
     */
    @Override
    public void init(Context context) {
        //初始化全局context
        this.context = context;
        //启动代理服务
        startApplicationService();
        //初始化数据库
        dbExecutor = DBExecutor.getInstance(context);
        //日志库
        Logger.init("acc");
        LogUtils.setDebugable(context);
    }
    /**
     * Called after a crash: clearing isStart stops the repeated play-time polling, and
     * setFlag(false) tells DownloadExcutor to stop its tasks.
     */
    @Override
    public void uncaughtException() {
        AppContext.getInstance().isStart = 0;
        //停止任务
        DownloadExcutor.getInstance(context).setFlag(false);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void showDialog(Activity context,String message) {//如果是dialog的context一定要是activity
        DialogManager.showUserLoginOtherPlace(context,message);
    }

    @Override
    public void showErrorMsgDialog(Activity activity, String title, String errorMsg, String userId) {//如果是dialog的context一定要是activity
        DialogManager.showMsgDialog(activity,title,errorMsg,userId);
    }

    /**
     * Writes app-wide static flags in Common, so every reader sees the value until it is set
     * again.
     */
    @Override
    public void setFromExam(Boolean bool) {
        Common.FROMEXAM = bool;
    }

    @Override
    public void setFromPlay(Boolean bool) {
        Common.FROMPLAY = bool;
    }

    /**
     * Writes the play module's own Common class, not the app Common used above.
     */
    @Override
    public void setShowNetDialog(Boolean isShowDialog) {
        com.allenex.lib.play_module.db.Common.isShowNetDialog = isShowDialog;
    }

    /**
     * activityName "2" only leaves playback and opens the study home while the user stays logged
     * in. Any other value logs the user out, null included, since equals is called on the literal.
     */
    @Override
    public void toLoginFace(Activity mActivity,String activityName) {
        Common.FROMPLAY = false;
        //关闭循环获取播放时长
        AppContext.getInstance().isStart = 0;
        //跳转到学习考试界面
        if("2".equals(activityName)){
            RouterUtils.goHome("study");
        }else {
        SharedPrefHelper.getInstance().setIsLogin(false);
        SharedPrefHelper.getInstance().setDragLeft("");
        SharedPrefHelper.getInstance().setDragTop("");
        PushAgent mPushAgent = PushAgent.getInstance(mActivity);
            // The alias and partner id are read here, before the clearing below, because they are
            // the values the push service must remove; the callbacks only log the outcome.
            final String aliasStr = SharedPrefHelper.getInstance().getLoginUserCode();
            mPushAgent.deleteAlias(aliasStr, SharedPrefHelper.getInstance().getPartnerId(), new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.e("TAG", "删除别名是否成功"+ isSuccess+message);

                }
            });
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.e("TAG", "删除标签是否成功"+ isSuccess+result);
                }
            }, SharedPrefHelper.getInstance().getPartnerId());

        // Wipes the stored account, token and identity fields so no session data outlives logout,
        // then routes to the home page.
        SharedPrefHelper.getInstance().setCurYear("");
        SharedPrefHelper.getInstance().setAccountId("");
        SharedPrefHelper.getInstance().setAccountDate("");
        SharedPrefHelper.getInstance().setCourseEndDate("");
        SharedPrefHelper.getInstance().setCreditType("");
        SharedPrefHelper.getInstance().setYearList("");
        SharedPrefHelper.getInstance().setUserId("");
        SharedPrefHelper.getInstance().setAccessToken("");
        SharedPrefHelper.getInstance().setRealname("");
        SharedPrefHelper.getInstance().setIdcardno("");
        SharedPrefHelper.getInstance().setLoginUserCode("");
        SharedPrefHelper.getInstance().setPartnerId("");
        SharedPrefHelper.getInstance().setPartnerName("");
        BaseSp.getInstance().setProvinceName("");
        RouterUtils.goHome("home");}
    }

    @Override
    public void approveFailerToLogin(Activity mActivity,String message) {
        DialogManager.approveFailToLogin(mActivity,message);
    }

    /**
     * 启动代理服务
     */
    private void startApplicationService() {
        // An empty download path only shows a warning; the server is still created with that path
        // as its root.
        if (TextUtils.isEmpty(FileUtil.getDownloadPath(context))) {
            Toast.makeText(context, "当前没有SD卡存储，下载课程功能无法使用", Toast.LENGTH_LONG).show();
        }
        try {
            if (httpserver == null) {
                // Serves files from the download folder on local port 12335.
                httpserver = new NanoHTTPD(12335, new File(FileUtil.getDownloadPath(context)));
            }
            System.out.println("代理服务启动成功");
        } catch (Exception e) {

        }
    }


}
