package com.allenex.app.dongaoacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CELoginEnterActivity;
import com.allenex.app.dongaoacc.newVersion.CEPartnerActivity;
import com.allenex.app.dongaoacc.newVersion.CESetUpActivity;
import com.allenex.app.dongaoacc.newVersion.CEWelcomeActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.buyandselect_module.AuditActivity;
import com.allenex.lib.communication.bean.Quick;
import com.allenex.stub.server.Request;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

/**
 * Logging in from the tabs (category, province and partner, the partner's login form), a refused login,
 * the checks the user's state leads to after a login, logging out, and being logged in elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        SharedPrefHelper.getInstance().setFirstIn(false);
    }

    @Test
    public void logInFromTheMineTabThroughCategoryPartnerAndForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Screens.open(CEWelcomeActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ActivityController<CEHomeActivity> home = Robolectric.buildActivity(CEHomeActivity.class, started(CEHomeActivity.class)).setup();
        tab(home, R.id.app_ll_mine_HomeActivity);
        assertNotNull(Screens.findText(home.get(), "未登录"));
        home.get().findViewById(R.id.mine_header_top_login).performClick();
        home.pause().stop();

        CEClassificationActivity category = Screens.open(CEClassificationActivity.class, started(CEClassificationActivity.class));
        Session.chooseCategory(category, "会计人员");
        CEPartnerActivity partner = Screens.open(CEPartnerActivity.class, started(CEPartnerActivity.class));
        Screens.waitUntil("the provinces", () -> Screens.findText(partner, "北京市") != null);
        Screens.findText(partner, "北京市").performClick();
        CELoginEnterActivity login = Screens.open(CELoginEnterActivity.class, started(CELoginEnterActivity.class));
        Screens.waitUntil("the partner's login types", () -> Screens.findText(login, "身份证登录") != null);
        assertNotNull(Screens.findText(login, "北京会计继续教育"));
        ((EditText) login.findViewById(R.id.user_login_edt1)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.user_login_edt2)).setText("123456");
        ((CheckBox) login.findViewById(R.id.app_cb_LoginActivity)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();

        Intent back = started(CEHomeActivity.class);
        assertEquals("home", back.getStringExtra("flag"));
        home.restart();
        home.newIntent(back).resume();
        tab(home, R.id.app_ll_mine_HomeActivity);
        assertNotNull(Screens.findText(home.get(), "zhangsan"));
        tab(home, R.id.app_ll_study_HomeActivity);
        assertEquals(View.GONE, home.get().findViewById(R.id.ce_app_ll_studyFragment).getVisibility());
        assertNotNull(Screens.findText(home.get(), "2025年"));
        Quick quick = new Gson().fromJson(BaseSp.getInstance().getLoginCategoryDicStr(), Quick.class);
        assertEquals("zhangsan", quick.getLoginParamA());
        assertEquals("北京会计继续教育", quick.getAppShowName());
    }

    @Test
    public void aWrongNameIsRefused() {
        SharedPrefHelper.getInstance().setPartnerId("11");
        CELoginEnterActivity login = Screens.open(CELoginEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CELoginEnterActivity.class).putExtra("ProvinceId", "北京市").putExtra("appShowName", "北京会计继续教育"));
        Screens.waitUntil("the partner's login types", () -> Screens.findText(login, "身份证登录") != null);
        ((View) Screens.findText(login, "身份证登录").getParent()).performClick();
        ((EditText) login.findViewById(R.id.user_login_edt1)).setText("110101199001011237");
        ((EditText) login.findViewById(R.id.user_login_edt2)).setText("李四");
        ((CheckBox) login.findViewById(R.id.app_cb_LoginActivity)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();

        Screens.waitUntil("the refusal", () -> Screens.findText(login, "账号或密码错误") != null);
        Request sent = server.state().requests.stream().filter(r -> r.path.endsWith("getSecondLogin")).findFirst().get();
        assertEquals("2", sent.param("loginType"));
        assertFalse(SharedPrefHelper.getInstance().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theChecksAfterALoginFollowTheUsersState() throws Exception {
        Session.quickLogin("注册会计师", "13", "上海注会继续教育", "3", "13800000003", "654321");
        Intent bind = started("com.allenex.lib.buyandselect_module.BindPhoneActivity");
        assertEquals("0", bind.getStringExtra("isAppFaceCheck"));
        assertEquals("1", bind.getStringExtra("fromFlag"));

        server.state().data("account").getJSONObject("partners").getJSONObject("11").getJSONObject("checks").put("isAppFaceCheck", "1");
        JSONObject check = server.state().data("face").getJSONObject("users").getJSONObject("1002").getJSONObject("checks").getJSONObject("1");
        String[][] states = {
                {"0", "", "ApproveActivity"}, {"2", "", "AuditActivity"},
                {"3", "证件照片不清晰", "AuditFailureActivity"}, {"3", "", "AuthFailActivity"}};
        for (String[] state : states) {
            check.put("faceFlag", Integer.parseInt(state[0]));
            check.put("faceMsg", state[1]);
            Session.quickLogin("会计人员", "11", "北京会计继续教育", "1", "lisi", "123456");
            Intent next = started("com.allenex.lib.buyandselect_module." + state[2]);
            assertEquals("1", next.getStringExtra("fromFlag"));
        }
        check.put("faceFlag", 1);
        Session.quickLogin("会计人员", "11", "北京会计继续教育", "1", "lisi", "123456");
        assertEquals("home", started(CEHomeActivity.class).getStringExtra("flag"));
    }

    @Test
    public void leavingThePendingReviewPageLogsOut() throws Exception {
        server.state().data("account").getJSONObject("partners").getJSONObject("11").getJSONObject("checks").put("isAppFaceCheck", "1");
        server.state().data("face").getJSONObject("users").getJSONObject("1002").getJSONObject("checks").getJSONObject("1").put("faceFlag", 2);
        Session.quickLogin("会计人员", "11", "北京会计继续教育", "1", "lisi", "123456");
        AuditActivity audit = Screens.open(AuditActivity.class, started(AuditActivity.class));
        assertTrue(SharedPrefHelper.getInstance().isLogin());

        audit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("home", started(CEHomeActivity.class).getStringExtra("flag"));
        assertFalse(SharedPrefHelper.getInstance().isLogin());
        assertEquals("", BaseSp.getInstance().getToken());
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        Session.login(server, "1001");
        String token = BaseSp.getInstance().getToken();
        ActivityController<CEHomeActivity> home = Robolectric.buildActivity(CEHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CEHomeActivity.class)).setup();
        tab(home, R.id.app_ll_mine_HomeActivity);
        home.get().findViewById(R.id.mine_backdrop_cell_4).performClick();
        home.pause().stop();
        CESetUpActivity setUp = Screens.open(CESetUpActivity.class, started(CESetUpActivity.class));
        Screens.clickAgain(ButtonUtils.class);
        ListView list = setUp.findViewById(R.id.list_view);
        int position = 0;
        while (!"退出登录".equals(((Map<?, ?>) list.getItemAtPosition(position)).get("title"))) {
            position++;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        Intent back = started(CEHomeActivity.class);
        assertEquals("home", back.getStringExtra("flag"));
        Screens.waitUntil("the logout", () -> server.state().requests.stream()
                .anyMatch(r -> r.path.equals("/v5/appLogin/logout") && token.equals(r.param("mobileAccessToken"))));
        assertFalse(SharedPrefHelper.getInstance().isLogin());
        assertEquals("", SharedPrefHelper.getInstance().getUserId());
        home.restart();
        home.newIntent(back).resume();
        tab(home, R.id.app_ll_mine_HomeActivity);
        assertNotNull(Screens.findText(home.get(), "未登录"));
    }

    @Test
    public void loggedInElsewhereLogsOut() throws Exception {
        Session.quickLogin("会计人员", "11", "北京会计继续教育", "1", "zhangsan", "123456");
        ActivityController<CEHomeActivity> home = Robolectric.buildActivity(CEHomeActivity.class, started(CEHomeActivity.class)).setup();
        HttpURLConnection otherDevice = (HttpURLConnection) new URL(server.url()
                + "/v5/appLogin/getSecondLogin?partnerId=11&loginType=1&loginParamA=zhangsan&loginParamB=123456").openConnection();
        assertEquals(200, otherDevice.getResponseCode());
        tab(home, R.id.app_ll_study_HomeActivity);

        Screens.waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.findText(notice, "您的账号已在其他设备登录，请重新登录"));
        notice.findViewById(R.id.custom_dialog_confirm_tv).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.allenex.app.dongaoacc.login", login.getAction());
        assertEquals("", BaseSp.getInstance().getToken());
        assertEquals("", BaseSp.getInstance().getUserId());
    }

    @Test
    @Config(shadows = LoginTest.BeijingGeocoder.class)
    public void theProvinceFoundByLocationIsPickedWithItsAddressLookedUpOffTheScreensThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.PASSIVE_PROVIDER);
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER, here);
        CEClassificationActivity category = Screens.open(CEClassificationActivity.class, new Intent(context, CEClassificationActivity.class));
        Session.chooseCategory(category, "会计人员");
        CEPartnerActivity partner = Screens.open(CEPartnerActivity.class, started(CEPartnerActivity.class));
        View cities = partner.findViewById(R.id.app_rv_city_CePartnerActivity);
        Screens.waitUntil("the located province's partners", () -> Screens.findText(cities, "北京会计继续教育") != null);
        assertNull(Screens.findText(cities, "安徽会计继续教育"));
        assertEquals("北京市", ((android.widget.TextView) partner.findViewById(R.id.app_btv_location_CePartnerActivity)).getText().toString());
        assertNotEquals(Looper.getMainLooper().getThread(), BeijingGeocoder.lookedUpOn);
    }

    /** A geocoder that finds every place in 北京市, and keeps the thread that asked it. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class BeijingGeocoder {
        static Thread lookedUpOn;

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookedUpOn = Thread.currentThread();
            android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
            address.setAdminArea("北京市");
            return java.util.List.of(address);
        }
    }

    private static void tab(ActivityController<CEHomeActivity> home, int tab) {
        home.get().findViewById(tab).performClick();
        Screens.idle();
    }

    private static Intent started(Class<?> activity) {
        return started(activity.getName());
    }

    /** the newest Intent the app started for that Activity, once its timers and requests are done */
    private static Intent started(String activity) {
        Intent[] found = new Intent[1];
        Screens.waitUntil(activity, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                 next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (found[0] == null && next.getComponent() != null && activity.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
