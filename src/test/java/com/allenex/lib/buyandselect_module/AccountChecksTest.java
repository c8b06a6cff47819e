/*
 * Drives the account-check screens against a stub server with user 1001 logged in: binding a phone
 * with an SMS code, the face check failing and then passing, manual review once no face checks
 * remain, and resubmitting after a failed review. setUp copies the user's real name and ID card
 * number from the server's account data into BaseSp, installs an app provider, resets the tap
 * guard and grants the camera permission. Each test starts a screen through RouterUtils and then
 * picks up the started activity with Screens. The user and face records are the server's live
 * objects, so assertions read the server's changes without another request.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.communication.event.ApproveResult;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks a logged-in user may be sent through: binding a phone, the real-name face check and the
 * pages its outcome leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    private StubServer server;
    /**
     * The server's own record for user 1001; a successful bind changes its mobilephone, which the
     * test reads here directly.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        user = server.state().data("account").getJSONObject("users").getJSONObject("1001");
        BaseSp sp = BaseSp.getInstance();
        sp.setRealname(user.getString("realname"));
        sp.setIdcardno(user.getString("idcardno"));
        // Three checks allowed in all; the fail page in the face test expects one used and two
        // left.
        sp.setCheckvalidatenum("3");
        // Installs a provider that answers false or null only when the app shell did not supply
        // one.
        BuyTests.appProvider();
        // Resets the one-second tap guard so the first tap of a test is not dropped because of a
        // tap in an earlier test.
        BuyTests.clickAgain();
        // The face check screens then find the camera permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void bindPhoneWithTheSmsCode() throws Exception {
        // RouterUtils starts the screen; openStarted picks up the intent it started and builds
        // that activity.
        RouterUtils.goBindPhone("1", "0", "1");
        BindPhoneActivity activity = Screens.openStarted(BindPhoneActivity.class);
        ((EditText) activity.findViewById(R.id.buyandselect_et_phoneno_bindphoneactivity)).setText("13900000009");
        activity.findViewById(R.id.buyandselect_tv_getcode_bindphoneactivity).performClick();
        // The code is read back from the server's sms store rather than guessed, keyed by the
        // typed number.
        Screens.waitUntil("the SMS code", () -> server.state().store("sms").containsKey("13900000009"));
        String code = (String) server.state().store("sms").get("13900000009");
        EditText codeField = activity.findViewById(R.id.buyandselect_et_phonecode_bindphoneactivity);

        // Chooses whichever of two fixed codes differs from the real one, so the first attempt is
        // wrong even if the server happened to issue 123456.
        codeField.setText(code.equals("123456") ? "654321" : "123456");
        activity.findViewById(R.id.buyandselect_tv_bind_bindphoneactivity).performClick();
        Screens.waitUntil("the refusal", () -> "验证码错误".equals(BuyTests.toast()));
        // The refused attempt must leave the original number on the server.
        assertEquals("13800000001", user.getString("mobilephone"));

        // The bind button was tapped under a second ago; without this reset the second tap would
        // be ignored.
        BuyTests.clickAgain();
        codeField.setText(code);
        activity.findViewById(R.id.buyandselect_tv_bind_bindphoneactivity).performClick();
        // The bind screen finishing marks success; the approve screen it started next is expected
        // to carry fromFlag "1".
        Screens.waitUntil("the next check", activity::isFinishing);
        assertEquals("13900000009", user.getString("mobilephone"));
        assertEquals("1", BaseSp.getInstance().getPhoneflag());
        ApproveActivity approve = Screens.openStarted(ApproveActivity.class);
        assertEquals("1", approve.getIntent().getStringExtra("fromFlag"));
    }

    @Test
    public void faceCheckFailsOnceThenPassesBeforeTheExam() throws Exception {
        List<ApproveResult> results = new ArrayList<>();
        // Collects every ApproveResult posted on the bus during the test; exactly one is expected
        // at the end.
        BaseEventBus.sub.ofType(ApproveResult.class).subscribe(results::add);
        // With passes false, startAuth is forwarded to the shipped provider, which cannot verify
        // anyone, so this attempt fails.
        BuyTests.faceSdk(false);
        RouterUtils.goApprove("4", 3);
        ApproveActivity approve = Screens.openStarted(ApproveActivity.class);
        approve.findViewById(R.id.buyandselect_tv_approve_approveactivity).performClick();
        // Waits for the SDK to be started, then walks the approve screen through pause and resume.
        returnFromFaceSdk(approve);
        AuthFailNextActivity failNext = Screens.openWhenStarted(AuthFailNextActivity.class);
        // One failure out of three gives the "failed once, two chances left" text.
        assertNotNull(Screens.findText(failNext, "您已验证失败1次，还有2次验证机会"));
        // Trying again closes the fail page and leaves the approve screen below it.
        failNext.findViewById(R.id.buyandselect_tv_again_authfailnext).performClick();
        assertTrue(failNext.isFinishing());

        BuyTests.clickAgain();
        // Replaces the failing wrapper with one whose startAuth answers 1; faceSdk unwraps the
        // previous wrapper so the shipped provider is not wrapped twice.
        BuyTests.faceSdk(true);
        approve.findViewById(R.id.buyandselect_tv_approve_approveactivity).performClick();
        returnFromFaceSdk(approve);
        AuthSuccessActivity success = Screens.openWhenStarted(AuthSuccessActivity.class);
        // The pass is stored on the server under checks "1" and mirrored in BaseSp's face flag.
        assertEquals(1, face().getJSONObject("checks").getJSONObject("1").getIntValue("faceFlag"));
        assertEquals("1", BaseSp.getInstance().getFaceflag());
        // Next posts one ApproveResult with isApprove true and closes the approve screen as well.
        success.findViewById(R.id.buyandselect_tv_next_authsuccess).performClick();
        assertEquals(1, results.size());
        assertTrue(results.get(0).isApprove());
        assertTrue(approve.isFinishing());
    }

    @Test
    public void noFaceChecksLeftLeadsToManualReview() {
        // No attempts left on the server, so tapping approve goes straight to the fail page
        // without starting the face SDK.
        face().put("authTimes", 0);
        RouterUtils.goApprove("1");
        ApproveActivity approve = Screens.openStarted(ApproveActivity.class);
        approve.findViewById(R.id.buyandselect_tv_approve_approveactivity).performClick();
        AuthFailActivity fail = Screens.openWhenStarted(AuthFailActivity.class);
        assertNotNull(Screens.findText(fail, "您的身份验证未通过，验证次数已用完，请上传证件照片进行人工审核"));
        fail.findViewById(R.id.buyandselect_tv_upphoto_authfail).performClick();
        // The upload screen belongs to another module, so only the class name and extras of its
        // intent are checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.allenex.lib.facecheck_module.UpPhotoActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("fromFlag"));
    }

    @Test
    public void failedReviewShowsTheReasonAndResubmits() {
        // The reason is shown as given, and "2" comes back as fromFlag on the upload intent.
        RouterUtils.goAuditFailure("证件照片不清晰", "2");
        AuditFailureActivity failure = Screens.openStarted(AuditFailureActivity.class);
        assertNotNull(Screens.findText(failure, "证件照片不清晰"));
        failure.findViewById(R.id.buyandselect_tv_resubmit_auditfailureactivity).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.allenex.lib.facecheck_module.UpPhotoActivity", next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("fromFlag"));
    }

    private JSONObject face() {
        // The server's live face record for user 1001; writes to it change what the next request
        // sees.
        return server.state().data("face").getJSONObject("users").getJSONObject("1001");
    }

    /** the face SDK answered (the token was issued), and its screen closed again */
    private void returnFromFaceSdk(Activity approve) {
        // An issued token means startAuth was called; the pause and resume pair then gives the
        // approve screen the lifecycle steps of returning from another activity.
        Screens.waitUntil("the face SDK", () -> !BuyTests.FACE_TOKENS.isEmpty());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(approve);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(approve);
    }
}
