/*
 * Drives the account tab. It binds the header and menu views, refreshes the header from stored
 * login state on every resume, and sends each tap to a screen. onResume caches the login flag in
 * status, and most taps read that flag to choose between the target screen and the login screen.
 * On Android 6.0 and above, the customer-service and scan entries first pass a runtime permission
 * check. A refused permission is asked for again under its own request code, and
 * onRequestPermissionsResult finishes the same action once the answer arrives. initView must run
 * before onResume, because onResume writes into the views that initView looks up.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEAboveActivity;
import com.allenex.app.dongaoacc.newVersion.CEClassRecoreActivity;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.CEContinuEducationActivity;
import com.allenex.app.dongaoacc.newVersion.CEImproveActivity;
import com.allenex.app.dongaoacc.newVersion.CEPodiumActivity;
import com.allenex.app.dongaoacc.newVersion.CEProblemActivity;
import com.allenex.app.dongaoacc.newVersion.CESetUpActivity;
import com.allenex.app.dongaoacc.newVersion.utils.CEAppMarketUtils;
import com.allenex.app.dongaoacc.newVersion.utils.KFUtils;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseEmptyViewFragment {
    /**
     * Menu rows as maps keyed "title", "icon" and "image"; the last two hold drawable resource
     * ids. Only initMines fills this list.
     */
    public List<Map<String, Object>> minesList = new ArrayList<>();
    private LinearLayout loginInfo, editor, order, attend, delivery;
    private RelativeLayout scan, setup ,   questions;
    private Button podium;
    private TextView name, phone;
    private RelativeLayout customer, about, feedback ,commonproblem , praise;
    private ImageView avatar, phoneImage;
    View headerView;
    /**
     * Login flag copied from SharedPrefHelper at each onResume. Click handlers read this cached
     * copy, so a login that finishes elsewhere is seen only after the fragment resumes again.
     */
    private boolean status = false;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * the customer-service flow (103) from the scan flow (104); they must stay distinct.
     */
    private static final int MY_PERMISSIONS_REQUEST_KF = 103;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 104;
    /**
     * Storage permission that gates opening customer service on Android 6.0 and above.
     */
    private final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;


    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;


    @Override
    public int getLayoutId() {
        return R.layout.ce_mine_fragment_main;
    }

    /**
     * Left empty: views are bound and listeners set in initView, and the header content is
     * refreshed in onResume.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from another screen after logging in or out
        // updates the header without rebuilding the view.
        if (SharedPrefHelper.getInstance().isLogin()) {
            status = true;
            name.setText(SharedPrefHelper.getInstance().getLoginUserCode());
            // When logged in, the user code becomes the title and the subtitle is overwritten with
            // spaces, which clears the logged-out prompt.
            phone.setText("                   ");
            avatar.setImageResource(R.mipmap.ico_mine_header_avatar_pre);
        } else {
            status = false;
            name.setText("未登录");
            phone.setText("点击登录，开启学习之旅");
            avatar.setImageResource(R.mipmap.ico_mine_header_avatar_un);
        }

        //有应用市场渠道时显示给个好评
        if (CEAppMarketUtils.isExistChannel(getContext())) {
            praise.setVisibility(View.VISIBLE);
        }

        // The customer-service row is set visible on every resume, whatever its layout default.
        customer.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up every header and menu view from mView. It then wires all fourteen clickable views
     * to one shared listener that dispatches by view id.
     */
    @Override
    public void initView() {
        loginInfo = mView.findViewById(R.id.mine_header_top_login);
        editor = mView.findViewById(R.id.mine_header_top_editor_container);
        order = mView.findViewById(R.id.mine_header_center_one);
        attend = mView.findViewById(R.id.mine_header_center_two);
        delivery = mView.findViewById(R.id.mine_header_center_three);
        podium = mView.findViewById(R.id.mine_header_bottom_button);
        customer = mView.findViewById(R.id.mine_backdrop_cell_0);
        about = mView.findViewById(R.id.mine_backdrop_cell_1);
        feedback = mView.findViewById(R.id.mine_backdrop_cell_2);
        commonproblem = mView.findViewById(R.id.mine_backdrop_cell_22);
        praise = mView.findViewById(R.id.mine_backdrop_cell_3);
        setup = mView.findViewById(R.id.mine_backdrop_cell_4);
        questions = mView.findViewById(R.id.mine_backdrop_cell_5);
        scan = mView.findViewById(R.id.mine_backdrop_cell_6);
        avatar = mView.findViewById(R.id.mine_header_top_avatar);
        phoneImage = mView.findViewById(R.id.mine_header_top_phone_image);
        phoneImage = mView.findViewById(R.id.mine_header_top_phone_image);
        phoneImage = mView.findViewById(R.id.mine_header_top_phone_image);
        name = mView.findViewById(R.id.mine_header_top_name);
        phone = mView.findViewById(R.id.mine_header_top_phone);

        ButtonsListener buttonsListener = new ButtonsListener();
        ButtonUtils.setClickListener(loginInfo, buttonsListener);
        ButtonUtils.setClickListener(editor, buttonsListener);
        ButtonUtils.setClickListener(order, buttonsListener);
        ButtonUtils.setClickListener(attend, buttonsListener);
        ButtonUtils.setClickListener(delivery, buttonsListener);
        ButtonUtils.setClickListener(podium, buttonsListener);
        ButtonUtils.setClickListener(customer, buttonsListener);
        ButtonUtils.setClickListener(about, buttonsListener);
        ButtonUtils.setClickListener(feedback, buttonsListener);
        ButtonUtils.setClickListener(commonproblem, buttonsListener);
        ButtonUtils.setClickListener(praise, buttonsListener);
        ButtonUtils.setClickListener(setup, buttonsListener);
        ButtonUtils.setClickListener(questions, buttonsListener);
        ButtonUtils.setClickListener(scan, buttonsListener);
    }

    /**
     * Dispatches taps by view id. The switch needs the R.id values to be compile-time constants,
     * as they are in an application module. Gated entries check status and fall back to toLogIn
     * when it is false.
     */
    class ButtonsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            switch (vid) {
                // When logged in, opens the profile editor route with the argument "0"; when
                // logged out, goes to login.
                case R.id.mine_header_top_editor_container:
                    if (status) {
                        //进入编辑页面
                        RouterUtils.goMyInfo("0");
                    } else {
                        //跳转到注册页面登录
                        toLogIn();
                    }
                    break;
                // Reacts only when logged out; a tap on the login header while logged in does
                // nothing.
                case R.id.mine_header_top_login:
                    if (!status) {
                        //跳转到登录注册页面
                        toLogIn();
                    }
                    break;
                case R.id.mine_header_center_one:
                    //我的订单
                    if (status) {
                        //进入订单页面
                        RouterUtils.goMyOrder();
                    } else {
                        //跳转到注册页面登录
                        toLogIn();
                    }
                    break;
                case R.id.mine_header_center_two:
                    if (status) {
                        Intent intent = new Intent(getActivity(), CEClassRecoreActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        toLogIn();
                    }
                    break;
                case R.id.mine_header_center_three:
                    if (status) {
                        Intent intent = new Intent(getActivity(), CEContinuEducationActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        toLogIn();
                    }
                    break;
                case R.id.mine_header_bottom_button:
                    if (status) {
                        Intent intent = new Intent(getActivity(), CEPodiumActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        //跳转到注册页面登录
                        toLogIn();
                    }
                    break;
                // Customer service. On 6.0 and above, the storage permission check decides whether
                // it opens now or after the permission dialog. Below 6.0, permissions are granted
                // at install time, so it opens directly.
                case R.id.mine_backdrop_cell_0:
                    //我的客服
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //如果是6.0以上，需要动态申请存储权限
                        requestKFPermission();
                    } else {
                        // This routing rule is shared with requestKFPermission and
                        // onRequestPermissionsResult. A logged-in user with online type "2" goes
                        // to goXiaoNeng, and type "1" goes to goMQ with user id, level and region;
                        // any other value, null or empty included, opens nothing. A logged-out
                        // user gets goMQ with only a context. TextUtils.isEmpty keeps a null type
                        // away from equals. Example: type "3" while logged in opens no screen.
                        if (SharedPrefHelper.getInstance().isLogin()) {
                            if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                                    &&
                                    SharedPrefHelper.getInstance().getKFOnlineType().equals("2")) {
                                KFUtils.goXiaoNeng(getContext());
                            } else if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                                    &&
                                    SharedPrefHelper.getInstance().getKFOnlineType().equals("1")) {
                                KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(),
                                        SharedPrefHelper.getInstance().getKFLevel(),
                                        SharedPrefHelper.getInstance().getKFProvinceName(),
                                        SharedPrefHelper.getInstance().getKFCityName(),
                                        SharedPrefHelper.getInstance().getKFDistrictName());
                            }
                        } else {
                            KFUtils.goMQ(getContext());
                        }
                    }
                    break;
                // Opens without a login check, as the common-problem and praise rows do. Its
                // Intent variable is declared in the switch's shared scope, and the later cases
                // reuse it by assignment. Moving this declaration into a block would break those
                // cases.
                case R.id.mine_backdrop_cell_1:
                    //关于
                    Intent intent = new Intent(getActivity(), CEAboveActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.mine_backdrop_cell_2:
                    //意见反馈
                    if (status) {
                        intent = new Intent(getActivity(), CEImproveActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        //跳转到注册页面登录
                        toLogIn();

                    }
                    break;
                case R.id.mine_backdrop_cell_22:
                    //常见问题
                    intent = new Intent(getActivity(), CEProblemActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.mine_backdrop_cell_3:
                    //好评
                    CEAppMarketUtils.goToAppMarket(getContext());
                    break;
                case R.id.mine_backdrop_cell_4:
                    //设置
                    if (status) {
                        intent = new Intent(getActivity(), CESetUpActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        //跳转到注册页面登录
                        toLogIn();

                    }
                    break;
                case R.id.mine_backdrop_cell_5:
                    //我的问答
                    if (status) {
                         RouterUtils.goMyAnswerQuestion();
                    } else {
                        //跳转到注册页面登录
                        toLogIn();

                    }
                    break;
                case R.id.mine_backdrop_cell_6:
                    //扫描
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //如果是6.0以上，需要动态申请相机权限
                        requestCameraPermission();
                    } else {
                        RouterUtils.goScan();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shared fallback for every gated entry while status is false; it starts
     * CEClassificationActivity from the host activity.
     */
    private void toLogIn() {
        Intent intent = new Intent(getActivity(), CEClassificationActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * Checks the camera permission. If it is already held, scanning starts at once. Otherwise the
     * system request is raised with code 104, and a popup anchored to loginInfo explains the
     * camera use; onRequestPermissionsResult dismisses that popup. Both refusal callbacks behave
     * the same here; the two cases are told apart only once the result arrives.
     */
    private void requestCameraPermission(){
        PermissionUtils.checkPermission(getContext(), PERMISSION_CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                RouterUtils.goScan();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                requestPermissions(new String[]{PERMISSION_CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                PermissionUtils.showPop(getContext(), loginInfo,"用于拍照或者录制视频等场景");
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                requestPermissions(new String[]{PERMISSION_CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                PermissionUtils.showPop(getContext(), loginInfo,"用于拍照或者录制视频等场景");
            }
        });
    }

    //我的客服跳转申请权限
    private void requestKFPermission() {
        PermissionUtils.checkPermission(getContext(), PERMISSION_WRITE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (SharedPrefHelper.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                            &&
                            SharedPrefHelper.getInstance().getKFOnlineType().equals("2")) {
                        KFUtils.goXiaoNeng(getContext());
                    } else if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                            &&
                            SharedPrefHelper.getInstance().getKFOnlineType().equals("1")) {
                        KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(),
                                SharedPrefHelper.getInstance().getKFLevel(),
                                SharedPrefHelper.getInstance().getKFProvinceName(),
                                SharedPrefHelper.getInstance().getKFCityName(),
                                SharedPrefHelper.getInstance().getKFDistrictName());
                    }
                } else {
                    KFUtils.goMQ(getContext());
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                requestPermissions(new String[]{PERMISSION_WRITE}, MY_PERMISSIONS_REQUEST_KF);
                PermissionUtils.showPop(getContext(), loginInfo,"用于发送图片或者文件");

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                requestPermissions(new String[]{PERMISSION_WRITE}, MY_PERMISSIONS_REQUEST_KF);
                PermissionUtils.showPop(getContext(), loginInfo,"用于发送图片或者文件");
            }
        });
    }


    /**
     * Receives the answers to both requests raised above. Each branch first dismisses the
     * explanation popup, then lets PermissionUtils sort grantResults into granted, refused, or
     * refused with don't-ask. Any other request code is passed over.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_KF: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_WRITE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        // Granted: repeats the customer-service routing, so the tap completes
                        // without the user pressing the row again.
                        if (SharedPrefHelper.getInstance().isLogin()) {
                            if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                                    &&
                                    SharedPrefHelper.getInstance().getKFOnlineType().equals("2")) {
                                KFUtils.goXiaoNeng(getContext());
                            } else if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getKFOnlineType())
                                    &&
                                    SharedPrefHelper.getInstance().getKFOnlineType().equals("1")) {
                                KFUtils.goMQ(getContext(), SharedPrefHelper.getInstance().getUserId(),
                                        SharedPrefHelper.getInstance().getKFLevel(),
                                        SharedPrefHelper.getInstance().getKFProvinceName(),
                                        SharedPrefHelper.getInstance().getKFCityName(),
                                        SharedPrefHelper.getInstance().getKFDistrictName());
                            }
                        } else {
                            KFUtils.goMQ(getContext());
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        // Refused once: only a short toast is shown; tapping the row again asks
                        // anew.
                        Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        // Refused with don't-ask: a further request would not show a system
                        // dialog. The user is therefore pointed to app settings, and the
                        // explanation popup is shown again.
                        PermissionUtils.showToAppSettingDialog(getContext());
                        PermissionUtils.showPop(getContext(), loginInfo,"用于发送图片或者文件");
                    }
                });
            }
            break;
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                PermissionUtils.popDismiss();
                PermissionUtils.onRequestPermissionResult(getContext(), PERMISSION_CAMERA, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        // Granted camera access opens the scanner directly.
                        RouterUtils.goScan();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        Toast.makeText(getContext(), "请开启相关权限，保证功能正常使用", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(getContext());
                        PermissionUtils.showPop(getContext(), loginInfo,"用于拍照或者录制视频等场景");
                    }
                });
            }
            break;

        }
    }

    /**
     * Appends five rows in fixed order: customer service, about, feedback, praise and settings.
     * The list is not cleared first, so each further call appends five more copies.
     */
    private void initMines() {
        Map<String, Object> mine = new HashMap<>();
        mine.put("title", "我的客服");
        mine.put("icon", R.mipmap.ico_mine_item_service);
        mine.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(mine);

        mine = new HashMap<>();
        mine.put("title", "关于星岳");
        mine.put("icon", R.mipmap.ico_mine_item_about);
        mine.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(mine);

        mine = new HashMap<>();
        mine.put("title", "反馈建议");
        mine.put("icon", R.mipmap.ico_mine_item_feedback);
        mine.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(mine);

        mine = new HashMap<>();
        mine.put("title", "给个好评");
        mine.put("icon", R.mipmap.ico_mine_item_praise);
        mine.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(mine);

        mine = new HashMap<>();
        mine.put("title", "设置");
        mine.put("icon", R.mipmap.ico_mine_item_set);
        mine.put("image", R.mipmap.ico_mine_item_forward_nor);
        minesList.add(mine);
    }
}
