/*
 * Runs the purchase flow: goods picked on the buy screen, an order confirmed, then paid by WeChat,
 * Alipay or a study card. Each test begins from a logged-in user whose stored settings allow
 * in-app payment. `confirmOrder` leads through the buy screen to the confirmation screen and
 * returns it; the pay tests start from there. The stub server decides whether an order is paid,
 * and `OrderApi.notifyPaid` marks it so. Because `PayTask.cashier` is a static hook, it is saved
 * when the class is built and restored after each test.
 */
package com.allenex.lib.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.wxapi.WXPayEntryActivity;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.buyandselect_module.EditInfoActivity;
import com.allenex.stub.server.OrderApi;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Buying goods, confirming the order and paying it, from the buy screen the home and study tabs open (after
 * the category the partner asks for before buying).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAndPayTest {

    private StubServer server;
    /**
     * Holds the cashier that `PayTask` has before any test replaces it; `tearDown` writes it back
     * so a test's replacement cannot leak into later tests.
     */
    private final Function<String, Map<String, String>> cashier = PayTask.cashier;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        // The store values are set after login, so they reflect what a real login and home tab
        // would have left.
        signedUp();
    }

    /** what logging in and the home tab leave in the app's store */
    static void signedUp() {
        BaseSp sp = BaseSp.getInstance();
        // Enables in-app payment, gives a far-off buy end date, and offers one year, 2025. The buy
        // screen lists its goods from this year list.
        sp.setIsAppPay("1");
        sp.setBuyEndDate("2099-12-31");
        sp.setYearList("[{\"yearName\":\"2025\",\"creditType\":\"1\"}]");
    }

    @After
    public void tearDown() {
        PayTask.cashier = cashier;
    }

    static void click(View view) {
        view.performClick();
        // Every click is followed by an idle of the looper, so the click's posted work and screen
        // starts are done before the next step.
        Screens.idle();
    }

    static void clickText(android.app.Activity activity, String text) {
        View view = Screens.findText(activity, text);
        // Fails with the missing text and the screen's class name, which is clearer than a later
        // null pointer.
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view);
        click(view);
    }

    /** 购买课程 → the 2025 goods into the cart → 立即购买 → 订单确认 */
    static OrderConfirmActivity confirmOrder() {
        // Opens the buy screen through the router with argument "1" and picks it up as the next
        // started screen.
        RouterUtils.goBuyCourse("1");
        BuyCourseActivity buy = Screens.openStarted(BuyCourseActivity.class);
        Screens.waitUntil("the goods", () -> Screens.findText(buy, "2025年度继续教育") != null);
        click(buy.findViewById(R.id.order_cb_add_CourseAdapter));
        // After the 2025 goods is added, the total reads 120.00, which proves the checkbox put it
        // in the cart.
        assertEquals("120.00", ((android.widget.TextView) buy.findViewById(R.id.order_tv_price_BuyCourseActivity)).getText().toString());
        click(buy.findViewById(R.id.order_tv_buy_BuyCourseActivity));
        // The order screen starts only after the server answers, so the test waits for a started
        // intent before opening it.
        Screens.waitUntil("the order", () -> shadowOf(buy).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Screens.openStarted(OrderConfirmActivity.class);
        Screens.waitUntil("the order's goods", () -> Screens.findText(confirm, "2025年度继续教育") != null);
        return confirm;
    }

    private String payBillId(OrderConfirmActivity confirm) {
        // The confirmation screen receives the server's bill id as an intent extra; the tests use
        // it to find and settle the order.
        return confirm.getIntent().getStringExtra("payBillId");
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity, as the OpenSDK does. */
    private void weChatAnswers(int errCode) {
        // Builds the same bundle the OpenSDK sends: the pay response with its error code, plus the
        // token key the SDK's receiver expects. It is sent to the app's `WXPayEntryActivity`, and
        // that started screen is opened.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Screens.openStarted(WXPayEntryActivity.class);
    }

    @Test
    public void aUserWithoutACategoryChoosesOnlyItThenSeesTheGoods() {
        // Logs in through the form as a user with no category, so the buy tab asks for one before
        // listing goods.
        CEHomeActivity home = Session.logInThroughTheForm("lisi");
        home.findViewById(R.id.ce_app_ll_buy_CeHomeFragment).performClick();
        BuyCourseActivity buy = Screens.openWhenStarted(BuyCourseActivity.class);
        Screens.waitUntil("the category dialog", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "类别选择") != null);
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "类别选择").performClick();
        EditInfoActivity editor = Screens.openWhenStarted(EditInfoActivity.class);
        // The category editor opened from buying shows no work-unit field, only the category.
        assertNull(Screens.findText(editor, "工作单位:"));
        click((View) Screens.findText(editor, "学员类别:").getParent());
        click(Screens.findText(editor, "初级会计"));
        click(Screens.findText(editor, "确定"));
        editor.getRightView().performClick();
        Screens.waitUntil("saved", editor::isFinishing);
        // The buy screen is resumed by hand, because the finished editor does not bring it back in
        // this test runner. Resuming is what makes it reload the goods.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(buy);
        Screens.waitUntil("the goods", () -> Screens.findText(buy, "2025年度继续教育") != null);
    }

    @Test
    public void weChatPaymentIsCheckedWithTheServer() {
        OrderConfirmActivity confirm = confirmOrder();
        clickText(confirm, "立即支付");
        // Only proceeds once the app has asked the server for a WeChat prepay.
        Screens.waitUntil("wxpay/pay", () -> server.state().requests.stream().anyMatch(r -> r.path.endsWith("/wxpay/pay")));

        // the user leaves WeChat without paying: the order is still unpaid on the server
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancel from WeChat leads to the fail screen, since the server still has the order
        // unpaid.
        Screens.waitUntil("the fail page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(PayFailActivity.class.getName(), Screens.openStarted(PayFailActivity.class).getClass().getName());

        // Marks the bill paid on the server first; the following success answer is then confirmed
        // by the server and leads to the success screen.
        OrderApi.notifyPaid(server.state(), payBillId(confirm), "7");
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Screens.waitUntil("the success page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PaySuccessActivity success = Screens.openStarted(PaySuccessActivity.class);
        assertEquals(payBillId(confirm), success.getIntent().getStringExtra("payBillId"));
        // The success screen receives the bill id and the account id as extras.
        assertEquals("10012025", success.getIntent().getStringExtra("accoundId"));

        RouterUtils.goMyOrder();
        MyOrderActivity orders = Screens.openStarted(MyOrderActivity.class);
        Screens.waitUntil("my orders", () -> server.state().requests.stream().anyMatch(r -> r.path.endsWith("/appOrder/myOrder")));
        // Switches to the paid tab, where the bill must now be listed with an invoice action.
        clickText(orders, "已支付");
        Screens.waitUntil("the paid order", () -> Screens.findText(orders, payBillId(confirm)) != null);
        assertNotNull(Screens.findText(orders, "申请发票"));
        // The row's click target is two levels above the bill id text.
        click((View) Screens.findText(orders, payBillId(confirm)).getParent().getParent());
        OrderDetailsActivity details = Screens.openStarted(OrderDetailsActivity.class);
        assertNotNull(Screens.findText(details, "订单已完成"));
        assertNotNull(Screens.findText(details, "微信支付"));
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestPays() {
        OrderConfirmActivity confirm = confirmOrder();
        // Selects Alipay before paying, so the request goes to the Alipay endpoint instead of
        // WeChat.
        click(confirm.findViewById(R.id.order_ll_zhifubaoPay_OrderConfirmActivity));
        clickText(confirm, "立即支付");
        Screens.waitUntil("alipay/pay", () -> server.state().requests.stream().anyMatch(r -> r.path.endsWith("/alipay/pay")));
        Screens.idle();
        // the stand-in cashier answers 6001 (left unpaid): the user stays on the order
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        // The replacement cashier marks the bill paid on the server before answering with status
        // 9000, so the app's server check finds it paid.
        PayTask.cashier = orderInfo -> {
            OrderApi.notifyPaid(server.state(), payBillId(confirm), "1");
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        };
        // Lets a little over one second of real time pass before the second tap on pay; the test
        // relies on this gap between the two taps.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        clickText(confirm, "立即支付");
        Screens.waitUntil("the success page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Screens.openStarted(PaySuccessActivity.class);
    }

    @Test
    public void aStudyCardPaysOnceWithItsPassword() {
        OrderConfirmActivity confirm = confirmOrder();
        click(confirm.findViewById(R.id.order_ll_cardPay_OrderConfirmActivity));
        clickText(confirm, "激活学习卡");
        // The card fields sit in the first child fragment of the dialog tagged "BottomDialog".
        EditText number = confirm.getSupportFragmentManager().findFragmentByTag("BottomDialog").getChildFragmentManager()
                .getFragments().get(0).getView().findViewById(R.id.oeder_et_cardnumber_studycard);
        View dialog = (View) number.getParent();
        number.setText("SK2025001");
        ((EditText) dialog.findViewById(R.id.oeder_et_cardpassword_studycard)).setText("000000");
        click(dialog.findViewById(R.id.oeder_tv_submit_studycard));
        // A wrong password is refused with a toast, and no screen is started.
        Screens.waitUntil("the refusal", () -> ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.oeder_et_cardpassword_studycard)).setText("888888");
        // Same one-second real-time gap as in the Alipay test, before the second submit.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(dialog.findViewById(R.id.oeder_tv_submit_studycard));
        Screens.waitUntil("the success page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        // Takes the started intent rather than opening the screen, then checks its target and
        // account extra directly.
        Intent started = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10012025", started.getStringExtra("accoundId"));
    }
}
