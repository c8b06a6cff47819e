/*
 * Drives the app from its launcher entry, CEWelcomeActivity, through the screens it starts on its
 * own, and checks each hop by the Intent Robolectric records as the next started Activity. Each
 * test first writes the SharedPrefHelper first-run flags or the server's served JSON, so they are
 * in place when the welcome screen opens. launch() checks that the manifest's launcher is the
 * welcome screen and opens it. started() advances the main looper in half-second steps until an
 * Intent appears, and next() checks that Intent's target and opens it.
 */
package com.allenex.app.dongaoacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.newVersion.CEClassificationActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CEIntroActivity;
import com.allenex.app.dongaoacc.newVersion.CEProtocolActivity;
import com.allenex.app.dongaoacc.newVersion.CEWelcomeActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.MyPreferences;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start as a launcher runs it: the privacy prompt on the first run, the intro, the home with the
 * served data; a forced update can't be put off; a later run goes straight home; the three tabs logged out, goHome's tab, back twice to leave; a logged-in user whose real-name review is pending is
 * sent to the review screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StartTest {

    /**
     * The backend for one test, started anew in setUp, so no served or stored data carries over
     * between tests. Tests edit its JSON through state() before the screen that asks for it opens.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void firstRunAgreeThenIntroThenHome() {
        // No first-run flag is written here, so this is a first run and the welcome screen shows
        // the privacy prompt, read back as the latest dialog.
        Activity welcome = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(privacy.getWindow().getDecorView(), "隐私保护提示"));
        assertFalse(MyPreferences.getInstance(welcome).hasAgreePrivacyAgreement());
        // The first ClickableSpan in the prompt's text is taken as the user-agreement link.
        // Clicking it must start CEProtocolActivity with the agreement's title as an extra, while
        // the prompt stays open for the agree tap.
        TextView content = privacy.findViewById(R.id.dialog_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent protocol = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CEProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("用户服务协议", protocol.getStringExtra("title"));
        // Agreeing stores the consent that read false just above.
        Screens.findText(privacy.getWindow().getDecorView(), "我同意").performClick();
        assertTrue(MyPreferences.getInstance(welcome).hasAgreePrivacyAgreement());

        // With consent given and the first-in flag still set, the next screen is the intro, and
        // the welcome screen finishes behind it.
        CEIntroActivity intro = next(CEIntroActivity.class);
        assertTrue(welcome.isFinishing());
        ArrayList<View> next = new ArrayList<>();
        // The next-page control is matched by its content description, not by visible text, hence
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION. One tap moves the pager from page 0 to page 1.
        intro.getWindow().getDecorView().findViewsWithText(next, "下一页", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        next.get(0).performClick();
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.view_pager)).getCurrentItem());
        // Skipping from page 1 leaves the intro for home, and the first-in flag reads false from
        // then on.
        Screens.findText(intro, "跳过").performClick();
        CEHomeActivity home = next(CEHomeActivity.class);
        assertFalse(SharedPrefHelper.getInstance().isFirstIn());
        // Home fills from the server after it opens, so this waits until both a news title and a
        // free-course title are shown.
        Screens.waitUntil("the served news and free courses", () -> Screens.findText(home, "2025年度继续教育学习通知") != null
                && Screens.findText(home, "新会计准则速览") != null);
    }

    @Test
    public void aForcedUpdateOffersNoCancel() {
        // The served version record gets the force flag "1"; the test relies on this being offered
        // as an update the user must take.
        JSONObject version = server.state().data("account").getJSONObject("version");
        version.put("versionName", "2.6.0");
        version.put("isforce", "1");
        // Privacy is marked agreed so that the prompt does not come first; the first-in flag is
        // left as it is.
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        FragmentActivity welcome = (FragmentActivity) launch();
        // The update shows as a DialogFragment tagged "Dialog" only after the version request
        // returns, hence the wait before reading it.
        Screens.waitUntil("the update", () -> welcome.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        View update = ((DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("Dialog")).getDialog().getWindow().getDecorView();
        // A forced update must show the update button and no cancel button.
        assertNotNull(Screens.findText(update, "立即更新"));
        assertNull(Screens.findText(update, "取消"));
    }

    @Test
    public void declineLeaves() {
        Activity welcome = launch();
        // Declining on the first-run prompt finishes the welcome screen, starts nothing, and
        // leaves consent unset.
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意并退出").performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(MyPreferences.getInstance(welcome).hasAgreePrivacyAgreement());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // With both first-run flags cleared there is no prompt and no intro, so the first Intent
        // the welcome screen starts must target home.
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        SharedPrefHelper.getInstance().setFirstIn(false);
        Activity welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        next(CEHomeActivity.class);
    }

    @Test
    public void tabsLoggedOutGoHomeFlagAndBackTwiceToLeave() {
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        SharedPrefHelper.getInstance().setFirstIn(false);
        // goHome starts home through the app's router; the recorded Intent is built into a
        // controller so that a later goHome can reach the same instance through newIntent.
        RouterUtils.goHome("home");
        ActivityController<CEHomeActivity> controller = Robolectric.buildActivity(CEHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        CEHomeActivity home = controller.get();
        Screens.idle();
        // Home opens on its home tab, with that tab's title shown.
        assertTrue(home.findViewById(R.id.ce_app_home_title_CeHomeFragment).isShown());

        // The study tab hides the home title. While logged out, its login button must start
        // CEClassificationActivity.
        home.findViewById(R.id.app_ll_study_HomeActivity).performClick();
        Screens.idle();
        assertFalse(home.findViewById(R.id.ce_app_home_title_CeHomeFragment).isShown());
        home.findViewById(R.id.ce_app_tv_login_studyFragment).performClick();
        assertEquals(CEClassificationActivity.class.getName(), started().getComponent().getClassName());

        // The mine tab shows the not-logged-in label while no user is logged in.
        home.findViewById(R.id.app_ll_mine_HomeActivity).performClick();
        Screens.idle();
        assertNotNull(Screens.findText(home, "未登录"));

        // goHome("study") is delivered to the open home by newIntent and must select the study
        // tab, so the mine tab's label is no longer shown.
        RouterUtils.goHome("study");
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.idle();
        assertTrue(home.findViewById(R.id.ce_app_tv_login_studyFragment).isShown());
        assertNull(Screens.findText(home, "未登录"));

        // The first back press only shows a press-again toast and keeps home open. The second
        // press, sent right after, finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出应用程序", Screens.toast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pendingReviewOpensTheReviewScreen() {
        SharedPrefHelper.getInstance().setFirstPrivacy(false);
        SharedPrefHelper.getInstance().setFirstIn(false);
        // User 1002 is logged in. The test expects this served account's pending real-name review
        // to send the welcome screen to AuditActivity with fromFlag "1".
        Session.login(server, "1002");
        Activity welcome = launch();
        Intent audit = started();
        assertEquals("com.allenex.lib.buyandselect_module.AuditActivity", audit.getComponent().getClassName());
        assertEquals("1", audit.getStringExtra("fromFlag"));
    }

    /**
     * Resolves the launch Intent as a launcher would and asserts that it names the welcome screen
     * before opening it. A manifest that moved the launcher elsewhere fails here.
     */
    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CEWelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Screens.open(CEWelcomeActivity.class, launcher);
    }

    /** the Intent the shown screen starts once its timers and requests are done */
    private static Intent started() {
        // Screen timers only fire as the looper's clock moves, so each poll advances it 500 ms
        // before reading the next started Intent. Reading that Intent also removes it from the
        // queue. The one-element array lets the lambda hand the Intent back out.
        Intent[] next = new Intent[1];
        Screens.waitUntil("the next screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Opens the expected Activity from the Intent the app itself started, so the extras the app
     * set reach it unchanged.
     */
    private static <A extends Activity> A next(Class<A> expected) {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.open(expected, intent);
    }
}
