/*
 * Drives the mine tab's scanner under Robolectric. The setup starts a stub server, clears the
 * shadowed camera, grants the camera permission and taps through the home screen to the cell that
 * starts ScanActivity. Each test then feeds the camera a frame that carries a generated QR code.
 * The film helper turns text into a luminance frame for ShadowCameraController, and link builds
 * the scanned URL with a chosen timestamp, so a test can make it fresh or stale. Outcomes are read
 * from the activities started next, the texts on screen and the stub server's recorded state and
 * requests.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.buyandselect_module.util.ClickUtil;
import com.allenex.lib.facecheck_module.ShadowCameraController;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The mine tab's 扫一扫: the camera films the QR code of a real-name check link, which opens the check for the
 * person the link names, logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraController.class, instrumentedPackages = "androidx.camera.view")
public class ScanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Reset drops the analyzer a previous test's scanner set, so frames are ignored until the
        // new scanner sets its own.
        ShadowCameraController.reset();
        Screens.clickAgain(ClickUtil.class);
        // The permission is granted before the scanner opens, so the scanner finds the camera
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RouterUtils.goHome("mine");
        CEHomeActivity home = Screens.openStarted(CEHomeActivity.class);
        home.findViewById(com.allenex.app.dongaoacc.R.id.app_ll_mine_HomeActivity).performClick();
        // This tap is what starts ScanActivity, which each test then picks up with
        // openWhenStarted.
        home.findViewById(com.allenex.app.dongaoacc.R.id.mine_backdrop_cell_6).performClick();
    }

    /** The camera films a QR code of the text. */
    private static void film(String text) throws Exception {
        // The code is rendered at 240 by 240 pixels, and the same size is used for both dimensions
        // of the frame.
        int size = 240;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] luminance = new byte[size * size];
        for (int i = 0; i < luminance.length; i++) {
            // Pixels are laid out row after row, as the shadow's Y plane expects: with size 240,
            // index 241 is column 1 of row 1. Dark modules become luminance 0 and light ones 255.
            luminance[i] = code.get(i % size, i / size) ? 0 : (byte) 255;
        }
        ShadowCameraController.frame(size, size, luminance);
    }

    private static String link(long timestamp) {
        // The name is URL-encoded as UTF-8 so its non-ASCII characters survive in the query
        // string; times=3 comes back as the approve screen's times extra.
        return "https://face.example/approve?name=" + URLEncoder.encode("张三", StandardCharsets.UTF_8)
                + "&idCard=110101199001011237&userID=1001&times=3&timestamp=" + timestamp;
    }

    @Test
    public void aScannedLinkChecksThePersonItNames() throws Exception {
        BuyTests.faceSdk(false);
        ScanActivity scanner = Screens.openWhenStarted(ScanActivity.class);
        // A timestamp of now makes the link fresh.
        film(link(System.currentTimeMillis()));
        assertTrue(scanner.isFinishing());
        ApproveActivity approve = Screens.openWhenStarted(ApproveActivity.class);
        assertEquals("3", approve.getIntent().getStringExtra("fromFlag"));
        assertEquals(3, approve.getIntent().getIntExtra("times", 0));

        approve.findViewById(R.id.buyandselect_tv_approve_approveactivity).performClick();
        // The tap hands work to the face SDK; the test waits until a token has reached it before
        // going on.
        Screens.waitUntil("the face SDK", () -> !BuyTests.FACE_TOKENS.isEmpty());
        // Pausing and resuming the approve screen runs its resume path, after which the test
        // expects the failure screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(approve);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(approve);
        AuthFailNextActivity failNext = Screens.openWhenStarted(AuthFailNextActivity.class);
        assertNotNull(Screens.findText(failNext, "您已验证失败1次，还有2次验证机会"));
        // The server's count for user 1001 agrees with the two chances left that the failure
        // screen shows.
        assertEquals(2, server.state().data("face").getJSONObject("users").getJSONObject("1001").getIntValue("authTimes"));
    }

    @Test
    public void anotherCodeIsPassedOverAndAnOldLinkRefused() throws Exception {
        ScanActivity scanner = Screens.openWhenStarted(ScanActivity.class);
        // Text that is not a link is passed over: the scanner stays open and starts nothing.
        film("扫一扫");
        assertFalse(scanner.isFinishing());
        assertNull(Screens.nextStarted());
        // The timestamp is 31 minutes in the past. The approve screen still opens, but tapping its
        // button only shows the expired-link toast.
        film(link(System.currentTimeMillis() - 31 * 60 * 1000));
        ApproveActivity approve = Screens.openWhenStarted(ApproveActivity.class);
        approve.findViewById(R.id.buyandselect_tv_approve_approveactivity).performClick();
        assertEquals("链接失效，请重新扫描二维码", Screens.toast());
        // The refusal happens before any verify-token request reaches the server.
        assertTrue(server.state().requests.stream().noneMatch(r -> r.path.endsWith("getVerifyToken")));
    }
}
