/*
 * Drives the mine tab of a logged-in home screen under Robolectric against a stub server started
 * fresh before each test. It taps the tab's cells and checks which screens open, what they show
 * and what reached the server. setUp starts the server, logs "zhangsan" in through the form and
 * taps the mine tab, so every test begins on that tab. Tests that need other data edit the
 * server's data or store before tapping, because the opened screen loads whatever the server holds
 * at that moment. Afterwards they read server.state().requests or a store to see what was posted.
 * Several tests swap platform state, such as the active network, the security manager or
 * package-manager entries, to reach a branch.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CEAboveActivity;
import com.allenex.app.dongaoacc.newVersion.CECertificateActivity;
import com.allenex.app.dongaoacc.newVersion.CEClassRecoreActivity;
import com.allenex.app.dongaoacc.newVersion.CEContinuEducationActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.CEImproveActivity;
import com.allenex.app.dongaoacc.newVersion.CEMessageSetUpActivity;
import com.allenex.app.dongaoacc.newVersion.CEPlaySetUpActivity;
import com.allenex.app.dongaoacc.newVersion.CEPodiumActivity;
import com.allenex.app.dongaoacc.newVersion.CEProblemActivity;
import com.allenex.app.dongaoacc.newVersion.CEProtocolActivity;
import com.allenex.app.dongaoacc.newVersion.CESetUpActivity;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.PlayerTests;
import com.allenex.lib.play_module.db.CwStudyLog;
import com.allenex.lib.play_module.db.CwStudyLogDB;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The mine tab of a user who logged in through the login form, and the screens it opens: study
 * records, continuing-education years and certificates, feedback, settings, about, common problems,
 * rating the app and customer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MineTest {

    /**
     * Seeded and inspected by the tests: data() is what the server answers with, store() is what
     * it keeps from posts, and requests lists every call received.
     */
    private StubServer server;
    private Application app;
    /**
     * The activity the form login ends on; the mine tab's cells are looked up on it, since the tab
     * lives inside this activity.
     */
    private CEHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Started before logging in, because the login form itself talks to this server.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        home = Session.logInThroughTheForm("zhangsan");
        // Idling after the tab tap lets the tab's views exist before any test looks up a cell by
        // id.
        home.findViewById(R.id.app_ll_mine_HomeActivity).performClick();
        Screens.idle();
    }

    /**
     * Clicks a cell on the home screen and returns the activity of the given class once Screens
     * has seen it started, so a caller can read the new screen's views straight away.
     */
    private <A extends Activity> A tap(int cell, Class<A> screen) {
        home.findViewById(cell).performClick();
        return Screens.openWhenStarted(screen);
    }

    private CESetUpActivity settings() {
        // The fifth backdrop cell leads to settings; tapRow picks rows on the screen returned
        // here.
        return tap(R.id.mine_backdrop_cell_4, CESetUpActivity.class);
    }

    /** taps the settings row at the position the screen's click handler switches on (a tap a second) */
    private static void tapRow(CESetUpActivity settings, int position) {
        // The pause spaces this tap from any earlier one, since rows take only a tap a second;
        // without it a second tapRow in the same test could be dropped. The position is passed as
        // both position and id, so the handler sees the same number either way, and getChildAt
        // only finds the row while it is laid out.
        PlayerTests.pause();
        ListView list = settings.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.idle();
    }

    @Test
    public void studyRecordOfAYearWithTheUnsyncedOfflineTime() {
        // A study log that exists only in the local database; the record screen must show its
        // 58_000 as 00:00:58, so the stored value is read as milliseconds.
        CwStudyLog offline = new CwStudyLog();
        offline.setUserId("zhangsan");
        offline.setCwid("9001");
        offline.setmYear("2024");
        offline.setCurriculumId("C101");
        offline.setWatchedAt(58_000);
        new CwStudyLogDB(app).insert(offline);

        CEClassRecoreActivity records = tap(R.id.mine_header_center_two, CEClassRecoreActivity.class);
        // The screen first loads its default year, which has no records; only after 2024 is picked
        // does the list appear.
        Screens.waitUntil("the empty year", () -> Screens.findText(records, "您还没有开始学习呢，要加油哦!") != null);
        records.findViewById(R.id.ce_app_top_RecordActivity).findViewById(R.id.base_rl_YearSelectLayout).performClick();
        Screens.findText(records.findViewById(R.id.ce_app_selectYear_RecordActivity), "2024").performClick();
        Screens.waitUntil("the year's records", () -> Screens.findText(records, "第一讲 会计要素") != null);
        // The course title's parent is the row view that also holds the listen-time and time
        // fields.
        View row = (View) Screens.findText(records, "第一讲 会计要素").getParent();
        assertEquals("00:00:58", ((TextView) row.findViewById(R.id.ce_app_tv_listentime_recordAdapter)).getText().toString());
        assertEquals("2024-03-02 10:30:00", ((TextView) row.findViewById(R.id.ce_app_tv_time_recordAdapter)).getText().toString());
        // The last request must carry year=2024, which shows that picking the year reloaded from
        // the server.
        assertEquals("2024", server.state().requests.get(server.state().requests.size() - 1).param("year"));
    }

    @Test
    public void continuingEducationYearsOpenTheirCertificates() throws Exception {
        // Edits user 1001's years on the server: 2024 gets 90 credits studied and an empty 2025 is
        // added, so 2025 shows in the current list while 2024 moves to history as finished.
        JSONObject own = server.state().data("account").getJSONObject("users").getJSONObject("1001").getJSONObject("years");
        own.getJSONObject("2024").put("creditStudy", "90");
        own.put("2025", new JSONObject());
        CEContinuEducationActivity years = tap(R.id.mine_header_center_three, CEContinuEducationActivity.class);
        Screens.waitUntil("the history", () -> Screens.findText(years, "历史年度") != null);
        assertNotNull(Screens.findText(years.findViewById(R.id.app_rv_CEContinuEducationActivity), "2025年度"));
        View history = years.findViewById(R.id.app_rv_history_CEContinuEducationActivity);
        assertNotNull(Screens.findText(history, "已完成"));
        row(history, "2024年度").performClick();
        CECertificateActivity certificate = Screens.openWhenStarted(CECertificateActivity.class);
        // The certificate screen gets cert "2" and an account id made of user id 1001 followed by
        // year 2024.
        assertEquals("2", certificate.getIntent().getStringExtra("cert"));
        assertEquals("10012024", certificate.getIntent().getStringExtra("accountId"));
        // The web view must have loaded a page from the stub server; fetching that url again
        // returns the page the server rendered for this user and year.
        String loaded = loaded(certificate, R.id.app_wv_CECertificateActivity);
        assertTrue(loaded, loaded.startsWith(server.url()));
        String page = page(loaded);
        assertTrue(page, page.contains("张三") && page.contains("2024年度 已完成学分 90"));
    }

    @Test
    public void continuingEducationYearsShowOnReloadOnceBackOnline() {
        // Kept so the original network can be put back after the offline open.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the screen shows its no-network message instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        CEContinuEducationActivity years = tap(R.id.mine_header_center_three, CEContinuEducationActivity.class);
        assertNotNull(Screens.findText(years, "网络不给力，请检查网络设置"));
        shadowOf(manager).setActiveNetworkInfo(online);
        // After the network is restored, reload must build the list: the adapter is awaited first,
        // then the year's row in it.
        Screens.findText(years, "重新加载").performClick();
        RecyclerView list = years.findViewById(R.id.app_rv_CEContinuEducationActivity);
        Screens.waitUntil("the years", () -> list.getAdapter() != null);
        assertTrue(list.isShown());
        Screens.waitUntil("the year", () -> Screens.findText(list, "2024年度") != null);
    }

    @Test
    public void noYearsOffersBuyingCourses() {
        // Empty years for user 1001 give the empty page with a buy button.
        server.state().data("account").getJSONObject("users").getJSONObject("1001").put("years", new JSONObject());
        CEContinuEducationActivity years = tap(R.id.mine_header_center_three, CEContinuEducationActivity.class);
        Screens.waitUntil("the empty page", () -> Screens.findText(years, "暂无继续教育记录") != null);
        Screens.findText(years, "去购买").performClick();
        // The buy screen belongs to another module, so only the started intent is checked; this
        // page passes type "1".
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals("com.allenex.lib.order_module.BuyCourseActivity", buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("type"));
    }

    /** a year's row in a list of years */
    private static View row(View list, String year) {
        // findText returns the label; its grandparent is the clickable row, which holds only while
        // the year rows keep the label two levels down.
        return (View) Screens.findText(list, year).getParent().getParent();
    }

    @Test
    public void certificateOfAnUnfinishedYearIsNotGiven() throws Exception {
        CEContinuEducationActivity years = tap(R.id.mine_header_center_three, CEContinuEducationActivity.class);
        // With unchanged data, 2024 is still being studied, so its certificate page must say that
        // no certificate exists yet.
        Screens.waitUntil("the years", () -> Screens.findText(years, "学习中") != null);
        row(years.getWindow().getDecorView(), "2024年度").performClick();
        String page = page(loaded(Screens.openWhenStarted(CECertificateActivity.class), R.id.app_wv_CECertificateActivity));
        assertTrue(page, page.contains("2024年度学习尚未完成，暂无证书"));
    }

    @Test
    public void podiumOpensTheUsersPage() throws Exception {
        home.findViewById(R.id.mine_header_bottom_button).performClick();
        CEPodiumActivity podium = Screens.openWhenStarted(CEPodiumActivity.class);
        // This screen's web view comes from an external SDK package rather than
        // android.webkit.WebView, so its url is read with getUrl instead of through a Robolectric
        // shadow.
        String url = ((com.tencent.smtt.sdk.WebView) podium.findViewById(R.id.web_view_show)).getUrl();
        assertEquals(server.url() + "/?userId=1001", url);
        // The page fetched again from the server must name the user after the podium heading.
        assertTrue(page(url).contains("东奥讲台</h2><p>张三"));
    }

    private static String page(String url) throws Exception {
        // Reads the whole response and decodes it as UTF-8; any HTTP or connection error
        // propagates as an exception and fails the test.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String loaded(Activity screen, int webView) {
        // The shadow records the last url passed to loadUrl; it is null if the view loaded
        // nothing.
        return shadowOf((android.webkit.WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void feedbackIsPostedWithWhatWasTyped() throws Exception {
        CEImproveActivity feedback = tap(R.id.mine_backdrop_cell_2, CEImproveActivity.class);
        // The course-problem type is posted as type "2" below.
        Screens.findText(feedback, "课程问题").performClick();
        ((EditText) feedback.findViewById(R.id.improve_suggest)).setText("课程第二讲无法播放");
        ((EditText) feedback.findViewById(R.id.editTextWithDelText)).setText("13800000001");
        // Granted first, so tapping the photo button goes straight to the bottom dialog instead of
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        feedback.findViewById(R.id.improve_photo).performClick();
        Screens.idle();
        // The photo button shows a dialog fragment tagged "BottomDialog"; choosing the album
        // starts the image picker for a result.
        Screens.findText(feedback.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView(), "从相册选择").performClick();
        Screens.idle();
        File photo = new File(feedback.getCacheDir(), "screen.jpg");
        // A 120x80 black JPEG in the cache dir, so the upload carries real JPEG bytes.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Returns the picker's result to the screen as if the user picked the file: the same
        // request intent, the picker's result code and a list with one ImageItem; the first
        // thumbnail slot then becomes visible.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.improve_image_r_one).getVisibility());

        Screens.findText(feedback, "提交").performClick();
        // Success is both the toast and the screen finishing; waiting for both covers the
        // asynchronous post.
        Screens.waitUntil("the feedback sent", () -> "提交成功".equals(Screens.toast()) && feedback.isFinishing());
        @SuppressWarnings("unchecked")
        List<JSONObject> stored = (List<JSONObject>) server.state().store("feedback").get("1001");
        JSONObject posted = stored.get(0);
        assertEquals("2", posted.getString("type"));
        assertEquals("课程第二讲无法播放", posted.getString("remark"));
        assertEquals("13800000001", posted.getString("phone"));
        byte[] image = (byte[]) ((List<?>) posted.get("images")).get(0);
        // A JPEG starts with the bytes FF D8, so checking those two proves an image file was
        // uploaded without depending on any re-encoding.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{image[0], image[1]});
    }

    @Test
    public void feedbackWithoutTextOrAValidPhoneIsRefused() {
        // First a valid phone with no description, then a description with a 7-digit phone; each
        // gives its own toast and neither may post.
        CEImproveActivity feedback = tap(R.id.mine_backdrop_cell_2, CEImproveActivity.class);
        ((EditText) feedback.findViewById(R.id.editTextWithDelText)).setText("13800000001");
        Screens.findText(feedback, "提交").performClick();
        assertEquals("请输入问题描述", Screens.toast());
        ((EditText) feedback.findViewById(R.id.improve_suggest)).setText("无法登录");
        ((EditText) feedback.findViewById(R.id.editTextWithDelText)).setText("1380000");
        Screens.findText(feedback, "提交").performClick();
        assertEquals("请输入正确的手机号", Screens.toast());
        Screens.idle();
        assertFalse(feedback.isFinishing());
        // No request ever reached the feedback save path, so both refusals happened on the device.
        assertTrue(server.state().requests.stream().noneMatch(r -> r.path.endsWith("saveFeedBackForApp")));
    }

    @Test
    public void playingOnMobileDataOnceAllowedInPlaySettings() throws Exception {
        // Row 2 opens play settings; turning its switch on must store true in BaseSp at once,
        // before the screen closes.
        tapRow(settings(), 2);
        CEPlaySetUpActivity play = Screens.openWhenStarted(CEPlaySetUpActivity.class);
        ((Switch) play.findViewById(R.id.switch1)).setChecked(true);
        assertTrue(BaseSp.getInstance().getIsNoCellularPlay());

        // With player singletons reset, the network-dialog flag set and a connected mobile
        // network, the player must still fetch the first HLS segment and show no dialog, because
        // mobile playing was allowed above.
        PlayerTests.resetSingletons();
        com.allenex.lib.play_module.db.Common.isShowNetDialog = true;
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity player = Screens.openWhenStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("playing without asking", 500, () -> server.state().requests.stream()
                .anyMatch(r -> r.path.equals("/hls/9001/seg0.ts")));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        // Closes the player the test opened.
        player.finish();
    }

    @Test
    public void pushMessagesTurnedOffStayOff() {
        CESetUpActivity settings = settings();
        tapRow(settings, 3);
        CEMessageSetUpActivity messages = Screens.openWhenStarted(CEMessageSetUpActivity.class);
        Switch receive = messages.findViewById(R.id.switch1);
        // The switch starts on; reopening row 3 after turning it off must show it off, so the
        // choice is stored rather than only kept in the view.
        assertTrue(receive.isChecked());
        receive.setChecked(false);
        messages.finish();
        tapRow(settings, 3);
        assertFalse(((Switch) Screens.openWhenStarted(CEMessageSetUpActivity.class).findViewById(R.id.switch1)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A 2048-byte file in the app cache; the settings row then shows 2048 / 1024 = 2.00KB, so
        // the size comes from the cache dir's contents.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        CESetUpActivity settings = settings();
        ListView list = settings.findViewById(R.id.list_view);
        TextView size = list.getChildAt(4).findViewById(R.id.mine_text);
        assertEquals("2.00KB", size.getText().toString());
        // Row 4 clears the cache: a toast, the file gone, and the same row read again showing 0B.
        tapRow(settings, 4);
        assertEquals("清除成功", Screens.toast());
        assertFalse(new File(app.getCacheDir(), "pictures.tmp").exists());
        assertEquals("0B", ((TextView) list.getChildAt(4).findViewById(R.id.mine_text)).getText().toString());
    }

    @Test
    public void clearingAllDataLogsOutAndRestartsTheApp() {
        CESetUpActivity settings = settings();
        // Row 5 asks to confirm clearing all data before doing it.
        tapRow(settings, 5);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.findText(dialog, "确定清除所有数据吗？"));
        SecurityManager before = System.getSecurityManager();
        // The app ends its process after clearing; this manager turns the exitVM permission check
        // into a SecurityException so the JVM running the tests survives, and the finally block
        // restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException("the app ended its process");
                }
            }
        });
        try {
            Screens.findText(dialog, "确定").performClick();
            // Reached only if the click returned without the app trying to exit.
            throw new AssertionError("the app should end its process");
        } catch (SecurityException expected) {
            // the app relaunches itself and ends its process
        } finally {
            System.setSecurityManager(before);
        }
        // Before exiting, the app started the welcome screen with CLEAR_TASK, so it reopens with
        // an empty back stack.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.allenex.app.dongaoacc.newVersion.CEWelcomeActivity", relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Either the data dir or its shared_prefs folder must be gone after clearing.
        assertFalse(app.getDataDir().exists() && new File(app.getDataDir(), "shared_prefs").exists());
        // The logout call can arrive after the exit attempt, so the test waits for it.
        Screens.waitUntil("the logout", () -> server.state().requests.stream().anyMatch(r -> r.path.equals("/v5/appLogin/logout")));
    }

    @Test
    public void protocolPages() throws Exception {
        CESetUpActivity settings = settings();
        // Rows 7 and 8 open the same protocol activity with different titles: the agreement loads
        // from app assets, the privacy policy from a remote url.
        tapRow(settings, 7);
        CEProtocolActivity agreement = Screens.openWhenStarted(CEProtocolActivity.class);
        assertEquals("用户服务协议", agreement.getToolbarTitle().getText().toString());
        String url = loaded(agreement, R.id.web_view);
        assertEquals("file:///android_asset/serviceProtocol.html", url);
        // The last path segment of the asset url is the asset's file name, which the AssetManager
        // opens directly.
        String page = new String(app.getAssets().open(Uri.parse(url).getLastPathSegment()).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("用户服务协议"));

        tapRow(settings, 8);
        CEProtocolActivity privacy = Screens.openWhenStarted(CEProtocolActivity.class);
        assertEquals("隐私政策", privacy.getToolbarTitle().getText().toString());
        assertEquals("https://www.app.example/jxjy/protocol/jijiao-app-privacy-protocol.html",
                loaded(privacy, R.id.web_view));
    }

    @Test
    public void aboutShowsTheVersion() {
        CEAboveActivity about = tap(R.id.mine_backdrop_cell_1, CEAboveActivity.class);
        // The about screen shows the app name followed by " V2.5.1".
        assertNotNull(Screens.findText(about, about.getString(R.string.app_name) + " V2.5.1"));
    }

    @Test
    public void commonProblemOpensToItsAnswer() {
        CEProblemActivity problems = tap(R.id.mine_backdrop_cell_22, CEProblemActivity.class);
        android.widget.ExpandableListView list = problems.findViewById(R.id.expand_lv);
        // Position 0 is the first group; clicking it expands the group so its answer appears as a
        // child.
        assertNotNull(Screens.findText(list.getChildAt(0), "忘记密码怎么办？"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screens.idle();
        assertNotNull(Screens.findText(problems, "请联系所在培训机构重置密码，或使用登录页的其他登录方式。"));
    }

    @Test
    public void ratingTheAppOpensTheMarket() throws Exception {
        // The rating cell starts hidden. The test then registers an activity for market VIEW
        // intents and calls onResume on the mine fragment, after which the rating text can be
        // found and tapping it starts an intent with the market uri built below.
        assertEquals(View.GONE, home.findViewById(R.id.mine_backdrop_cell_3).getVisibility());
        // Only this intent's data uri is compared with what is started; the intent is never sent.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        android.content.ComponentName store = new android.content.ComponentName("com.example.market", "com.example.market.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                tab.onResume();
            }
        }
        ((View) Screens.findText(home, "给个好评").getParent()).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
    }

    @Test
    public void customerServiceOpensTheChatWithTheUser() {
        // With storage granted, the cell starts the chat screen directly, and the started intent's
        // extras must contain user id 1001.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.mine_backdrop_cell_0).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.meiqia.meiqiasdk.activity.MQConversationActivity", chat.getComponent().getClassName());
        assertTrue(String.valueOf(chat.getExtras()), String.valueOf(chat.getExtras()).contains("1001"));
    }
}
