/*
 * Runs the launch screen: on a first launch it shows a privacy dialog, and once consent exists it
 * records it, initializes push, ensures a device id, then checks for updates and, for logged-in
 * users, queries the review status. Review codes "2" and "3" route to audit screens and finish;
 * the other outcomes schedule a message on the handler, which ticks every 500 ms and calls
 * judgeIntent on its second tick to open the intro or home screen. An "updateCancel" local
 * broadcast calls judgeIntent directly, skipping the timer. onDestroy unregisters the receiver and
 * drops pending ticks.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allenex.app.core.util.NetworkUtil;
import com.allenex.app.core.util.UUIDUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.CheckReviewStatusBean;
import com.allenex.app.dongaoacc.newVersion.http.CEWelcomeApiService;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.app.dongaoacc.newVersion.view.CEScollViewAlertView;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.update.UpdateHelper;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.MyPreferences;
import com.allenex.lib.arouter_module.PushHelper;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.BaseEventBus;

import io.reactivex.functions.Action;

public class CEWelcomeActivity extends BaseMvpActivity<CEWelcomeActivityPresenter, CEWelcomeActivityContract.WelcomeView> implements CEWelcomeActivityContract.WelcomeView {
    /**
     * Listens for the "updateCancel" local broadcast; registered at the end of initData and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver localReceiver;

    private CEScollViewAlertView msDialog;

    /**
     * Counts handled handler messages; navigation happens when it reaches exactly 2.
     */
    private int timeCount = 0;
    /**
     * Cleared on the navigation tick so the handler stops reposting itself.
     */
    private boolean continueCount = true;
    private UpdateInfo updateInfo;
    private String url="";
    /**
     * Each handled message bumps the counter and, while continueCount is true, posts another
     * message 500 ms later. Example: the first scheduled message arrives after 500 ms (tick 1) and
     * reposts; the next arrives 500 ms later (tick 2), judgeIntent runs and continueCount becomes
     * false, so navigation comes about 1 s after the first schedule.
     */
    Handler handler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if(continueCount)
            {
                handler.sendMessageDelayed(handler.obtainMessage(-1),500);
            }
        }
    };
    /**
     * Because the check is == 2 and the counter only grows, the handler calls judgeIntent at most
     * once even if extra messages were queued from several callbacks.
     */
    private int countNum() {
        timeCount++;
        if (timeCount == 2) {
            judgeIntent();
            continueCount = false;
        }
        return timeCount;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Only stores the result; unlike the failure callbacks it schedules no navigation tick.
     */
    @Override
    public void getCheckVersionSuccess(UpdateInfo updateInfo) {
        this.updateInfo=updateInfo;
   }

    /**
     * A failed version check still starts the timer so the splash moves on.
     */
    @Override
    public void getCheckVersionFailes() {
        handler.sendMessageDelayed(handler.obtainMessage(-1),500);
    }

    /**
     * Code "2" opens the audit screen and "3" opens the audit-failure screen with the server
     * message, both with argument "1" and finishing this screen; any other code falls through to
     * the timed navigation.
     */
    @Override
    public void getStatusDataSuccess(CheckReviewStatusBean bean) {
        String type = bean.getCode();
        if ("2".equals(type)) {
            RouterUtils.goAudit("1");
            finish();
        } else if ("3".equals(type)) {
            RouterUtils.goAuditFailure(bean.getMsg(), "1");
            finish();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(-1),500);
        }
    }

    /**
     * A failed status query also falls back to the timer instead of blocking on the splash.
     */
    @Override
    public void getStatusDataFailes() {
        handler.sendMessageDelayed(handler.obtainMessage(-1),500);
    }

    /**
     * First-launch users go to the intro screen; everyone else gets the download flag set and goes
     * to the home screen. Both branches finish this activity.
     */
    private void judgeIntent() {
        if (SharedPrefHelper.getInstance().isFirstIn()) {
            startActivity(new Intent(CEWelcomeActivity.this, CEIntroActivity.class));
            finish();
        } else {
            SharedPrefHelper.getInstance().setDownload(true);
            startActivity(new Intent(CEWelcomeActivity.this, CEHomeActivity.class));
            finish();
        }

    }

    /**
     * Every finish from this screen, including the audit routes and the privacy refusal, plays
     * this exit animation first.
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.silde_out, R.anim.slide_in);
        super.finish();

    }
    @Override
    public void initView() {

    }

    @Override
    protected CEWelcomeActivityPresenter initPresenter() {
        // Builds the presenter around a Retrofit implementation of CEWelcomeApiService.
        return new CEWelcomeActivityPresenter(OkHttpUtils.getRetrofit().create(CEWelcomeApiService.class));
    }

    @Override
    public void initData() {
        // While the first-privacy flag is set, all startup work waits for the dialog's agree
        // button, which repeats the steps of the else branch.
        if(SharedPrefHelper.getInstance().isFirstPrivacy()){
            privacy();
        }else {
            // Consent, push initialization and the "init" event happen only when consent was not
            // already stored, so later launches do not repeat them.
            if (!MyPreferences.getInstance(getApplicationContext()).hasAgreePrivacyAgreement()){
                MyPreferences.getInstance(getApplicationContext()).setAgreePrivacyAgreement(true);
                PushHelper.init(getApplicationContext());
                BaseEventBus.sub.onNext("init");
            }
            // A device id is generated and saved only when the stored one is empty, so an existing
            // id is kept.
            if (SharedPrefHelper.getInstance().getUniqureId().equals("")) {
                SharedPrefHelper.getInstance().setUniqureId(UUIDUtil.getDeviceUUID(this));
            }
            // Without a network the update and status checks are skipped and the timer starts
            // directly.
            if(!NetworkUtil.isNetworkAvailable(this)){
                handler.sendMessageDelayed(handler.obtainMessage(-1),500);
            }else{
                // updateCheck is given an Action; when that runs, logged-in users get a status
                // query whose callbacks drive navigation, others go straight to the timer.
                UpdateHelper.updateCheck(this, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (SharedPrefHelper.getInstance().isLogin()) {
                            mPresenter.StatusData();
                        }else{
                            handler.sendMessageDelayed(handler.obtainMessage(-1),500);
                        }
                    }
                });
            }

        }

        // Registered in both privacy branches, so a cancelled update can trigger navigation even
        // while the dialog flow is running.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String action = intent.getAction();
                // An update cancel navigates immediately through judgeIntent rather than waiting
                // for the timer.
                if (action.equals("updateCancel"))
                    judgeIntent();
            }
        };
        IntentFilter filter = new IntentFilter("updateCancel");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(localReceiver, filter);
    }

    /**
     * Dismisses any earlier dialog before building a new one. Agree clears the first-privacy flag
     * and then always sets consent and initializes push, unlike initData, which checks the stored
     * consent first. Refuse just finishes the activity.
     */
    private void privacy() {
        if(msDialog !=null)
            msDialog.dismiss();
        msDialog = new CEScollViewAlertView(this, "隐私保护提示", "",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        msDialog.dismiss();
                        SharedPrefHelper.getInstance().setFirstPrivacy(false);

                        MyPreferences.getInstance(getApplicationContext()).setAgreePrivacyAgreement(true);
                        PushHelper.init(getApplicationContext());
                        BaseEventBus.sub.onNext("init");

                        if (SharedPrefHelper.getInstance().getUniqureId().equals("")) {
                            SharedPrefHelper.getInstance().setUniqureId(UUIDUtil.getDeviceUUID(CEWelcomeActivity.this));
                        }
                        if(!NetworkUtil.isNetworkAvailable(CEWelcomeActivity.this)){
                            handler.sendMessageDelayed(handler.obtainMessage(-1),500);
                        }else{
                            //版本检查
                            UpdateHelper.updateCheck(CEWelcomeActivity.this, new Action() {
                                @Override
                                public void run() throws Exception {
                                    if (SharedPrefHelper.getInstance().isLogin()) {
                                        mPresenter.StatusData();
                                    }else{
                                        handler.sendMessageDelayed(handler.obtainMessage(-1),500);
                                    }
                                }
                            });
                        }
                    }
                }, new View.OnClickListener() {
            public void onClick(View v) {
                msDialog.dismiss();
                finish();
            }
        }, "不同意并退出", "我同意").setCanotBackPress();
        msDialog.setCanceledOnTouchOutside(false);
        msDialog.show();
    }

    /**
     * Removing all handler messages keeps a pending tick from calling judgeIntent after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(localReceiver);
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.intro_welcome;
    }


    /**
     * Delegates the logged-in-elsewhere notice to the application provider's dialog.
     */
    @Override
    public void userLoginOtherPlace(String message) {
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(CEWelcomeActivity.this,message);
    }
}
