/*
 * Plays a course in the course player and checks the study time that reaches the server. `setUp`
 * logs in, chooses a year and puts the device on Wi-Fi through `PlayerTests`. The course is then
 * opened through the router. The server's "study" store is read by a key that ends in the video
 * id.
 */
package com.allenex.lib.play_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player has to be set up with a login, a chosen year and a Wi-Fi network before any test
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        PlayerTests.chooseYear();
        PlayerTests.onWifi();
    }

    private long studied(String videoId) {
        // Returns 0 when the server holds no record for the video yet.
        JSONObject record = (JSONObject) server.state().store("study").get("zhangsan|2026|C101|" + videoId);
        return record == null ? 0 : record.getLongValue("effectiveStudyTime");
    }

    @Test
    public void playsTheCourseAndReportsStudyTime() {
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity activity = Screens.openStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(activity, "第一讲 会计要素") != null);
        assertNotNull(Screens.findText(activity, "会计基础与实务"));
        // The first courseware, video 9001, is the one that starts playing.
        assertEquals("9001", activity.getPlayingCW().getVideoID());

        // the interval is 12 s: one report after the first seconds played, the next 2 s later
        PlayerTests.waitUntil("study time reported", 1000, () -> studied("9001") >= 24_000);
        // Only the playing video is credited; the second video's time stays at 0.
        assertEquals(0, studied("9002"));
    }
}
