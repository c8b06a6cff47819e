/*
 * Settings screen that lists entries built in initSetUps and runs an action for each clicked row,
 * using the row id as an action code. The actions open sub-screens, show protocol pages, clear the
 * cache, wipe all app data, log out, or copy database files. Wipe and logout first show a
 * CEAlertView confirmation, then ask the presenter to log out and clear local state themselves:
 * the push alias and tags, stored preferences, the download task list and course records. A wipe
 * ends by deleting the app data directory and relaunching the app; a logout opens CEHomeActivity
 * and asks AppManager to finish the other activities.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.common.Common;
import com.allenex.app.dongaoacc.newVersion.adapter.CESetUpAdapter;
import com.allenex.app.dongaoacc.newVersion.http.CEImproveApiService;
import com.allenex.app.dongaoacc.newVersion.utils.CEDataClearUtil;
import com.allenex.app.dongaoacc.newVersion.utils.FileUtils;
import com.allenex.app.dongaoacc.newVersion.view.CEAlertView;
import com.allenex.app.dongaoacc.newVersion.view.CEScollViewAlertView;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.AppManager;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.download_module.DownloadTaskManager;
import com.allenex.lib.download_module.db.DBCopyUtil;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.live_module.utils.AppUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CESetUpActivity extends BaseMvpActivity<CESetUpPresenter, CESetUpContract.CESetUpView> implements CESetUpContract.CESetUpView {

    /**
     * Holds whichever confirmation dialog was created last; the confirm handlers dismiss it
     * through this field, and code 12 dismisses an earlier one before replacing it.
     */
    private CEAlertView mDialog;
    private CEScollViewAlertView msDialog;
    /**
     * Rows in display order, each a map with type, title and image keys, filled once by initSetUps
     * before the adapter is built.
     */
    public List<Map<String, Object>> minesList = new ArrayList<>();
    /**
     * Created in initData; the confirm handlers for codes 5 and 12 use it to update the user's
     * course records.
     */
    private DownloadDB downloadDB;

    @Override
    protected CESetUpPresenter initPresenter() {
        // The presenter gets a CEImproveApiService created from the shared OkHttpUtils Retrofit
        // instance.
        return new CESetUpPresenter(OkHttpUtils.getRetrofit().create(CEImproveApiService.class));
    }

    @Override
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {
        setToolBarTitle("设置");
        initSetUps();
        // The adapter gets two layouts, a normal item layout and a line item layout, together with
        // the row list.
        CESetUpAdapter adapter = new CESetUpAdapter(this, R.layout.ce_setup_activity_item, R.layout.ce_setup_activity_line_item, minesList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The click is handled only when ButtonUtils.isFastClick() returns true; otherwise it
            // is dropped.
            if (ButtonUtils.isFastClick()) {
                // The row id from the adapter is cast to int and used as the action code, so
                // negative ids do nothing and codes without a case below are ignored.
                int type = (int) id;
                if (type < 0) {
                    return;
                }
                switch (type) {
                    case 2:
                        //播放设置
                        startActivity(new Intent(this, CEPlaySetUpActivity.class));
                        break;
                    case 3:
                        Intent intent3 = new Intent(this, CEMessageSetUpActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        //清除缓存
                        CEDataClearUtil.cleanAllCache(this);
                        // The list is refreshed after clearing so rows that show cached data are
                        // redrawn.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(BaseApplication.getContext(), "清除成功", Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        //清除所有数据
                        (mDialog = new CEAlertView(this, "确定清除所有数据吗？", "（此操作会清除所有课程下载数据，本操作不可恢复）", v -> {
                            mPresenter.logout();
                            // Runs before BaseSp is cleared; it reads the login user code and
                            // partner id from SharedPrefHelper to find the alias and tag to
                            // remove.
                            deleteAlias();
                            BaseSp.getInstance().removeData();

                            String userId = SharedPrefHelper.getInstance().getUserId();
                            DownloadTaskManager.getInstance().clearList();
                            // The user id is read before the download task list and course records
                            // are reset for that user.
                            downloadDB.updateAllNotDownloadCourseWare(userId);
                            AppContext.getInstance().isStart = 0;
                            Ntalker.getBaseInstance().logout();

                            Common.FROMPLAY = false;
                            CEDataClearUtil.cleanAllCache(this);
                            // From API 24, getDataDir() gives the app's whole data directory;
                            // earlier versions use the parent of getFilesDir(), which is the same
                            // folder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android 7.0以上删除目录

                                FileUtils.deleteDirection(getDataDir());

                            } else {

                                String path = getFilesDir().getParent();
                                // getParent() can return null, and then no directory is deleted.
                                if (path != null) {
                                    FileUtils.deleteDirection(new File(path));
                                }

                            }
                            // Relaunch after the wipe so the app starts again from an empty state.
                            AppUtils.relaunchApp(true);
                            mDialog.dismiss();
                        }, "我再想想", "确定")).setCanotBackPress();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                        break;
                    case 7:
                        Intent intent7 = new Intent(this, CEProtocolActivity.class);
                        intent7.putExtra("message", "file:///android_asset/serviceProtocol.html");
                        intent7.putExtra("title", "用户服务协议");
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent = new Intent(this, CEProtocolActivity.class);
                        intent.putExtra("message",
                                "https://www.app.example/jxjy/protocol/jijiao-app-privacy-protocol.html");
                        intent.putExtra("title", "隐私政策");
                        startActivity(intent);
                        break;
                    case 12:
                        // A dialog left over from an earlier click is dismissed before a new one
                        // replaces it in mDialog.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        (mDialog = new CEAlertView(this, "确定要退出吗？", "确定要退出我们可爱的App吗?", v -> {
                            mDialog.dismiss();
                            // Logout is requested but not awaited; the local clean-up below runs
                            // at once.
                            mPresenter.logout();
                            String userId = SharedPrefHelper.getInstance().getUserId();
                            downloadDB.updateAllNotDownloadCourseWare(userId);
                            AppContext.getInstance().isStart = 0;
                            DownloadTaskManager.getInstance().clearList();

                            SharedPrefHelper.getInstance().setIsLogin(false);
                            SharedPrefHelper.getInstance().setCurYear("");
                            SharedPrefHelper.getInstance().setAccountId("");
                            SharedPrefHelper.getInstance().setAccountDate("");
                            SharedPrefHelper.getInstance().setCourseEndDate("");
                            SharedPrefHelper.getInstance().setCreditType("");
                            SharedPrefHelper.getInstance().setYearList("");
                            Common.FROMPLAY = false;
                            // Must run before the login user code and partner id are blanked a few
                            // lines below, because deleteAlias reads both to find the push alias
                            // and tag.
                            deleteAlias();
                            BaseSp.getInstance().removeData();
                            SharedPrefHelper.getInstance().setMessageDate("");
                            SharedPrefHelper.getInstance().setIndexWindowDate("");
                            // Downloading is switched back on for the next session while the user
                            // fields are emptied.
                            SharedPrefHelper.getInstance().setDownload(true);
                            SharedPrefHelper.getInstance().setUserId("");
                            SharedPrefHelper.getInstance().setRealname("");
                            SharedPrefHelper.getInstance().setIdcardno("");
                            SharedPrefHelper.getInstance().setLoginUserCode("");
                            SharedPrefHelper.getInstance().setPartnerId("");
                            SharedPrefHelper.getInstance().setDragLeft("");
                            SharedPrefHelper.getInstance().setDragTop("");
                            BaseSp.getInstance().setProvinceName("");
                            BaseSp.getInstance().setPartnerName("");
                            Ntalker.getBaseInstance().logout();

                            // The flag extra home is passed to CEHomeActivity, and AppManager is
                            // asked to finish the other activities so the back stack starts at the
                            // home screen.
                            Intent intent1 = new Intent(this, CEHomeActivity.class);
                            intent1.putExtra("flag", "home");
                            startActivity(intent1);
                            AppManager.getAppManager().finishOtherActivity(CEHomeActivity.class);

                        }, "我再想想", "确定")).setCanotBackPress();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();


                        break;
                    case 13:
                        // Copies files first, then the main and download database files; a
                        // FileNotFoundException from either copy is only printed, and any copy
                        // that already finished is kept.
                        DBCopyUtil dbCopyUtil = new DBCopyUtil();
                        dbCopyUtil.copyFiles();
                        try {
                            dbCopyUtil.copyDBFile();
                            dbCopyUtil.copyDownloadDBFile();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Removes the Umeng push alias keyed by the login user code, with the partner id as alias
     * type, and deletes the tag equal to the partner id; both results are only logged.
     */
    private void deleteAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.deleteAlias(SharedPrefHelper.getInstance().getLoginUserCode(), SharedPrefHelper.getInstance().getPartnerId(), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e("TAG", "删除别名是否成功" + isSuccess + message);
            }
        });
        mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Log.e("TAG", "删除标签是否成功" + isSuccess + result);
            }
        }, SharedPrefHelper.getInstance().getPartnerId());
    }

    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        // The download database helper is created here, so it only exists once initData has run.
        downloadDB = new DownloadDB(this);
    }

    /**
     * Builds the rows in display order; type-0 entries with empty titles are placed between groups
     * of titled entries, giving five titled groups in all.
     */
    private void initSetUps() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("title", "");
        map.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("type", 1);
        map1.put("title", "允许非wifi下缓存");
        map1.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map1);


        Map<String, Object> map2 = new HashMap<>();
        map2.put("type", 2);
        map2.put("title", "播放设置");
        map2.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map2);


        // This row's type is 9 although it sits between types 2 and 3; types are row tags, not
        // positions.
        Map<String, Object> map10 = new HashMap<>();
        map10.put("type", 9);
        map10.put("title", "消息推送与资讯设置");
        map10.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map10);


        Map<String, Object> map3 = new HashMap<>();
        map3.put("type", 3);
        map3.put("title", "清除缓存");
        map3.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map3);

        Map<String, Object> map33 = new HashMap<>();
        map33.put("type", 13);
        map33.put("title", "一键还原");
        map33.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map33);

        Map<String, Object> map5 = new HashMap<>();
        map5.put("type", 0);
        map5.put("title", "");
        map5.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map5);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("type", 4);
        map4.put("title", "用户服务协议");
        map4.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map4);

        Map<String, Object> map8 = new HashMap<>();
        map8.put("type", 5);
        map8.put("title", "隐私政策");
        map8.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map8);

        Map<String, Object> map6 = new HashMap<>();
        map6.put("type", 0);
        map6.put("title", "");
        map6.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map6);

        Map<String, Object> map9 = new HashMap<>();
        map9.put("type", 6);
        map9.put("title", "当前版本");
        map9.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map9);

        Map<String, Object> map50 = new HashMap<>();
        map50.put("type", 0);
        map50.put("title", "");
        map50.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map50);


        Map<String, Object> map7 = new HashMap<>();
        map7.put("type", 7);
        map7.put("title", "退出登录");
        map7.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(map7);


    }

    /**
     * Returns whether the app is debuggable by testing FLAG_DEBUGGABLE in the application info; a
     * null context or any exception gives false.
     */
    public boolean isDebug(Context ctx) {
        if (ctx != null) {
            try {
                ctx.getApplicationInfo();
                return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_setup_activity_main;
    }

    /**
     * Empty: the confirm handlers already cleared local state right after calling logout(),
     * without waiting for this callback.
     */
    @Override
    public void logoutSuccess(String message) {

    }
}
