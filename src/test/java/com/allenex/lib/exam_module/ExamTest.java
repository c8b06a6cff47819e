package com.allenex.lib.exam_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * My exams and the exam screen: from the home's card of a studied year with an exam through answering,
 * submitting, the score the server computed and the parsing; a course's practice with its time limit.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /** The year with an exam that user 1001 studied, as the app stores it at login. */
    public static void year(String isPay, String isAppExamCheck) {
        String year = "{\"yearName\":\"2023\",\"isPay\":\"" + isPay + "\",\"accountId\":\"10012023\",\"isAppExamCheck\":\""
                + isAppExamCheck + "\",\"appExamBeforeNum\":\"1\",\"appBeforeValidateNum\":\"3\"}";
        BaseSp.getInstance().setAccountId("10012023");
        BaseSp.getInstance().setCurYear(year);
        BaseSp.getInstance().setYearList("[" + year + "]");
    }

    /** Waits for the text, letting the main looper's clock run so that views get laid out. */
    public static TextView waitForText(android.app.Activity activity, String text) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (Screens.findText(activity, text) == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + text);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return Screens.findText(activity, text);
    }

    /** The practice of course C101 (a single choice and a judgement question) opened by user 1001. */
    private ExamActivity practice() {
        Session.login(server, "1001");
        year("1", "0");
        RouterUtils.goExamActivity(120, "1", "1", "C101", "cw1");
        ExamActivity exam = Screens.openStarted(ExamActivity.class);
        waitForText(exam, "借贷记账法的记账规则是？");
        return exam;
    }

    @Test
    public void takesTheExamFromTheYearCardAndSeesTheScoreAndTheWrongAnswerInTheParsing() {
        CEHomeActivity home = Session.logInThroughTheForm("zhangsan");
        Screens.findText(home.findViewById(R.id.stl_main), "2023").performClick();
        ViewPager years = home.findViewById(R.id.ce_app_vp_CeHomeFragment);
        Screens.idle();
        ((Fragment) years.getAdapter().instantiateItem(years, 2)).getView().findViewById(R.id.ce_app_biv_studystate_ContentFragment).performClick();
        MyTestActivity myTest = Screens.openWhenStarted(MyTestActivity.class);
        waitForText(myTest, "开始考试").performClick();
        Screens.waitUntil("the exam screen", () -> shadowOf(myTest).peekNextStartedActivity() != null);
        ExamActivity exam = Screens.open(ExamActivity.class, shadowOf(myTest).getNextStartedActivity());
        waitForText(exam, "正式考试");

        waitForText(exam, "收入").performClick();
        waitForText(exam, "存货").performClick();
        waitForText(exam, "应收账款").performClick();
        waitForText(exam, "对").performClick();
        waitForText(exam, "交卷").performClick();
        Screens.idle();
        // the answer sheet, then its submit button
        waitForText(exam, "已做:  3");
        TextView[] submit = new TextView[1];
        Screens.waitUntil("the sheet's submit", () -> (submit[0] = exam.findViewById(R.id.exam_tv_submit_sheetBottom)) != null);
        submit[0].performClick();

        waitForText(exam, "本次得分：60分（通过）");
        assertNotNull(Screens.findText(exam, "正确答案：B    您的答案：A    回答错误"));
        assertNotNull(Screens.findText(exam, "正确答案：A,C    您的答案：A,C    回答正确"));
    }

    @Test
    public void aYearNotBoughtHasNoExam() {
        Session.login(server, "1001");
        year("0", "0");
        RouterUtils.goExam();
        MyTestActivity myTest = Screens.openStarted(MyTestActivity.class);
        waitForText(myTest, "您还没有购买本年度的课程");
        assertEquals(0, server.state().requests.size());
    }

    @Test
    public void aQuestionMarkedBeforeCanBeUnmarkedWhenComingBackToIt() throws Exception {
        ExamActivity exam = practice();
        waitForText(exam, "标记").performClick();
        waitForText(exam, "已标记");

        ViewPager questions = exam.findViewById(R.id.exam_vp_examActivity);
        questions.setCurrentItem(1);
        waitForText(exam, "资产负债表是反映企业经营成果的报表。");
        waitForText(exam, "标记");
        questions.setCurrentItem(0);
        Thread.sleep(1100);
        waitForText(exam, "已标记").performClick();
        questions.setCurrentItem(1);
        questions.setCurrentItem(0);
        Screens.idle();
        assertNotNull(Screens.findText(exam, "标记"));
        assertNull(Screens.findText(exam, "已标记"));
    }

    @Test
    public void theAnswerSheetNamesTheJudgementQuestionsOfAPaperWithoutMultipleChoice() {
        ExamActivity exam = practice();
        exam.findViewById(R.id.exam_tv_submit_examBottom).performClick();
        waitForText(exam, "判断题");
        assertNull(Screens.findText(exam.findViewById(R.id.exam_fl_sheet_examActivity), "多选题"));
    }

    @Test
    public void aPracticeRunsWithItsTimeLimitAndIsSubmittedWhenTimeIsUp() {
        ExamActivity exam = practice();
        waitForText(exam, "随堂练习");
        waitForText(exam, "有借必有贷，借贷必相等").performClick();

        TextView time = exam.findViewById(R.id.exam_tv_time_examActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.getText().toString(), time.getText().toString().matches("01:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitForText(exam, "本次得分：50分");
        assertEquals("cw1", server.state().requests.stream().filter(r -> r.path.endsWith("syncUserAnswerToServerApp"))
                .findFirst().get().param("cwCode"));
    }
}
