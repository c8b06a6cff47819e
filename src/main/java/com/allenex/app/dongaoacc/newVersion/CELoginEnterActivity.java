/*
 * Runs the login screen on top of CEClassificationActivity, which supplies mPresenter and the base
 * getSecondLogin. initData fetches the partner's login types, sorts them by key, keeps the first
 * two as tabs and selects the first. selectType sets loginType and adapts the hints, input types
 * and visibility of the second field. login checks the fields and the agreement checkbox, builds
 * the request map and calls mPresenter.secondLogin. On success it also stores the province and
 * passes the credentials to FaceCheckUtils; on failure the message appears under the form.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeLoginenterActivityMainBinding;
import com.allenex.app.dongaoacc.newVersion.bean.CESecendUser;
import com.allenex.app.dongaoacc.newVersion.http.CELoginEnterApiService;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.communication.utils.FaceCheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 登录：机构提供的登录方式（最多两种）、账号与密码（或证件号与姓名）、同意协议后登录。
 * 登录成功后的保存会话、人脸与手机核验、进入首页与选择分类页的快捷登录相同。
 */
public class CELoginEnterActivity extends CEClassificationActivity {

    private CeLoginenterActivityMainBinding binding;
    /**
     * Keys of the offered login types in sorted order, at most two; indexes 0 and 1 match the two
     * tabs.
     */
    private final List<String> loginTypes = new ArrayList<>();
    /**
     * Key of the selected type; it stays null until the types load, and login rejects a null type.
     */
    private String loginType;

    @Override
    public int getLayoutId() {
        return R.layout.ce_loginenter_activity_main;
    }

    @Override
    protected View getLayoutView(int layoutId) {
        binding = CeLoginenterActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setToolBarTitle("登录");
        binding.mineHeaderTopText.setText(getIntent().getStringExtra("appShowName"));
        binding.userLoginCommentTv0.setText(SharedPrefHelper.getInstance().getLoginComment());
        String noOpenComment = SharedPrefHelper.getInstance().getNoOpenComment();
        binding.userLoginJumpTipsTv.setText(noOpenComment);
        // When a not-open notice exists, it is shown and the login button is disabled. With no
        // notice, the tip is hidden and the button enabled.
        binding.userLoginJumpTipsTv.setVisibility(TextUtils.isEmpty(noOpenComment) ? View.GONE : View.VISIBLE);
        binding.userLoginBtn.setEnabled(TextUtils.isEmpty(noOpenComment));
        binding.userLoginErrorImage.setVisibility(View.GONE);
        binding.userLoginErrorText.setVisibility(View.GONE);
        binding.userLoginEdt1OneClear.setOnClickListener(v -> binding.userLoginEdt1.setText(""));
        binding.userLoginEdt1TwoClear.setOnClickListener(v -> binding.userLoginEdt2.setText(""));
        binding.userLoginTypeTv1Container.setOnClickListener(v -> selectType(0));
        binding.userLoginTypeTv2Container.setOnClickListener(v -> selectType(1));
        binding.userLoginBtn.setOnClickListener(v -> login());
    }

    @Override
    public void initData() {
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ce_mine_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        Map<String, String> params = new HashMap<>();
        params.put("partnerId", SharedPrefHelper.getInstance().getPartnerId());
        addSubscribe(OkHttpUtils.getRetrofit().create(CELoginEnterApiService.class).loginEnter(params)
                .compose(RxUtils.simpleTransformer())
                .subscribe(types -> {
                    loginTypes.clear();
                    // TreeMap sorts the keys as strings. Types "3", "1" and "2" give the tabs "1"
                    // and "2", and "3" is dropped; "10" would sort before "2".
                    for (Map.Entry<String, String> type : new TreeMap<>(types).entrySet()) {
                        if (loginTypes.size() < 2) {
                            loginTypes.add(type.getKey());
                            (loginTypes.size() == 1 ? binding.userLoginTypeTv1 : binding.userLoginTypeTv2).setText(type.getValue());
                        }
                    }
                    // The second tab shows only when two types are kept. With no types,
                    // selectType(0) returns early and loginType keeps its old value.
                    binding.userLoginTypeTv2Container.setVisibility(loginTypes.size() > 1 ? View.VISIBLE : View.GONE);
                    selectType(0);
                }, new RxUtils.SimpleToastThrowable(this)));
    }

