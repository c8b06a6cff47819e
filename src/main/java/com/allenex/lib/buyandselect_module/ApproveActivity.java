/*
 * Runs an identity check screen. A tap on the verify button first checks the stored or passed-in
 * name and ID number and the age of the link. It then checks the camera permission and asks
 * ApprovePresenter for a token. When the token reply carries info, the face provider's startAuth
 * flow starts with it, and its integer result is stored in statusCode, success and comeCallback.
 * The next onResume reports that result through the presenter's callBack, and getCallBack routes
 * to the fail, retry, success or home screen. fromFlag picks the stored count, the token call, the
 * callback variant and the back route throughout.
 */
package com.allenex.lib.buyandselect_module;

import android.Manifest;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.PermissionUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.bean.ApproveBean;
import com.allenex.lib.buyandselect_module.bean.CallBackStatusBean;
import com.allenex.lib.buyandselect_module.http.GetTokenApiService;
import com.allenex.lib.buyandselect_module.util.ClickUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ApproveActivity extends BaseMvpActivity<ApprovePresenter, ApproveContract.ApplyTokenView> implements ApproveContract.ApplyTokenView, View.OnClickListener {
    /**
     * Selects the branch in every flow. "1", "2" and "4" use applyToken with counts from BaseSp or
     * times. Any other value, "3" and null included, uses unloginApplyToken. "3" also switches to
     * the userID callback and the home route.
     */
    private String fromFlag;
    private BaseTextView buyandselect_tv_approve_approveactivity;
    private String idCard;
    private String name;
    /**
     * Count from the intent, default 0. It is sent as a string to the token call for flag "4" and
     * for the fallback path, and it is used to derive failTimes.
     */
    private int times;
    /**
     * Holds the startAuth subscription so that both its own consumer and onDestroy can dispose it.
     */
    private Disposable subscribe;
    /**
     * Set only when startAuth emits 1. getCallBack uses it to choose between the success routes
     * and the failure routes.
     */
    private boolean success = false;
    /**
     * Marks that startAuth gave a result other than 3, so onResume still has to post the callback
     * once.
     */
    private boolean comeCallback = false;

    /**
     * The camera is the only permission checked before a token is fetched.
     */
    protected String[] needPermissions = { Manifest.permission.CAMERA };
    private static final int PERMISSON_REQUESTCODE = 0;
    private String userID;
    private int failTimes;
    /**
     * Result reported to the server. It is -1 until startAuth emits, then 1 for a result of 1 or 0
     * for any other value.
     */
    private int statusCode = -1;
    /**
     * Creation time in milliseconds from the intent. A value of 0, which is the default when the
     * extra is missing, turns the link age check off.
     */
    private long timestamp;

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_approve;
    }

    @Override
    public void initView() {
        buyandselect_tv_approve_approveactivity= (BaseTextView) findViewById(R.id.buyandselect_tv_approve_approveactivity);
        buyandselect_tv_approve_approveactivity.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setToolBarTitle("身份验证");
        fromFlag = getIntent().getStringExtra("fromFlag");
        idCard = getIntent().getStringExtra("idCard");
        name = getIntent().getStringExtra("name");
        times = getIntent().getIntExtra("times", 0);
        userID = getIntent().getStringExtra("userID");
        timestamp = getIntent().getLongExtra("timestamp",0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buyandselect_tv_approve_approveactivity) {
                // Returns early when ClickUtil reports a fast repeat tap on this button.
                if (ClickUtil.isFastDoubleClick(R.id.buyandselect_tv_approve_approveactivity))return;
                // Every flag except "3" needs the name and ID number saved in BaseSp, so an empty
                // value stops here with a toast. Flag "3" reaches unloginApplyToken, which uses
                // the intent's name and idCard instead.
                if (!"3".equals(fromFlag) && (StringUtil.isEmpty(BaseSp.getInstance().getRealname()) || StringUtil.isEmpty(BaseSp.getInstance().getIdcardno()))) {
                    showToast("没有获取到姓名和身份证号无法身份验证");
                    return;
                }
                // 30*60*1000 is 1,800,000 ms, so a link older than thirty minutes is refused. For
                // example, timestamp 1,000,000 and a current time of 2,900,000 give a difference
                // of 1,900,000 ms, which shows the toast.
                if (timestamp!=0&&System.currentTimeMillis()-timestamp>30*60*1000){
                    showToast("链接失效，请重新扫描二维码");
                    return;
                }
                // On API 23 and above, with a target SDK to match, the camera permission is
                // checked at runtime and the token is requested from the permission callback.
                // Older setups request the token right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    checkPermissions(needPermissions);
                } else {
                    // The same four-way choice appears again in both permission callbacks, so any
                    // change to the token arguments must be made in all three places.
                    if ("1".equals(fromFlag)) {
                        mPresenter.applyToken(BaseSp.getInstance().getCheckvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                    } else if ("2".equals(fromFlag)) {
                        mPresenter.applyToken(BaseSp.getInstance().getStudyvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                    } else if ("4".equals(fromFlag)) {
                        mPresenter.applyToken(times + "", BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                    } else {
                        mPresenter.unloginApplyToken(times + "", name, idCard, userID);
                    }
                }
        }
    }

    private void checkPermissions (final String... needPermissions){
        try {
            // If the permission is already held, the token is requested at once. After an earlier
            // refusal, with or without don't-ask, the permission is requested again, and the
            // answer arrives in onRequestPermissionsResult.
            PermissionUtils.checkMorePermissions(this, needPermissions,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            if ("1".equals(fromFlag)) {
                                mPresenter.applyToken(BaseSp.getInstance().getCheckvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else if ("2".equals(fromFlag)) {
                                mPresenter.applyToken(BaseSp.getInstance().getStudyvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else if ("4".equals(fromFlag)) {
                                mPresenter.applyToken(times + "", BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else {
                                mPresenter.unloginApplyToken(times + "", name, idCard, userID);
                            }
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            PermissionUtils.requestMorePermissions(ApproveActivity.this, needPermissions, PERMISSON_REQUESTCODE);
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.requestMorePermissions(ApproveActivity.this, needPermissions, PERMISSON_REQUESTCODE);
                        }
                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers to PERMISSON_REQUESTCODE are handled. A grant runs the token request, a
        // plain refusal only shows a toast, and a don't-ask refusal opens the app settings dialog.
        if (requestCode == PERMISSON_REQUESTCODE) {
            PermissionUtils.onRequestMorePermissionsResult(this, needPermissions,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            if ("1".equals(fromFlag)) {
                                mPresenter.applyToken(BaseSp.getInstance().getCheckvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else if ("2".equals(fromFlag)) {
                                mPresenter.applyToken(BaseSp.getInstance().getStudyvalidatenum(), BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else if ("4".equals(fromFlag)) {
                                mPresenter.applyToken(times + "", BaseSp.getInstance().getRealname(), BaseSp.getInstance().getIdcardno());
                            } else {
                                mPresenter.unloginApplyToken(times + "", name, idCard, userID);
                            }
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            Toast.makeText(ApproveActivity.this, "请开启相关权限，保证功能正常使用",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.showToAppSettingDialog(ApproveActivity.this);
                        }
                    });
        }

    }

    /**
     * Receives the replies to both applyToken and unloginApplyToken.
     */
    @Override
    public void getApplyToken(BaseBean<ApproveBean> bodyBean) {
        // A code of 0 means face auth is not started. A non-empty reason is shown, or a times
        // value of "0" routes to the fail screen. With neither of these, nothing happens.
        if (bodyBean.getResult().getCode() == 0) {
            if (bodyBean.getBody().getReason()!=null&&!StringUtil.isEmpty(bodyBean.getBody().getReason())){
                showToast(bodyBean.getBody().getReason());
                return;
            }
            if (bodyBean.getBody().getTimes()!=null&&!StringUtil.isEmpty(bodyBean.getBody().getTimes())&&"0".equals(bodyBean.getBody().getTimes())) {

                RouterUtils.goAuthFail(fromFlag,times+"");

            }
        } else {
            // Any other code starts face auth, but only when the body carries non-empty info,
            // which is passed to startAuth unchanged.
            if (!StringUtil.isEmpty(bodyBean.getBody().getInfo())) {
                subscribe = ((BaseApplication) BaseApplication.getContext()).getFaceProvider().startAuth(this, bodyBean.getBody().getInfo()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A result of 1 sets statusCode to 1 and success to true. Any other value
                        // sets statusCode to 0.
                        if (integer==1){
                            statusCode = integer;
                        }else{
                            statusCode = 0;
                        }
                        // Disposing after the first emission means only one result is taken from
                        // startAuth.
                        if (subscribe != null) {
                            subscribe.dispose();
                        }
                        if (integer == 1) {
                            success = true;
                        }
                        // A result of 3 leaves comeCallback false, so onResume posts nothing for
                        // it.
                        if (!StringUtil.isEmpty(integer + "") && integer != 3) {
                            comeCallback = true;
                            //回调后调接口到对应页面.
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the activity comes back after startAuth. It sends the current time in
        // milliseconds and statusCode, and adds userID for flag "3".
        if (comeCallback) {
            if("3".equals(fromFlag)){
                mPresenter.callBack(System.currentTimeMillis() + "", statusCode+"",userID);
            }else{
                mPresenter.callBack(System.currentTimeMillis() + "", statusCode+"");
            }
            // Cleared so that later resumes do not post the same result again.
            comeCallback = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a startAuth subscription that is still pending when the screen is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Handles the reply to either callBack variant, using the success value set by the startAuth
     * consumer.
     */
    @Override
    public void getCallBack(BaseBean<CallBackStatusBean> bodyBean) {
        if (bodyBean.getBody().getReason()!=null&&!StringUtil.isEmpty(bodyBean.getBody().getReason())){
            showToast(bodyBean.getBody().getReason());
            return;
        }
        if (!success) {
            // info must be a decimal integer string here, or parseInt throws
            // NumberFormatException.
            int infoInt = Integer.parseInt(bodyBean.getBody().getInfo());

            // A remaining count of zero or below routes to the final fail screen.
            if(infoInt<=0){
                RouterUtils.goAuthFail(fromFlag,times+"");
            }else{
                if("1".equals(fromFlag)){
                    // failTimes is the allowed count minus the remaining count. For example, a
                    // stored count of "5" and info "3" give 2, and goAuthFailNext receives (2, 3).
                    // The stored count must also parse as an integer.
                    failTimes = Integer.parseInt(BaseSp.getInstance().getCheckvalidatenum())-infoInt;
                }else if("2".equals(fromFlag)){
                    failTimes = Integer.parseInt(BaseSp.getInstance().getStudyvalidatenum())-infoInt;
                }else if("4".equals(fromFlag)) {
                    failTimes = times - infoInt;
                }else{
                    failTimes = times - infoInt;
                }
                RouterUtils.goAuthFailNext(failTimes,infoInt);
            }
        } else {
            // On success the face flag in BaseSp is set to "1" before routing. Flag "3" goes to
            // the mine tab of home, and every other flag goes to the success screen.
            BaseSp.getInstance().setFaceflag("1");
            if("3".equals(fromFlag)){
                RouterUtils.goHome("mine");
            }else{
                RouterUtils.goAuthSuccess(fromFlag);
            }

        }
    }

    /**
     * Loading hook the presenter calls when each request is subscribed.
     */
    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    protected ApprovePresenter initPresenter() {
        // The presenter gets a GetTokenApiService created from the Retrofit instance that
        // OkHttpUtils provides.
        return new ApprovePresenter(OkHttpUtils.getRetrofit().create(GetTokenApiService.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home and back both skip the default handling. Flag "3" goes to the mine tab of home, and
        // other flags go to the app provider's approveFailerToLogin.
        if(item.getItemId()==android.R.id.home){
            if("3".equals(fromFlag)){
                RouterUtils.goHome("mine");
            }else{
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this,fromFlag);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("3".equals(fromFlag)){
                RouterUtils.goHome("mine");
            }else{
                ((BaseApplication) BaseApplication.getContext()).getAppProvider().approveFailerToLogin(this,fromFlag);
            }
            return true;//返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // A login-elsewhere message hides the other loading view and shows the app provider's
        // dialog with msg.
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this,msg);
    }
}
