/*
 * Exercises course downloads against the stub server. The setup logs in user 1001, resets the
 * player's singletons, chooses a year, reports Wi-Fi and sets a far-off course end date. Tests
 * start a download from the player's course list and follow its DownloadDB state for one
 * courseware. They check the files written under the download path and go through the local course
 * screens to play offline, pause, resume and delete. The tests read state 4 as finished, 2 as
 * paused and 0 as no record.
 */
package com.allenex.lib.download_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.download_module.db.DownloadDB;
import com.allenex.lib.download_module.utils.AppContext;
import com.allenex.lib.download_module.utils.SharedPrefHelper;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.PlayerTests;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StubServer server;
    private Application app;
    private DownloadDB db;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        PlayerTests.resetSingletons();
        Session.login(server, "1001");
        PlayerTests.chooseYear();
        PlayerTests.onWifi();
        SharedPrefHelper.getInstance().setCourseEndDate("2099-12-31 23:59:59");
        app = RuntimeEnvironment.getApplication();
        // The database is opened on the same application the app uses, so state() reads what the
        // download code wrote.
        db = new DownloadDB(app);
    }

    private ExoPlayerActivity openPlayer() {
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity player = Screens.openStarted(ExoPlayerActivity.class);
        // The player counts as ready only once the first lecture's title appears in its list.
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(player, "第一讲 会计要素") != null);
        return player;
    }

    private static void tap(ExoPlayerActivity player, int id) {
        ListView list = player.findViewById(com.allenex.lib.play_module.R.id.courselist_fragment_lv);
        // Only the first row is used, which is the courseware every test downloads.
        list.getChildAt(0).findViewById(id).performClick();
    }

    private static android.app.Dialog confirmation(CEOffLineCourseActivity offline) {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) offline.getSupportFragmentManager().findFragmentByTag("CenterDialog");
        // Returns null unless the CenterDialog fragment exists, has a dialog and that dialog is
        // showing, so a caller can poll until it is visible.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getDialog();
    }

    private int state() {
        // Looks up the one courseware of these tests by the user, course, year and video ids that
        // the stub server serves.
        return db.getState("1001", "C101", "2026A1", "9001");
    }

    @Test
    public void downloadsAWareThenPlaysItOfflineAndDeletesIt() {
        ExoPlayerActivity player = openPlayer();
        tap(player, com.allenex.lib.play_module.R.id.play_courselist_item_downloadStatus_img);
        PlayerTests.waitUntil("the download", 200, () -> state() == 4);
        // The directory name joins the same ids with underscores, in a different order from
        // state()'s arguments.
        File dir = new File(FileUtil.getDownloadPath(app) + "1001_C101_9001_2026A1");
        // A finished download has all six segments, seg0 to seg5, each of them non-empty.
        for (int i = 0; i < 6; i++) {
            assertTrue("segment " + i, new File(dir, "video/seg" + i + ".ts").length() > 0);
        }
        assertTrue(new File(dir, "video/vedio.m3u8").exists());
        assertTrue(new File(dir, "lecture/lecture.html").exists());
        assertTrue(new File(dir, "lecture/lecture.css").exists());
        player.finish();

        CELocalCourseActivity local = Screens.open(CELocalCourseActivity.class, new Intent(app, CELocalCourseActivity.class));
        PlayerTests.waitUntil("the downloaded course", 200, () -> Screens.findText(local, "会计基础与实务") != null);
        ((android.view.View) Screens.findText(local, "会计基础与实务").getParent()).performClick();
        CEOffLineCourseActivity offline = Screens.openStarted(CEOffLineCourseActivity.class);
        PlayerTests.waitUntil("its coursewares", 200, () -> Screens.findText(offline, "第一讲 会计要素") != null);

        ((android.view.View) Screens.findText(offline, "第一讲 会计要素").getParent()).performClick();
        ExoPlayerActivity offlinePlayer = Screens.openStarted(ExoPlayerActivity.class);
        // isPlayLocalNow is checked as well as the courseware, to show that playback comes from
        // the downloaded files.
        PlayerTests.waitUntil("offline playback", 200, () -> offlinePlayer.getPlayingCW() != null && offlinePlayer.isPlayLocalNow);
        assertEquals("9001", offlinePlayer.getPlayingCW().getVideoID());
        offlinePlayer.finish();

        RecyclerView wares = offline.findViewById(R.id.download_rcy_CEOffLineCourseActivity);
        wares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete).performClick();
        PlayerTests.waitUntil("the confirmation", 200, () -> confirmation(offline) != null);
        confirmation(offline).findViewById(R.id.download_dialog_ok).performClick();
        // Deletion removes the record, so the state falls back to 0 and the directory is gone.
        PlayerTests.waitUntil("the deletion", 200, () -> state() == 0);
        assertFalse(dir.exists());
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        // The latch holds the request for seg3 for up to 10 seconds. The download is therefore
        // stuck after seg0 to seg2 while the test presses stop.
        CountDownLatch held = new CountDownLatch(1);
        StubServer.Handler seg3 = server.handler("/hls/9001/seg3.ts");
        // The wrapper delegates to the original handler once released, so seg3 is still served
        // normally.
        server.route("/hls/9001/seg3.ts", (request, state) -> {
            held.await(10, TimeUnit.SECONDS);
            return seg3.handle(request, state);
        });
        ExoPlayerActivity player = openPlayer();
        tap(player, com.allenex.lib.play_module.R.id.play_courselist_item_downloadStatus_img);
        File video = new File(FileUtil.getDownloadPath(app) + "1001_C101_9001_2026A1/video");
        // Once seg2.ts exists, three segments are on disk and the request for seg3 is held.
        PlayerTests.waitUntil("three segments", 200, () -> new File(video, "seg2.ts").exists());
        player.finish();

        CELocalCourseActivity local = Screens.open(CELocalCourseActivity.class, new Intent(app, CELocalCourseActivity.class));
        local.findViewById(R.id.download_stop_DownloadingFragment).performClick();
        // The state reads 2 right after the stop tap, even though seg3 is still in flight.
        assertEquals(2, state());
        // Releasing seg3 lets the in-flight request end, after which the downloader should stop
        // rather than go on to seg4.
        held.countDown();
        PlayerTests.waitUntil("the download to stop", 200, () -> AppContext.getInstance().isStart == 0);
        assertEquals(2, state());
        // No later segment was fetched after the stop.
        assertFalse(new File(video, "seg4.ts").exists());

        local.findViewById(R.id.download_begin_DownloadingFragment).performClick();
        PlayerTests.waitUntil("the download", 200, () -> state() == 4);
        for (int i = 0; i < 6; i++) {
            assertTrue("segment " + i, new File(video, "seg" + i + ".ts").length() > 0);
        }
        // seg1 was requested only once, so resuming did not fetch again the segments already on
        // disk.
        assertEquals(1, server.state().requests.stream().filter(r -> r.path.equals("/hls/9001/seg1.ts")).count());
    }
}
