/*
 * Applies for invoices on a paid order reached through my orders. setUp puts one paid order into
 * the stub server's order store and keeps the same parsed object, so whatever the server writes
 * into it is visible to the assertions. The paper-invoice test swaps PayTask's static cashier for
 * a lambda that marks the postage bill paid, and tearDown restores the saved one. paidOrders logs
 * in once and reuses the home screen; openForm, fill, text and confirm drive the form and its
 * confirmation sheet.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.lib.order_module.InvoiceDetailsActivity;
import com.allenex.lib.order_module.MyOrderActivity;
import com.allenex.stub.server.OrderApi;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.function.Function;

/**
 * Invoices for a paid order, from my orders: electronic, or paper with its postage paid and its detail
 * opened from the postage bill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class InvoiceTest {

    /**
     * An order of user 1001, paid, allowed an invoice and without one yet, with one 100.00 item
     * that the form is expected to show as the price.
     */
    private static final String PAID = "{\"userId\":\"1001\",\"payBillId\":\"DD9001\",\"payStatus\":\"1\",\"payType\":\"7\","
            + "\"createPaydate\":\"2025-03-01 10:00:00\",\"isCanTicket\":\"1\",\"invoiceStatus\":\"\",\"invoiceType\":\"\",\"toShowTicket\":\"0\","
            + "\"goodsList\":[{\"goodsID\":\"G2024\",\"goodsName\":\"2024年度继续教育\",\"goodsPrice\":\"100.00\",\"year\":\"2024\"}]}";

    private StubServer server;
    private CEHomeActivity home;
    /**
     * The very object stored on the server, so an applied invoice shows up here as its invoice
     * field.
     */
    private JSONObject order;
    private Function<String, Map<String, String>> cashier;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        order = JSON.parseObject(PAID);
        server.state().store("order").put("DD9001", order);
        // Saved because the cashier is static and a test replaces it.
        cashier = PayTask.cashier;
    }

    @After
    public void tearDown() {
        // Restored so the replacement paying lambda cannot carry into another test.
        PayTask.cashier = cashier;
    }

    @Test
    public void electronicInvoiceForACompany() throws Exception {
        ApplyInvoiceActivity form = openForm();
        fill(form, R.id.buy_he_title_applyinvoice, "北京东城会计师事务所");
        fill(form, R.id.buy_he_no_applyinvoice, "12345");
        fill(form, R.id.buy_he_num_applyinvoice, "13800000001");
        fill(form, R.id.buy_he_email_applyinvoice, "zhangsan@example.com");
        // A taxpayer number of 12345 is expected to be refused by the form with a toast.
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        Screens.waitUntil("the refusal", () -> "纳税人识别号格式错误".equals(BuyTests.toast()));

        fill(form, R.id.buy_he_no_applyinvoice, "91110101MA01ABCD2X");
        // Waits out the one-second guard on repeated taps, since submit was tapped just before.
        Thread.sleep(1100);
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        confirm(form, "确认提交");
        Screens.waitUntil("submitted", form::isFinishing);
        JSONObject invoice = order.getJSONObject("invoice");
        // An electronic invoice for a company is stored as type "3", the price comes from the
        // order's goods, and the order's invoiceStatus becomes "1".
        assertEquals("3", invoice.getString("invoiceType"));
        assertEquals("91110101MA01ABCD2X", invoice.getString("taxpayerNo"));
        assertEquals("100.00", invoice.getString("goodsPrice"));
        assertEquals("1", order.getString("invoiceStatus"));
    }

    @Test
    public void paperInvoiceWithItsPostagePaidByAlipay() throws Exception {
        ApplyInvoiceActivity form = openForm();
        form.findViewById(R.id.buy_selecttype_paper_applyinvoice).performClick();
        form.findViewById(R.id.buy_rl_aliPay_applyinvoice).performClick();
        // Choosing paper shows the default recipient line.
        assertNotNull(Screens.findText(form, "张三        13800000001"));
        fill(form, R.id.buy_he_title_applyinvoice, "北京东城会计师事务所");
        fill(form, R.id.buy_he_no_applyinvoice, "91110101MA01ABCD2X");
        // Stands in for the payment step: the stub server is told bill fpDD9001 is paid, and
        // resultStatus 9000 is returned without the real SDK.
        PayTask.cashier = orderInfo -> {
            OrderApi.notifyPaid(server.state(), "fpDD9001", "1");
            return Map.of("resultStatus", "9000");
        };
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        confirm(form, "确认支付");

        // The pay-success screen is started only after payment returns; waiting for any started
        // activity avoids opening it too early.
        Screens.waitUntil("the paid postage", () -> shadowOf(form).peekNextStartedActivity() != null);
        Screens.openStarted(InvoicePaySuccActivity.class);
        JSONObject postage = (JSONObject) server.state().store("order").get("fpDD9001");
        assertEquals("1", postage.getString("payStatus"));
        // The postage is a separate bill of 12.00, named after the original order.
        assertEquals("12.00", postage.getJSONArray("goodsList").getJSONObject(0).getString("goodsPrice"));

        // The second call reuses the logged-in home screen rather than logging in again.
        MyOrderActivity orders = paidOrders();
        Screens.waitUntil("the postage bill", () -> Screens.findText(orders, "fpDD9001") != null);
        ((View) Screens.findText(orders, "fpDD9001").getParent().getParent()).performClick();
        // Tapping the bill's row, two levels above its number text, opens the invoice detail.
        InvoiceDetailsActivity detail = Screens.openWhenStarted(InvoiceDetailsActivity.class);
        // The detail shows the invoice's address and the company title entered on the form.
        Screens.waitUntil("the invoice", () -> Screens.findText(detail, "北京市北京市东城区朝阳路1号") != null);
        assertNotNull(Screens.findText(detail, "北京东城会计师事务所"));
    }

    /** the paid orders, from the mine tab of a user who logged in through the form */
    private MyOrderActivity paidOrders() throws Exception {
        // Logs in only on the first call; later calls reuse home and must wait a second because
        // its entries accept one tap a second.
        if (home == null) {
            home = Session.logInThroughTheForm("zhangsan");
            home.findViewById(R.id.app_ll_mine_HomeActivity).performClick();
        } else {
            Thread.sleep(1100); // the tab's entries take one tap a second
        }
        // The header entry opens my orders, and the paid tab is chosen once it appears.
        home.findViewById(R.id.mine_header_center_one).performClick();
        MyOrderActivity orders = Screens.openWhenStarted(MyOrderActivity.class);
        Screens.waitUntil("my orders", () -> Screens.findText(orders, "已支付") != null);
        Screens.findText(orders, "已支付").performClick();
        return orders;
    }

    private ApplyInvoiceActivity openForm() throws Exception {
        MyOrderActivity orders = paidOrders();
        Screens.waitUntil("the paid order", () -> Screens.findText(orders, "申请发票") != null);
        Screens.findText(orders, "申请发票").performClick();
        ApplyInvoiceActivity form = Screens.openWhenStarted(ApplyInvoiceActivity.class);
        // The price field shows the order's 100.00 once the form has loaded; the content field is
        // fixed.
        Screens.waitUntil("the invoice form", () -> "100.00".equals(text(form, R.id.buy_he_price_applyinvoice)));
        assertEquals("培训费", text(form, R.id.buy_he_content_applyinvoice));
        return form;
    }

    private static String text(ApplyInvoiceActivity form, int id) {
        // Each form row is a composite view, so its own EditText is reached through the shared
        // inner id.
        return ((EditText) form.findViewById(id).findViewById(R.id.buyandselect_et_value_invoiceedit)).getText().toString();
    }

    private static void fill(ApplyInvoiceActivity form, int id, String value) {
        ((EditText) form.findViewById(id).findViewById(R.id.buyandselect_et_value_invoiceedit)).setText(value);
    }

    /** the confirmation sheet's button */
    private static void confirm(ApplyInvoiceActivity form, String button) {
        // Idles so the sheet's fragment is added, then takes the first child fragment of the
        // CenterDialog fragment and checks it repeats the company title before tapping the button.
        Screens.idle();
        View sheet = form.getSupportFragmentManager().findFragmentByTag("CenterDialog").getChildFragmentManager().getFragments().get(0).getView();
        assertNotNull(Screens.findText(sheet, "北京东城会计师事务所"));
        Screens.findText(sheet, button).performClick();
    }
}
