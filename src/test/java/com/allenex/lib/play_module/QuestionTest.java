/*
 * Robolectric tests of the player's question features against a local stub server. One test logs
 * in through the form, picks a course, asks a question with two photos, reads it back under my
 * questions and cancels it. The other two drive the AI tab's chat box. setUp runs in a fixed
 * order: first it clears singletons left by an earlier test's app, then it starts the server, then
 * it puts the phone on Wi-Fi. The server's state stores and request log hold both the data the app
 * reads and what the assertions check.
 */
package com.allenex.lib.play_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // This must run before the server and any screen start, or singletons still tied to an
        // earlier test's app would carry its downloads, open prompts and preferences into this
        // one.
        PlayerTests.resetSingletons();
        server = StubServer.start();
        // Wi-Fi is set so the player does not stop to ask about using mobile data before loading.
        PlayerTests.onWifi();
    }

    /**
     * Opens the player for PlayerTests.COURSE by route, waits until the first lecture's title
     * shows, then taps the tab with the given label. The second wait's condition is always true,
     * so it only lets the main looper run 200 ms for the tab's content. A stored login and year
     * (Session.login, PlayerTests.chooseYear) must come first.
     */
    private ExoPlayerActivity openPlayer(String tab) {
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity player = Screens.openStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(player, "第一讲 会计要素") != null);
        Screens.findText(player, tab).performClick();
        PlayerTests.waitUntil("the tab", 200, () -> true);
        return player;
    }

    @Test
    public void asksWithTwoPhotosFromTheChosenCourseThenSeesThemAndCancelsIt() throws Exception {
        // Puts course C101 into the server's select store under the key 10012024 before login, so
        // 会计基础与实务 is there to find on the study screen.
        server.state().store("select").put("10012024", new LinkedHashSet<>(List.of("C101")));
        CEHomeActivity home = Session.logInThroughTheForm("zhangsan");
        Session.studyYear(home, "2024");
        Screens.waitUntil("the course", () -> Screens.findText(home, "会计基础与实务") != null);
        View course = Screens.findText(home, "会计基础与实务");
        // The found text view is climbed up to the direct child of the RecyclerView, the row view,
        // and the click is made there rather than on the text.
        while (!(course.getParent() instanceof RecyclerView)) {
            course = (View) course.getParent();
        }
        course.performClick();
        ExoPlayerActivity player = Screens.openWhenStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(player, "第一讲 会计要素") != null);
        Screens.findText(player, "答疑").performClick();
        PlayerTests.waitUntil("the ask button", 200, () -> player.findViewById(R.id.play_iv_ask_questionFragment).isShown());
        player.findViewById(R.id.play_iv_ask_questionFragment).performClick();
        NewProblemActivity ask = Screens.openWhenStarted(NewProblemActivity.class);

        // The first submit is made with an empty form; it must be refused with the title prompt
        // and send nothing, leaving the server's questions store empty.
        ask.findViewById(R.id.problem_submit).performClick();
        PlayerTests.waitUntil("the refusal", 200, () -> "请输入问题标题".equals(PlayerTests.lastToast()));
        assertTrue(server.state().store("questions").isEmpty());

        ((EditText) ask.findViewById(R.id.problem_et_title)).setText("借贷记账法怎么记？");
        ((EditText) ask.findViewById(R.id.problem_et_content)).setText("资产增加记借方还是贷方？");
        // Both permissions are granted before tapping the photo button, whose bottom sheet
        // (fragment tag BottomDialog) is then looked up after one idle.
        shadowOf(ask.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ask.findViewById(R.id.problem_photo).performClick();
        Screens.idle();
        Screens.findText(ask.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView(), "从相册选择").performClick();
        // The picker screen itself is not driven. Two 60×40 JPEG files, all black because a new
        // BufferedImage starts zeroed, are written to the cache directory and handed back as
        // ImageItems under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File photo = new File(ask.getCacheDir(), name);
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            photos.add(item);
        }
        // The result is answered to the intent the screen itself started for a result, so it
        // arrives under that screen's request code.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
        // Waits past the one-second double-tap guard, since the refused submit above was a tap
        // less than a second earlier.
        PlayerTests.pause();
        ask.findViewById(R.id.problem_submit).performClick();
        // The ask screen finishing is taken as the sign the question was accepted.
        PlayerTests.waitUntil("the question saved", 200, ask::isFinishing);

        RouterUtils.goMyAnswerQuestion();
        MyAnswerQuestionActivity mine = Screens.openWhenStarted(MyAnswerQuestionActivity.class);
        PlayerTests.waitUntil("my question", 200, () -> Screens.findText(mine, "借贷记账法怎么记？") != null);
        View row = Screens.findText(mine, "借贷记账法怎么记？");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AnswerDetailActivity detail = Screens.openStarted(AnswerDetailActivity.class);
        assertNotNull(Screens.findText(detail, "资产增加记借方还是贷方？"));
        // imgList of the one saved question is split on commas into image URLs. The detail list
        // must show two images, and each URL must serve data starting with 0xFF, the first byte of
        // every JPEG.
        String[] shown = ((JSONObject) server.state().store("questions").values().iterator().next()).getString("imgList").split(",");
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.play_rv_Qimgs_answerDetail)).getAdapter().getItemCount());
        for (String url : shown) {
            assertEquals(0xFF, new URL(url).openStream().read());
        }

        // Cancelling asks in a dialog. Once it is confirmed, the detail screen closes and the
        // server's questions store must be empty again.
        detail.findViewById(R.id.play_tv_cancleask_answerDetail).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_confirm_tv).performClick();
        PlayerTests.waitUntil("the question cancelled", 200, detail::isFinishing);
        assertTrue(server.state().store("questions").isEmpty());
    }

    /**
     * The 1000dp-tall screen keeps both chat rows laid out, since findViewHolderForAdapterPosition
     * gives null for rows that are not bound.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void theAiTabListsTheQuestionThenItsAnswerArrivingPieceByPiece() throws Exception {
        Session.login(server, "1001");
        PlayerTests.chooseYear();
        ExoPlayerActivity player = openPlayer("AI");
        ((EditText) player.findViewById(R.id.input_field)).setText("什么是会计要素");
        player.findViewById(R.id.send_button).performClick();
        Thread.sleep(500); // the answer's stream starts on the network's thread before the screen runs again
        RecyclerView chat = player.findViewById(R.id.chat_recycler_view);
        String answer = "关于「什么是会计要素」：《会计基础与实务》本课要点，会计要素，会计等式。";
        StringBuilder seen = new StringBuilder();
        // Polls the answer row at position 1 (position 0 is the question) every 50 ms of app
        // clock. Each distinct non-empty prefix of the expected answer is recorded once between
        // bars, e.g. 关于, then 关于「什么, then the full text gives |关于||关于「什么||…|. The wait ends when
        // the text equals the full answer.
        PlayerTests.waitUntil("the whole answer", 50, () -> {
            RecyclerView.ViewHolder holder = chat.findViewHolderForAdapterPosition(1);
            String text = holder == null ? "" : ((TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(0)).getText().toString();
            if (answer.startsWith(text) && text.length() > 0 && !seen.toString().contains("|" + text + "|")) {
                seen.append('|').append(text).append('|');
            }
            return answer.equals(text);
        });
        // Splitting on || counts the recorded texts. For example, |a||b||c| gives three pieces, so
        // more than two means at least three different partial texts were seen.
        assertTrue("the answer grew in pieces: " + seen, seen.toString().split("\\|\\|").length > 2);
        assertEquals(answer, ((TextView) ((android.view.ViewGroup) chat.findViewHolderForAdapterPosition(1).itemView).getChildAt(0)).getText().toString());
        // Exactly two rows: the question and a single answer row, not one row per streamed piece.
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("什么是会计要素", ((TextView) ((android.view.ViewGroup) chat.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString());
    }

    @Test
    public void sendingAnEmptyQuestionAsksNothingAndKeepsTheInput() throws Exception {
        Session.login(server, "1001");
        PlayerTests.chooseYear();
        ExoPlayerActivity player = openPlayer("AI");
        player.findViewById(R.id.send_button).performClick();
        // Half a second of real time plus an idle gives any wrongly started request time to reach
        // the server's log before the chatProcess requests are counted.
        Thread.sleep(500);
        Screens.idle();
        assertEquals(0, server.state().requests.stream().filter(r -> r.path.endsWith("/chatProcess")).count());
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
        assertTrue(player.findViewById(R.id.input_field).isEnabled());
    }
}
