package com.allenex.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CELoginEnterActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.communication.bean.Quick;
import com.allenex.stub.server.StubServer;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A user logged in on the server stand-in: with the session stored where the app keeps it, or through the
 * login form as the user does.
 */
public final class Session {

    private Session() {
    }

    /**
     * Stores the session directly, with no form. A userId missing from the server's account users
     * gives a NullPointerException at userCode.
     */
    public static void login(StubServer server, String userId) {
        JSONObject user = server.state().data("account").getJSONObject("users").getJSONObject(userId);
        BaseSp sp = BaseSp.getInstance();
        sp.setToken(server.state().login(userId));
        sp.setUserId(userId);
        sp.setUserCode(user.getString("userCode"));
        sp.setPartnerId(user.getString("partnerId"));
        sp.setIsLogin(true);
    }

    /**
     * Logs in with the login stored last time: the quick item on top of the category screen.
     */
    public static void quickLogin(String category, String partnerId, String appShowName, String type, String a, String b) throws Exception {
        Quick quick = new Quick();
        quick.setCategoryName(category);
        quick.setPartnerId(partnerId);
        quick.setAppShowName(appShowName);
        quick.setLoginType(type);
        quick.setLoginParamA(a);
        quick.setLoginParamB(b);
        // The quick item is stored as Gson JSON, where the category screen reads the last login.
        SharedPrefHelper.getInstance().setLoginCategoryDicStr(new Gson().toJson(quick));
        CEClassificationActivity activity = Screens.open(CEClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CEClassificationActivity.class));
        chooseCategory(activity, appShowName);
    }

    /** Taps the item of the category screen's list that shows the text. */
    public static void chooseCategory(CEClassificationActivity activity, String text) throws Exception {
        // Resets the category screen's double-click guard so this item click is not ignored.
        Screens.clickAgain(CEClassificationActivity.class);
        ListView list = activity.findViewById(R.id.user_category_lv);
        Screens.waitUntil(text, () -> Screens.findText(list, text) != null);
        View item = Screens.findText(list, text);
        // findText gives the item's TextView. getPositionForView accepts a view inside a list row.
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /**
     * Logs in through partner 11's login form (after the privacy consent and the intro) and opens the home
     * screen it leads to, once the home page has stored the user's years.
     */
    public static CEHomeActivity logInThroughTheForm(String userCode) {
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        // Clears both first-run flags so the login form opens without the privacy and intro
        // screens.
        sp.setFirstPrivacy(false);
        sp.setFirstIn(false);
        sp.setPartnerId("11");
        CELoginEnterActivity login = Screens.open(CELoginEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CELoginEnterActivity.class)
                .putExtra("ProvinceId", "北京市").putExtra("appShowName", "北京会计继续教育"));
        Screens.waitUntil("the login types", () -> Screens.findText(login, "账号登录") != null);
        ((EditText) login.findViewById(R.id.user_login_edt1)).setText(userCode);
        ((EditText) login.findViewById(R.id.user_login_edt2)).setText("123456");
        ((CheckBox) login.findViewById(R.id.app_cb_LoginActivity)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();
        CEHomeActivity home = Screens.openWhenStarted(CEHomeActivity.class);
        // Runs the home screen's delayed work 2 s of looper time on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The accountId is "0" once the home page has stored the years.
        Screens.waitUntil("the home page's years", () -> "0".equals(sp.getAccountId()));
        return home;
    }

    /**
     * Taps the home screen's study tab and, once it shows the newest year (not bought), chooses the year.
     */
    public static void studyYear(CEHomeActivity home, String year) {
        home.findViewById(R.id.app_ll_study_HomeActivity).performClick();
        Screens.waitUntil("the unpaid year", () -> Screens.findText(home, "去购买") != null);
        home.findViewById(R.id.base_rl_YearSelectLayout).performClick();
        // The year is searched only inside the year selector, so the same text elsewhere on the
        // screen is not tapped.
        Screens.findText(home.findViewById(R.id.ce_app_selectYear_studyFragment), year).performClick();
    }
}
