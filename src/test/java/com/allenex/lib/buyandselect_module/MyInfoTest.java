/*
 * Tests the my-info screen against a stub server with user 1001 logged in: the user's values show,
 * partly masked, and editing the company and phone needs the SMS code sent to the new number. The
 * editor is started for a result, so the test builds it from the captured intent and later hands
 * its result back to the info screen by itself. The SMS step repeats the
 * wrong-code-then-right-code sequence of the bind-phone test.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * My info: the partner's fields with the user's values, and editing them (a new phone needs its SMS code).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MyInfoTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        BuyTests.appProvider();
    }

    @Test
    public void editCompanyAndPhone() {
        RouterUtils.goMyInfo("0");
        ApplyInfoActivity info = Screens.openStarted(ApplyInfoActivity.class);
        Screens.waitUntil("my info", () -> Screens.findText(info, "北京东城会计师事务所") != null);
        // The ID card number is shown masked with asterisks.
        assertNotNull(Screens.findText(info, "110 **** 9900 **** 237"));
        assertNotNull(Screens.findText(info, "中级会计"));
        assertNotNull(Screens.findText(info, "东城区"));
        // The title bar's right button opens the editor for a result.
        info.getRightView().performClick();

        // Robolectric records the started intent without running the editor; the test opens it
        // from that intent.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditInfoActivity editor = Screens.open(EditInfoActivity.class, edit.intent);
        field(editor, "工作单位:").setText("北京西城会计师事务所");
        field(editor, "手机号:").setText("13900000008");
        // Lets the editor react to the typed text before the get-code button is looked up.
        Screens.idle();
        View getCode = Screens.findText(editor, "获取验证码");
        // The code input is found next to the button, in the same parent row.
        EditText codeField = ((View) getCode.getParent()).findViewById(R.id.buyandselect_ed_validate);
        getCode.performClick();
        Screens.waitUntil("the SMS code", () -> server.state().store("sms").containsKey("13900000008"));
        String code = (String) server.state().store("sms").get("13900000008");

        // A code sure to be wrong, whichever of the two fixed values the server issued.
        codeField.setText(code.equals("123456") ? "654321" : "123456");
        editor.getRightView().performClick();
        Screens.waitUntil("the refusal", () -> "验证码错误".equals(BuyTests.toast()));
        codeField.setText(code);
        editor.getRightView().performClick();
        Screens.waitUntil("saved", editor::isFinishing);

        JSONObject user = server.state().data("account").getJSONObject("users").getJSONObject("1001");
        assertEquals("13900000008", user.getString("mobilephone"));
        // Returns the editor's result code and intent to the info screen, which then reloads; the
        // new phone shows masked as "139 **** 0008".
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Screens.waitUntil("my info again", () -> Screens.findText(info, "北京西城会计师事务所") != null);
        assertNotNull(Screens.findText(info, "139 **** 0008"));
    }

    /** the input of the row with that label */
    private static EditText field(EditInfoActivity editor, String label) {
        // The label text sits in the same row as its input, so its parent holds the EditText.
        View row = (View) Screens.findText(editor, label).getParent();
        return row.findViewById(R.id.buyandselect_et_edit_value);
    }
}
