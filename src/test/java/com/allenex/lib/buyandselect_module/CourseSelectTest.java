/*
 * Tests choosing a year's courses from the study tab of the home screen for 2024, reached by
 * logging in through the form. Each test taps the add/remove button in a course row, then waits
 * for the total in the bottom bar and compares the stub server's select list stored under key
 * "10012024". Every choice is a round trip, so each step waits for the new total before the next
 * one. The tall screen configuration lets more RecyclerView rows be laid out, since only laid-out
 * rows can be found by their text.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Choosing the year's courses, from the study tab: credits per type, the refusal past the credits needed,
 * unchoosing from the selected list, choosing automatically (一键选课, which the partner offers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CourseSelectTest {

    private StubServer server;
    private CourseSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        CEHomeActivity home = Session.logInThroughTheForm("zhangsan");
        Session.studyYear(home, "2024");
        // The home screen fills in after its requests return, so the button is waited for before
        // it is tapped.
        Screens.waitUntil("the choose button", () -> Screens.findText(home, "去选课") != null);
        Screens.findText(home, "去选课").performClick();
        activity = Screens.openWhenStarted(CourseSelectActivity.class);
        // One known course name in the list shows the first page has loaded.
        Screens.waitUntil("the course list", () -> Screens.findText(activity, "企业会计准则解读") != null);
    }

    @Test
    public void chooseTwoCoursesThenUnchooseOne() {
        assertEquals("0", chosenCredits());
        choose("企业会计准则解读");
        // Each of these courses is worth 20, so the total goes 0, 20, 40.
        Screens.waitUntil("20 credits", () -> "20".equals(chosenCredits()));
        choose("增值税实务");
        Screens.waitUntil("40 credits", () -> "40".equals(chosenCredits()));
        // The server keeps choices in the order made: cw101 for the first course, cw103 for the
        // second.
        assertEquals(List.of("cw101", "cw103"), chosenOnServer());

        activity.findViewById(R.id.buyandselect_tv_select_lookyx).performClick();
        // the home's permission prompt is the latest popup until the selected list shows
        Screens.waitUntil("the selected courses", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.buyandselect_lv_dialog_selected) != null);
        // Read only after the wait, because until then the latest popup is the home's permission
        // prompt.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView selected = pop.getContentView().findViewById(R.id.buyandselect_lv_dialog_selected);
        assertEquals(2, selected.getAdapter().getItemCount());
        // The first selected row is cw101, so removing it leaves cw103 and 20 credits, and the
        // popup's list shrinks to one row.
        selected.getChildAt(0).findViewById(R.id.buyandselect_tv_select_add).performClick();
        Screens.waitUntil("20 credits left", () -> "20".equals(chosenCredits()));
        assertEquals(List.of("cw103"), chosenOnServer());
        assertEquals(1, selected.getAdapter().getItemCount());
    }

    @Test
    public void choosingPastTheCreditsNeededIsRefused() {
        // Three 20-credit courses give 60; expected is a new variable each round because the
        // waiting lambda needs an effectively final value.
        int credits = 0;
        for (String name : new String[]{"企业会计准则解读", "收入准则案例分析", "增值税实务"}) {
            choose(name);
            String expected = String.valueOf(credits += 20);
            Screens.waitUntil(expected + " credits", () -> expected.equals(chosenCredits()));
        }
        // A fourth choice past the credits needed is refused by a toast; the server still holds
        // three courses and the total stays 60.
        choose("个人所得税汇算清缴");
        Screens.waitUntil("the refusal", () -> "必修课学分已满足要求，无需继续选课".equals(BuyTests.toast()));
        assertEquals(3, chosenOnServer().size());
        assertEquals("60", chosenCredits());
    }

    @Test
    public void autoChooseFillsTheCredits() {
        // This course is worth 15, leaving room for automatic choosing.
        choose("政府会计制度");
        Screens.waitUntil("15 credits", () -> "15".equals(chosenCredits()));
        View auto = activity.findViewById(R.id.buyandselect_tv_allelective_CourseSelectActivity);
        // The auto-choose button shows only while the credits are still short; after filling them
        // it is gone.
        assertTrue(auto.isShown());
        auto.performClick();
        Screens.waitUntil("the confirm dialog", () -> dialogText("确定") != null);
        dialogText("确定").performClick();
        Screens.waitUntil("the credits-fulfilled dialog", () -> dialogText("恭喜您，已选学分达标") != null);
        assertEquals("90", chosenCredits());
        // The hand-chosen cw105 stays first, followed by the four chosen automatically, for 90
        // credits in all.
        assertEquals(List.of("cw105", "cw101", "cw102", "cw103", "cw106"), chosenOnServer());
        assertEquals(View.GONE, auto.getVisibility());
        // Starting to learn goes back to the home screen with flag "study".
        dialogText("开始学习").performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.allenex.app.dongaoacc.newVersion.CEHomeActivity", home.getComponent().getClassName());
        assertEquals("study", home.getStringExtra("flag"));
    }

    /** taps the add/remove button of the course in the list shown */
    private void choose(String courseName) {
        // Climbs from the course's text to the row whose parent is the RecyclerView, so the button
        // found belongs to that row and not to another course.
        View item = Screens.findText(activity, courseName);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.buyandselect_tv_select_add).performClick();
        // Runs the queued main-thread work that the tap posted.
        Screens.idle();
    }

    /** the chosen credits in all, as the bottom bar shows them */
    private String chosenCredits() {
        RecyclerView bottom = activity.findViewById(R.id.buyandselect_rl_selectbottom);
        // Before the bar's first row is laid out there is no total; returning null lets waitUntil
        // keep polling instead of failing.
        if (bottom.getChildCount() == 0) {
            return null;
        }
        return ((TextView) bottom.getChildAt(0).findViewById(R.id.buyandselect_tv_select_yxscore)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<String> chosenOnServer() {
        // A copy of the server's list at this moment, so later choices do not change what was
        // asserted.
        return new ArrayList<>((Collection<String>) server.state().store("select").get("10012024"));
    }

    private static TextView dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog is showing, so a wait keeps polling until the expected dialog
        // appears.
        return dialog == null || !dialog.isShowing() ? null : Screens.findText(dialog.getWindow().getDecorView(), text);
    }
}
