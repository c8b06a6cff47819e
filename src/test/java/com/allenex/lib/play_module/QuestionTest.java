package com.allenex.lib.play_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        PlayerTests.resetSingletons();
        server = StubServer.start();
        Session.login(server, "1001");
        PlayerTests.chooseYear();
        PlayerTests.onWifi();
        BaseSp.getInstance().setIsCoursewareQuestion("1");
    }

    private ExoPlayerActivity openPlayer(String tab) {
        RouterUtils.goExoPlayer(PlayerTests.COURSE, "", 0, "0");
        ExoPlayerActivity player = Screens.openStarted(ExoPlayerActivity.class);
        PlayerTests.waitUntil("the coursewares", 200, () -> Screens.findText(player, "第一讲 会计要素") != null);
        Screens.findText(player, tab).performClick();
        PlayerTests.waitUntil("the tab", 200, () -> true);
        return player;
    }

    @Test
    public void asksFromThePlayerThenSeesCancelsItInMyQuestions() {
        ExoPlayerActivity player = openPlayer("答疑");
        player.findViewById(R.id.play_iv_ask_questionFragment).performClick();
        NewProblemActivity ask = Screens.openStarted(NewProblemActivity.class);

        ask.findViewById(R.id.problem_submit).performClick();
        PlayerTests.waitUntil("the refusal", 200, () -> "请输入问题标题".equals(PlayerTests.lastToast()));
        assertTrue(server.state().store("questions").isEmpty());

        ((EditText) ask.findViewById(R.id.problem_et_title)).setText("借贷记账法怎么记？");
        ((EditText) ask.findViewById(R.id.problem_et_content)).setText("资产增加记借方还是贷方？");
        PlayerTests.pause();
        ask.findViewById(R.id.problem_submit).performClick();
        PlayerTests.waitUntil("the question saved", 200, ask::isFinishing);

        RouterUtils.goMyAnswerQuestion();
        MyAnswerQuestionActivity mine = Screens.openStarted(MyAnswerQuestionActivity.class);
        PlayerTests.waitUntil("my question", 200, () -> Screens.findText(mine, "借贷记账法怎么记？") != null);
        View row = Screens.findText(mine, "借贷记账法怎么记？");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AnswerDetailActivity detail = Screens.openStarted(AnswerDetailActivity.class);
        assertNotNull(Screens.findText(detail, "资产增加记借方还是贷方？"));

        detail.findViewById(R.id.play_tv_cancleask_answerDetail).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_confirm_tv).performClick();
        PlayerTests.waitUntil("the question cancelled", 200, detail::isFinishing);
        assertTrue(server.state().store("questions").isEmpty());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theAiTabListsTheQuestionThenItsAnswerArrivingPieceByPiece() throws Exception {
        ExoPlayerActivity player = openPlayer("AI");
        ((EditText) player.findViewById(R.id.input_field)).setText("什么是会计要素");
        player.findViewById(R.id.send_button).performClick();
        Thread.sleep(500); // the answer's stream starts on the network's thread before the screen runs again
        RecyclerView chat = player.findViewById(R.id.chat_recycler_view);
        String answer = "关于「什么是会计要素」：《会计基础与实务》本课要点，会计要素，会计等式。";
        StringBuilder seen = new StringBuilder();
        PlayerTests.waitUntil("the whole answer", 50, () -> {
            RecyclerView.ViewHolder holder = chat.findViewHolderForAdapterPosition(1);
            String text = holder == null ? "" : ((TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(0)).getText().toString();
            if (answer.startsWith(text) && text.length() > 0 && !seen.toString().contains("|" + text + "|")) {
                seen.append('|').append(text).append('|');
            }
            return answer.equals(text);
        });
        assertTrue("the answer grew in pieces: " + seen, seen.toString().split("\\|\\|").length > 2);
        assertEquals(answer, ((TextView) ((android.view.ViewGroup) chat.findViewHolderForAdapterPosition(1).itemView).getChildAt(0)).getText().toString());
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("什么是会计要素", ((TextView) ((android.view.ViewGroup) chat.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString());
    }
}