    /**
     * 切换登录方式：1账号密码 2身份证号与姓名 3手机号与密码 4证件号
     */
    private void selectType(int index) {
        // Taps on a tab beyond the loaded types change nothing.
        if (index >= loginTypes.size()) {
            return;
        }
        loginType = loginTypes.get(index);
        binding.userLoginIndicatorIv1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.userLoginIndicatorIv2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        // Type "4" uses only the first field, so the password container and the second input are
        // hidden.
        boolean secondParam = !"4".equals(loginType);
        binding.passwordEdit.setVisibility(secondParam ? View.VISIBLE : View.GONE);
        binding.userLoginEdt2.setVisibility(secondParam ? View.VISIBLE : View.GONE);
        switch (loginType) {
            case "2":
                binding.userLoginEdt1.setHint("请输入身份证号");
                binding.userLoginEdt2.setHint("请输入真实姓名");
                binding.userLoginEdt2.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "3":
                binding.userLoginEdt1.setHint("请输入手机号");
                binding.userLoginEdt2.setHint("请输入密码");
                binding.userLoginEdt2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            // Only the first hint is set; the hidden second field keeps the hint and input type of
            // the previous type.
            case "4":
                binding.userLoginEdt1.setHint("请输入证件号");
                break;
            // Type "1" and any unknown key fall through to the account-and-password layout.
            default:
                binding.userLoginEdt1.setHint("请输入账号");
                binding.userLoginEdt2.setHint("请输入密码");
                binding.userLoginEdt2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }

    private void login() {
        String paramA = binding.userLoginEdt1.getText().toString().trim();
        String paramB = binding.userLoginEdt2.getText().toString().trim();
        // The second field is required for every type except "4", where it is hidden.
        if (loginType == null || TextUtils.isEmpty(paramA) || (!"4".equals(loginType) && TextUtils.isEmpty(paramB))) {
            showToast("请填写完整的登录信息");
            return;
        }
        // The agreement is checked after the fields, so an incomplete form is reported first.
        if (!binding.appCbLoginActivity.isChecked()) {
            showToast("请阅读并同意用户服务协议和隐私政策");
            return;
        }
        binding.userLoginErrorImage.setVisibility(View.GONE);
        binding.userLoginErrorText.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("partnerId", SharedPrefHelper.getInstance().getPartnerId());
        map.put("loginType", loginType);
        map.put("loginParamA", paramA);
        // For type "4", loginParamB is left out of the map instead of being sent empty.
        if (!"4".equals(loginType)) {
            map.put("loginParamB", paramB);
        }
        // For type "2", the ID number and real name are stored before the request, so they stay
        // stored even if the login fails.
        if ("2".equals(loginType)) {
            SharedPrefHelper.getInstance().setRealname(paramB);
            SharedPrefHelper.getInstance().setIdcardno(paramA);
        }
        mPresenter.secondLogin(map);
    }

    @Override
    public void getSecondLogin(CESecendUser response) {
        // The inherited success handling runs first.
        super.getSecondLogin(response);
        // The ProvinceId extra is stored as the province name.
        BaseSp.getInstance().setProvinceName(getIntent().getStringExtra("ProvinceId"));
        // The fields are read again at success time, so any edits made while the request was
        // running are what gets stored.
        FaceCheckUtils.preserveLocal(loginType, binding.userLoginEdt1.getText().toString().trim(),
                binding.userLoginEdt2.getText().toString().trim(), getIntent());
    }

    @Override
    public void getSecondLoginError(String message) {
        // The error image and text are hidden again at the start of the next login attempt.
        binding.userLoginErrorImage.setVisibility(View.VISIBLE);
        binding.userLoginErrorText.setVisibility(View.VISIBLE);
        binding.userLoginErrorText.setText(message);
    }
}
