/*
 * Shows an app-update screen, downloads the new APK through DownLoadService and hands the file to
 * the system installer. Intent extras choose between a forced layout and an optional one. The
 * update and retry buttons check storage write permission first on Android 6+, then start the
 * service with a ResultReceiver that updates the progress text. The end of the download arrives as
 * a local "downloadComplete" broadcast. That broadcast either reveals the retry areas or, once
 * install permission is settled on Android 8+, clears the user's recorded course downloads and
 * launches the installer.
 */
package com.allenex.app.dongaoacc.update;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.bean.YearInfo;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppConfig;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateAcitvity extends BaseActivity {
    private BaseTextView cancelUpdateBtn;
    private BaseTextView forceUpdateBtn;
    private BaseTextView downloadAgainBtn;
    private BaseTextView progressTxt;
    private BaseTextView updateContentTxt;
    /**
     * Set in initData before addOnClick and decorateViewByData, which both branch on it; it also
     * makes the back key a no-op.
     */
    private boolean isForceUpdate;
    private String updateContent;
    private String updateUrl;
    private BroadcastReceiver localReceiver;
    /**
     * Four mutually switched button areas: decorateViewByData shows bottom1 or bottom2, and the
     * download broadcast later swaps in bottom3 or bottom4.
     */
    private RelativeLayout bottom1;
    private RelativeLayout bottom2;
    private RelativeLayout bottom3;
    private RelativeLayout bottom4;
    private DownloadDB downloadDB;
    /**
     * Parsed by deleteCourseList and read again by deleteDB, so deleteDB depends on
     * deleteCourseList having filled it first.
     */
    private List<YearInfo> yearInfoList = new ArrayList<>();
    /**
     * Appended to by deleteCourseList across every year entry, then handed whole to deleteDB.
     */
    private ArrayList<CourseWare> downloadTaskListData = new ArrayList<>();
    /**
     * Kept from the success broadcast so the install can be retried after the permission dialog or
     * the settings screen returns.
     */
    private String apkFilePath;

    @Override
    public void initView() {
        bottom1 = findViewById(R.id.areabtm1);
        bottom2 = findViewById(R.id.areabtm2);
        bottom3 = findViewById(R.id.areabtm3);
        bottom4 = findViewById(R.id.areabtm4);
        updateContentTxt = findViewById(R.id.update_intro);
        progressTxt = findViewById(R.id.progressTxt);
        downloadAgainBtn = findViewById(R.id.downloadAgain);
        // Stretches the window to full size and clears the fullscreen flag, so the status bar
        // stays visible over the update screen.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In forced mode the back key is consumed, so the screen cannot be left without
            // updating.
            if (isForceUpdate) {
                return true;
            }
            // For an optional update, listeners get "updateCancel", and the method returns false
            // instead of delegating to the superclass handler.
            Intent intent = new Intent("updateCancel");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Read before addOnClick runs because it picks which buttons exist; a missing extra means
        // an optional update.
        isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        updateContent = intent.getStringExtra("updateContent");
        updateUrl = intent.getStringExtra("updateUrl");
        addOnClick();
        decorateViewByData();
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                // Only "downloadComplete" is registered below, so any other action never reaches
                // this check.
                if (intent.getAction().equals("downloadComplete")) {
                    // A missing state reads as 0, which shows only bottom3; any state other than 0
                    // or 1 is ignored.
                    int state = intent.getIntExtra("downloadState", 0);
                    if (state == 0) {
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.GONE);
                        bottom3.setVisibility(View.VISIBLE);
                        bottom4.setVisibility(View.GONE);
                    } else if (state == 1) {
                        // A missing success flag defaults to true, so the file path is used as if
                        // the download succeeded.
                        boolean downloadSuc = intent.getBooleanExtra("downloadSuc", true);
                        if (downloadSuc) {
                            apkFilePath = intent.getStringExtra("downloadFile");
                            // From Android 8 an app needs the unknown-sources install permission;
                            // request code 100 routes the answer to onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (getPackageManager().canRequestPackageInstalls()) {
                                    install(apkFilePath);
                                } else {
                                    ActivityCompat.requestPermissions(UpdateAcitvity.this,
                                            new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 100);
                                }
                            } else {
                                install(apkFilePath);
                            }
                        } else {
                            bottom3.setVisibility(View.GONE);
                            bottom4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("downloadComplete");
        // Registered on the same LocalBroadcastManager that onDestroy unregisters from, tying the
        // listener to this activity's lifetime.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initData has run, since localReceiver is only assigned there.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(localReceiver);
    }

    /**
     * Sets the starting state: result areas hidden, and exactly one of the forced or optional
     * button areas visible.
     */
    public void decorateViewByData() {
        updateContentTxt.setText(updateContent);
        bottom3.setVisibility(View.GONE);
        bottom4.setVisibility(View.GONE);
        if (isForceUpdate) {
            bottom1.setVisibility(View.GONE);
            bottom2.setVisibility(View.VISIBLE);
        } else {
            bottom1.setVisibility(View.VISIBLE);
            bottom2.setVisibility(View.GONE);
        }
    }

    public void addOnClick() {
        // Forced mode has a separate update button and no cancel button, so cancelUpdateBtn stays
        // null and gets no listener.
        if (!isForceUpdate) {
            cancelUpdateBtn = findViewById(R.id.btnCanel);
            forceUpdateBtn = findViewById(R.id.btnUpdate);
        } else {
            forceUpdateBtn = findViewById(R.id.btnUpdate2);
            cancelUpdateBtn = null;
        }
        if (cancelUpdateBtn != null) {
            cancelUpdateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelUpdate();
                }
            });
        }
        forceUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist only from Android 6; earlier versions start the
                // download directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission();
                } else {
                    forceUPdate();
                }
            }
        });
        // Retry takes the same permission-then-download path as the first attempt, starting a
        // fresh service request.
        downloadAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission();
                } else {
                    forceUPdate();
                }
            }
        });
    }

    private final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int MY_PERMISSIONS_REQUEST = 101;

    /**
     * Already granted starts the download at once. A previous denial shows an explanation dialog
     * and asks again on confirm. "Don't ask again" re-requests directly. The answer comes back
     * under MY_PERMISSIONS_REQUEST.
     */
    private void requestPermission() {
        PermissionUtils.checkPermission(this, PERMISSION_WRITE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                forceUPdate();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... deniedPermissions) {
                PermissionUtils.showExplainDialog(UpdateAcitvity.this, "读写",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestPermission(UpdateAcitvity.this, PERMISSION_WRITE, MY_PERMISSIONS_REQUEST);
                            }
                        });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermissions) {
                PermissionUtils.requestPermission(UpdateAcitvity.this, PERMISSION_WRITE, MY_PERMISSIONS_REQUEST);
            }
        });
    }

    @Override
    public void finish() {
        // The transition is set before super.finish so it applies to this close, including the one
        // from cancelUpdate.
        overridePendingTransition(R.anim.silde_out, R.anim.slide_in);
        super.finish();
    }

    public void cancelUpdate() {
        finish();
        // Sent after finish so listeners learn of the cancel even though this screen is already
        // closing.
        Intent intent = new Intent("updateCancel");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void forceUPdate() {
        Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("download_url", updateUrl);
        // The Handler is created on the thread calling forceUPdate; every caller is a UI callback,
        // so onReceiveResult can touch progressTxt safely.
        intent.putExtra("receiver", new DownloadReceiver(new Handler()));
        startService(intent);
    }

    private class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // progress update sent by DownLoadService
            if (resultCode == 8344) {
                int progress = resultData.getInt("progress");
                if (progress == 100) {
                    progressTxt.setText("安装启动中,请稍后...");
                } else {
                    progressTxt.setText("下载中,请稍后..." + progress + "%");
                }
            }
        }
    }

    private void install(String apkFile) {
        // Course download records are cleared before the installer opens, so the cleanup happens
        // even if the install is later abandoned.
        deleteCourseList();
        File apkfile = new File(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7, file URIs cannot be shared with other apps, so a FileProvider content
        // URI with a read grant is used; the authority must match the provider declared for this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.allenex.app.dongaoacc.fileProvider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            // Older versions get a plain file URI, and the app kills its own process right after
            // launching the installer.
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Parses the stored year list as JSON; if it is empty, nothing is queried or deleted.
     */
    private void deleteCourseList() {
        downloadDB = new DownloadDB(this);
        if (!TextUtils.isEmpty(BaseSp.getInstance().getYearList())) {
            yearInfoList = JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
            for (int i = 0; i < yearInfoList.size(); i++) {
                // Tasks are looked up under the year name joined with the account id. For each
                // returned record, the account id is appended to its years, so a record with years
                // "2020" and account "7" becomes "20207" before deletion.
                List<CourseWare> tempDownloadTaskList = downloadDB.findDownloadTaskCW(SharedPrefHelper.getInstance().getUserId(), yearInfoList.get(i).getYearName() + yearInfoList.get(i).getAccountId());
                for (int j = 0; j < tempDownloadTaskList.size(); j++) {
                    String tempYear = tempDownloadTaskList.get(j).getYears();
                    tempDownloadTaskList.get(j).setYears(tempYear + yearInfoList.get(i).getAccountId());
                }
                downloadTaskListData.addAll(tempDownloadTaskList);
            }
            if (downloadTaskListData.size() != 0) {
                deleteDB(downloadTaskListData);
            }
        }
    }

    /**
     * Deletes every collected record from the database and from AppConfig's task queue, first
     * noting whether any had state 1.
     */
    private void deleteDB(List<CourseWare> downloadTaskListData) {
        boolean isDeleteDownloading = false;
        for (int i = 0; i < downloadTaskListData.size(); i++) {
            CourseWare courseWare = downloadTaskListData.get(i);
            if (downloadDB.getState(SharedPrefHelper.getInstance().getUserId(), courseWare.getCourseId(), courseWare.getYears(), courseWare.getVideoID()) == 1) {
                isDeleteDownloading = true;
            }
            downloadDB.deleteCourseWare(SharedPrefHelper.getInstance().getUserId(), courseWare);
            AppConfig.getAppConfig(this).removeTask(courseWare.getVideoID(), courseWare.getCourseId());
        }
        List<CourseWare> currentCWList = new ArrayList<>();
        for (int i = 0; i < yearInfoList.size(); i++) {
            // Re-queries remaining tasks by year name alone. If none are left, the download
            // manager is stopped; if a state-1 record was removed, it moves to the next task. Both
            // can happen in one call.
            List<CourseWare> courseWareList = downloadDB.findDownloadTaskCW(SharedPrefHelper.getInstance().getUserId(), yearInfoList.get(i).getYearName());
            currentCWList.addAll(courseWareList);
        }
        if (currentCWList.size() <= 0) {
            AppContext.getInstance().isStart = 0;
            // 下载管理器没有任务了
            AppConfig.getAppConfig(this).stopDownloadTask();
        }
        if (isDeleteDownloading) {
            AppContext.getInstance().isStart = 0;
            AppConfig.getAppConfig(this).downloadNextCW();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 here is the return from the unknown-sources settings screen. The
        // install is retried whenever a path is known, whatever resultCode says, without
        // rechecking the permission.
        if (requestCode == 100 && !TextUtils.isEmpty(apkFilePath)) {
            install(apkFilePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the install-permission request made in the broadcast receiver. A denial
        // opens the system settings page under the same code, which leads back to
        // onActivityResult.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权
                install(apkFilePath);
            } else {
                // 没有授权打开安装权限的界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 100);
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Storage permission answers: granted starts the download, a plain denial shows a
            // toast, and "don't ask again" offers the app settings dialog.
            PermissionUtils.onRequestPermissionResult(UpdateAcitvity.this, PERMISSION_WRITE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    forceUPdate();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... deniedPermissions) {
                    Toast.makeText(UpdateAcitvity.this, "版本更新需要文件的读写权限", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermissions) {
                    PermissionUtils.showToAppSettingDialog(UpdateAcitvity.this);
                }
            });
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_info;
    }

    @Override
    public void userLoginOtherPlace(String s) {

    }
}
