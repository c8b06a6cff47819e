package com.allenex.lib.play_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        JSONObject record = (JSONObject) server.state().store("study").get("zhangsan|2026|C101|" + videoId);
        return record == null ? 0 : record.getLongValue("effectiveStudyTime");
    }

    @Test
    public void playsTheCourseAndReportsStudyTime() {
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity activity = Screens.openStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(activity, "第一讲 会计要素") != null);
        assertNotNull(Screens.findText(activity, "会计基础与实务"));
        assertEquals("9001", activity.getPlayingCW().getVideoID());

        // the interval is 12 s: one report after the first seconds played, the next 2 s later
        PlayerTests.waitUntil("study time reported", 1000, () -> studied("9001") >= 24_000);
        assertEquals(0, studied("9002"));
    }

    @Test
    public void aListeningCheckRefusesAWrongCode() throws Exception {
        BaseSp.getInstance().setCallbackflag("1");
        BaseSp.getInstance().setCallbacktime("1");
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "9002", 0, "0");
        ExoPlayerActivity activity = Screens.openStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the check", 2000, () -> check(activity) != null);
        View check = check(activity);
        assertTrue(activity.isshowingpop);
        assertNotNull(Screens.findText(check, "验证码"));

        EditText code = check.findViewById(R.id.play_et_verifycode_callBackDialog);
        code.setText("0000");
        check.findViewById(R.id.play_tv_submit_callBackDialog).performClick();
        PlayerTests.waitUntil("the refusal", 200, () -> "验证码错误，请重新输入".equals(PlayerTests.lastToast()));
        assertTrue(activity.isshowingpop);

        Thread.sleep(1100);
        code.setText("4821");
        check.findViewById(R.id.play_tv_submit_callBackDialog).performClick();
        PlayerTests.waitUntil("the check passed", 200, () -> !activity.isshowingpop && check(activity) == null);
    }

    @Test
    public void aFreeCoursePlays() throws Exception {
        PlayerTests.resetSingletons();
        RouterUtils.goFreeCourse("{\"courseList\":[{\"cwCode\":\"F201\",\"cwName\":\"会计职业道德\",\"courseTeacher\":\"李老师\"}]}", 0);
        FreeCoursePlayActivity free = Screens.openStarted(FreeCoursePlayActivity.class);
        assertNotNull(Screens.findText(free, "会计职业道德"));
        PlayerTests.waitUntil("the free course playing", 500, () -> server.state().requests.stream()
                .anyMatch(r -> r.path.equals("/hls/9101/seg0.ts")));
    }

    private static View check(ExoPlayerActivity activity) {
        CenterDialog dialog = (CenterDialog) activity.getSupportFragmentManager().findFragmentByTag("CallBackDialog");
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null
                : dialog.getDialog().getWindow().getDecorView();
    }
}
