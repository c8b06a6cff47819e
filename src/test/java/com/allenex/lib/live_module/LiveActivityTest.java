/*
 * Drives the live-class screen end to end against a stub server. Each test starts the screen with
 * `enter`, then pushes teacher events on a websocket channel through `LiveApi`. It polls the
 * views, the local study database or the server's recorded uploads until the expected state
 * appears. Channel 3301 is a live class, 3302 a replay, and 9999 a channel the server rejects.
 * Study time and replay progress are written to the local database while the screen runs. They are
 * uploaded once it is destroyed, and the local copy is then cleared or reset.
 */
package com.allenex.lib.live_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.live_module.bean.LiveReviewRecord;
import com.allenex.lib.live_module.bean.LiveStudyLog;
import com.allenex.lib.live_module.dao.AllenexDataBase;
import com.allenex.lib.live_module.ui.LiveStatusView;
import com.allenex.lib.live_module.vod.VodPlayerView;
import com.allenex.stub.server.LiveApi;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.allenex.webview_module.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * Watching a live class: entering the room, the teacher's messages over the websocket, the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * A fresh stub server is started before every test; its state records the requests and uploads
     * that the tests assert on.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before login, because `Session.login` is handed the server.
        server = StubServer.start();
        Session.login(server, "1001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network to a connected Wi-Fi network, so any `ConnectivityManager` check
        // made by the screen during the test sees a live connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** As the live list starts a live class. */
    static ActivityController<LiveActivity> enter(String channelId) {
        // The intent carries the same extras as the live list's launch: the current time as the
        // start, the channel id, and the free flag as the string "1" rather than a boolean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("startTime", System.currentTimeMillis())
                .putExtra("channelId", channelId)
                .putExtra("isFree", "1");
        // `visible()` attaches the window, so later checks on view visibility and clicks behave as
        // on a shown screen.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup().visible();
        Screens.idle();
        return controller;
    }

    @Test
    public void watchLiveClassThenChat() {
        LiveActivity activity = enter("3301").get();
        // The teacher's name and the chat are checked only after the chat room is joined, since
        // both come in with the room's data.
        Screens.waitUntil("the chat room joined", () -> chatJoined(activity));
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.tv_teacher_name)).getText().toString());

        // A ClassRest push shows the status overlay and a ClassBegin push hides it again; the
        // second check proves the first event was not just left showing.
        LiveApi.push("3301", "ClassRest", new JSONObject());
        LiveStatusView status = activity.findViewById(R.id.layout_live_status);
        Screens.waitUntil("the break shown", () -> status.getVisibility() == View.VISIBLE);
        LiveApi.push("3301", "ClassBegin", new JSONObject());
        Screens.waitUntil("the class shown again", () -> status.getVisibility() == View.GONE);

        // The notice payload nests its text and timeout under a "common" object, which is the
        // shape the screen reads from a LiveNotice event.
        JSONObject notice = new JSONObject(Map.of("common", Map.of("postMsg", "课后请完成练习", "postTimeout", 60000)));
        LiveApi.push("3301", "LiveNotice", notice);
        Screens.waitUntil("the notice shown", () -> Screens.findText(activity, "课后请完成练习") != null);

        EditText input = activity.findViewById(R.id.input);
        input.setText("老师好");
        activity.findViewById(R.id.btn_send).performClick();
        // Sending must add the message and the sender's user name to the chat list, and must empty
        // the input box.
        Screens.waitUntil("the message in the chat", () -> Screens.findText(activity, "老师好") != null);
        assertNotNull(Screens.findText(activity, "zhangsan"));
        assertTrue(input.getText().toString().isEmpty());
    }

    @Test
    public void watchTimeOfTheLiveIsUploadedOnLeaving() {
        ActivityController<LiveActivity> controller = enter("3301");
        LiveActivity activity = controller.get();
        // Waits until the screen is the one listener on channel 3301, so the following ClassBegin
        // push has a receiver and is not lost.
        Screens.waitUntil("the room opened", () -> LiveApi.listeners("3301") == 1);
        LiveApi.push("3301", "ClassBegin", new JSONObject());
        // Each poll advances the main looper by one second so the screen's timer counts watched
        // time; the wait ends once the local log holds at least 10 seconds.
        Screens.waitUntil("the class time counted", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return watchedSeconds() >= 10;
        });

        activity.onBackPressed();
        // The back press does not finish the screen but opens a dialog; only its leave button
        // exits.
        Screens.waitUntil("the leave dialog", () -> dialogText(activity, "残忍离开") != null);
        dialogText(activity, "残忍离开").performClick();
        // Taking the screen through pause, stop and destroy is what triggers the upload of the
        // stored study log.
        controller.pause().stop().destroy();
        Screens.waitUntil("the log uploaded", () -> !LiveApi.playRecords().isEmpty());
        JSONObject uploaded = LiveApi.playRecords().get(0);
        assertEquals("UploadPlayRecord", uploaded.getString("Action"));
        assertEquals(3301, uploaded.getIntValue("ChannelId"));
        assertTrue(uploaded.getIntValue("PlayDuration") >= 10);
        // After a successful upload, the user's local study logs must be removed so they are not
        // sent twice.
        Screens.waitUntil("the local log cleared", () -> AllenexDataBase.getInstance().studyLogDao().queryLogs("jxjy_1001").isEmpty());
    }

    @Test
    public void aGoodsItemOpensItsPage() {
        LiveActivity activity = enter("3301").get();
        // The goods counter is waited for both to exist and to have a click listener, because it
        // only becomes clickable once goods data has arrived.
        Screens.waitUntil("the goods on sale", () -> activity.findViewById(R.id.live_good_count) != null
                && activity.findViewById(R.id.live_good_count).hasOnClickListeners());
        activity.findViewById(R.id.live_good_count).performClick();
        Screens.waitUntil("the goods list", () -> dialogView(activity, R.id.goods_layout) != null);
        dialogView(activity, R.id.goods_layout).performClick();

        CommonWebViewActivity page = Screens.openWhenStarted(CommonWebViewActivity.class);
        assertEquals(server.url() + "/pages/goods501.html",
                shadowOf((WebView) page.getFragment().getWebView().getView()).getLastLoadedUrl());
    }

    @Test
    public void mutedUserCannotChat() {
        // Logs in as a second user, replacing the session made in `setUp`; this user is the muted
        // one on the stub server.
        Session.login(server, "1002");
        LiveActivity activity = enter("3301").get();
        Screens.waitUntil("the chat room joined", () -> chatJoined(activity));
        // The mute message is read from the toast's custom view (`toast_tv`), since that toast's
        // text is not set through its plain message.
        Screens.waitUntil("told of the mute", () -> ShadowToast.getLatestToast() != null && "您已经被禁言".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString()));

        ((EditText) activity.findViewById(R.id.input)).setText("有人吗");
        activity.findViewById(R.id.btn_send).performClick();
        Screens.idle();
        // The chat list stays empty, so the muted user's tap on send added nothing.
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
    }

    @Test
    public void unknownChannelShowsTheServerError() {
        LiveActivity activity = enter("9999").get();
        Screens.waitUntil("the error shown", () -> activity.findViewById(R.id.framlayout_error).getVisibility() == View.VISIBLE);
        // No listener is registered on the unknown channel, so a failed room load must not open
        // the websocket.
        assertEquals(0, LiveApi.listeners("9999"));
    }

    @Test
    public void replayKeepsProgressAndUploadsIt() {
        ActivityController<LiveActivity> controller = enter("3302");
        LiveActivity activity = controller.get();
        // Seeking to step 4 then passing one 10 s tick gives an end time of 14,400, that is 3,600
        // per step, or 1/1000 of the 3,600,000 total.
        seekAndTick(loadedReplay(activity), 4);
        Screens.waitUntil("the progress kept", () -> record("3302") != null);
        LiveReviewRecord record = record("3302");
        assertEquals(14_400, record.getEndTime());
        assertEquals(14_400, record.getPlayedDuration());
        assertEquals(3_600_000, record.getTotalTime());

        activity.onBackPressed();
        // For a replay the back press finishes the screen at once, with no leave dialog as in the
        // live case.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Waits for the server to receive the upload and for the local played duration to reset to
        // 0. The test then knows the screen has finished both steps of its upload.
        Screens.waitUntil("the record uploaded", () -> !LiveApi.playRecords().isEmpty() && record("3302").getPlayedDuration() == 0);
        JSONObject uploaded = LiveApi.playRecords().get(0);
        assertEquals("UploadReviewRecord", uploaded.getString("Action"));
        assertEquals(3302, uploaded.getIntValue("ChannelId"));
        // The uploaded duration is in whole seconds: 14,400 stored becomes 14 on the wire.
        assertEquals(14, uploaded.getIntValue("PlayDuration"));
        // The running total keeps the 14,400 that was uploaded, while the played duration itself
        // was reset.
        assertEquals(14_400, record("3302").getTotalPlayedDuration());
    }

    @Test
    public void replayProgressIsStillKeptAfterAPauseAcrossARecordTick() {
        VodPlayerView vod = loadedReplay(enter("3302").get());
        seekAndTick(vod, 4);
        Screens.waitUntil("the progress kept", () -> record("3302") != null);

        // Pauses playback and lets a full 10 s record tick pass while paused, then resumes; the
        // next seek must still be recorded.
        vod.findViewById(R.id.vod_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        vod.findViewById(R.id.vod_play).performClick();
        seekAndTick(vod, 8);
        // Step 8 maps to 28,800 (8 × 3,600), and the played duration follows it, not a value left
        // over from the pause.
        Screens.waitUntil("the progress kept after the pause", () -> record("3302").getEndTime() == 28_800);
        assertEquals(28_800, record("3302").getPlayedDuration());
    }

    /** The replay's player once its video is loaded. */
    private static VodPlayerView loadedReplay(LiveActivity activity) {
        VodPlayerView vod = activity.findViewById(R.id.vodPlayer);
        // The replay counts as loaded once the player view is shown and reports the full 3,600,000
        // duration.
        Screens.waitUntil("the replay loaded", () -> vod.getVisibility() == View.VISIBLE && vod.getDuration() == 3_600_000);
        return vod;
    }

    /** Drags the replay's seek bar to the given step and lets one study-record tick (10 s) pass. */
    private static void seekAndTick(VodPlayerView vod, int progress) {
        SeekBar seekBar = vod.findViewById(R.id.vod_seekbar);
        // `setProgress` alone does not seek the player, so the listener's `onStopTrackingTouch` is
        // called by hand, as a finger lift would.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The 10 s idle lets the screen's record timer fire once and write progress to the local
        // database.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** A text in one of the screen's dialogs. */
    private static TextView dialogText(LiveActivity activity, String text) {
        // Searches every dialog fragment that has a view, and returns the first matching text; it
        // returns null when no dialog shows it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && Screens.findText(fragment.getView(), text) != null) {
                return Screens.findText(fragment.getView(), text);
            }
        }
        return null;
    }

    /** A view in one of the screen's dialogs. */
    private static View dialogView(LiveActivity activity, int id) {
        // Same search as `dialogText`, but by view id; the first dialog holding that id wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The chat page is there and no longer waits for the IM group. */
    private static boolean chatJoined(LiveActivity activity) {
        View loading = activity.findViewById(R.id.live_im_loading);
        // The chat counts as joined when the loading frame inside the IM page has turned to GONE;
        // it returns false while the page is not yet inflated.
        return loading != null && loading.findViewById(R.id.frame_chat).getVisibility() == View.GONE;
    }

    private static long watchedSeconds() {
        // Reads the study log for user key "jxjy_1001" on channel 3301; a missing row counts as
        // zero seconds.
        LiveStudyLog log = AllenexDataBase.getInstance().studyLogDao().queryLog("jxjy_1001", 3301, "", "");
        return log == null ? 0 : log.getPlayDuration();
    }

    private static LiveReviewRecord record(String channelId) {
        // Returns null until the screen has stored a replay record for that user and channel.
        return AllenexDataBase.getInstance().liveReviewRecordDao().queryLiveReviewRecord("jxjy_1001", channelId);
    }
}
