/*
 * Runs the face check before an exam and at login, with the camera replaced by
 * ShadowCameraController. The setup logs in, stores a paid year with the app exam check on and
 * clears the camera's analyzer. startFaceCheck and detect open the check and press start
 * detection; filmUntil then sends empty frames and idles until a condition holds. The photo helper
 * supplies the picture that is uploaded when the app takes one. Outcomes are read from the started
 * activities, the texts on screen and the type parameter of the server's match request.
 */
package com.allenex.lib.facecheck_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.exam_module.ExamActivity;
import com.allenex.lib.exam_module.ExamTest;
import com.allenex.lib.exam_module.MyTestActivity;
import com.allenex.lib.facecheck_module.fragment.FaceOverlapActivity;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The face check at login and before an exam: the liveness steps in front of the camera, the photo upload and the
 * server's face match deciding whether the exam opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraController.class, instrumentedPackages = "androidx.camera.view")
public class FaceCheckTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        // The year's exam check flag is on, so starting the exam goes through the face check.
        ExamTest.year("1", "1");
        ShadowCameraController.reset();
    }

    /** A photo of the given shape and brightness, as the camera would take it. */
    private static byte[] photo(int width, int height, int gray) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(gray, gray, gray));
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Starts the exam from my exams, which asks for the face check, and starts the detection. */
    private FaceOverlapActivity startFaceCheck(MyTestActivity[] myTest, boolean answerRequest) {
        RouterUtils.goExam();
        myTest[0] = Screens.openStarted(MyTestActivity.class);
        ExamTest.waitForText(myTest[0], "开始考试").performClick();
        return detect(answerRequest);
    }

    /**
     * Opens the face check the app started, lets it use the camera (answering the camera request it makes on
     * opening, when asked to) and starts the detection.
     */
    private static FaceOverlapActivity detect(boolean answerRequest) {
        Screens.waitUntil("the face check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceOverlapActivity face = Screens.openStarted(FaceOverlapActivity.class);
        // The permission is granted after the screen opened. When answerRequest is set, the
        // granted result is also delivered as if the user answered the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        if (answerRequest) {
            face.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        ExamTest.waitForText(face, "开始检测").performClick();
        return face;
    }

    /** Whether my exams went on to the exam screen. */
    private static boolean examStarted(MyTestActivity myTest) {
        // Each getNextStartedActivity call takes an intent off the queue, so intents that do not
        // match are used up while searching.
        for (Intent next = shadowOf(myTest).getNextStartedActivity(); next != null; next = shadowOf(myTest).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ExamActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The camera sends frames until the condition holds. */
    private static void filmUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Detection gets 30 seconds of wall time before the test fails.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round sends one frame to the analyzer, runs the main looper and pauses, so the
            // liveness steps can advance.
            ShadowCameraController.frame();
            Screens.idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theUsersFaceOpensTheExam() throws Exception {
        ShadowCameraController.photo = photo(480, 640, 20);
        MyTestActivity[] myTest = new MyTestActivity[1];
        startFaceCheck(myTest, true);
        filmUntil("the exam screen", () -> examStarted(myTest[0]));
        // The match request made before the exam carries type 3.
        assertEquals("3", server.state().requests.stream().filter(r -> r.path.equals("/face/api/match")).findFirst().get().param("type"));
    }

    @Test
    public void aCameraAllowedBeforeStillDetectsAndOpensTheExam() throws Exception {
        ShadowCameraController.photo = photo(480, 640, 20);
        MyTestActivity[] myTest = new MyTestActivity[1];
        startFaceCheck(myTest, false);
        filmUntil("the exam screen", () -> examStarted(myTest[0]));
    }

    @Test
    public void theFaceCheckAtLoginLeadsHome() throws Exception {
        // The stub account data turns on the face check for the login partner used below.
        server.state().data("account").getJSONObject("partners").getJSONObject("11").getJSONObject("checks").put("isAppFaceCheck", "1");
        ShadowCameraController.photo = photo(480, 640, 20);
        Session.quickLogin("会计人员", "11", "北京会计继续教育", "1", "zhangsan", "123456");

        detect(true);
        filmUntil("the home screen", () -> {
            // Login starts the home screen from the application, so the application's queue is the
            // one searched.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && CEHomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        // The match request at login carries type 1, not the exam's 3.
        assertEquals("1", server.state().requests.stream().filter(r -> r.path.equals("/face/api/match")).findFirst().get().param("type"));
    }

    @Test
    public void anotherFaceFailsAndCanTryAgain() throws Exception {
        ShadowCameraController.photo = photo(640, 480, 200);
        FaceOverlapActivity face = startFaceCheck(new MyTestActivity[1], true);
        // With the other photo, the check shows its failure text and offers another try.
        filmUntil("the failure", () -> Screens.findText(face, "验证不通过，请稍后再试") != null);
        assertNotNull(Screens.findText(face, "再来一次"));
    }
}
