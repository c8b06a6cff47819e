package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allenex.lib.arouter_module.RouterUtils;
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
 * Invoices for a paid order: electronic, or paper with its postage paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class InvoiceTest {

    private static final String PAID = "{\"userId\":\"1001\",\"payBillId\":\"DD9001\",\"payStatus\":\"1\",\"payType\":\"7\","
            + "\"createPaydate\":\"2025-03-01 10:00:00\",\"isCanTicket\":\"1\",\"invoiceStatus\":\"\",\"invoiceType\":\"\",\"toShowTicket\":\"0\","
            + "\"goodsList\":[{\"goodsID\":\"g1\",\"goodsName\":\"2025年度继续教育\",\"goodsPrice\":\"120.00\",\"year\":\"2025\"}]}";

    private StubServer server;
    private JSONObject order;
    private Function<String, Map<String, String>> cashier;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        BuyTests.appProvider();
        order = JSON.parseObject(PAID);
        server.state().store("order").put("DD9001", order);
        cashier = PayTask.cashier;
    }

    @After
    public void tearDown() {
        PayTask.cashier = cashier;
    }

    @Test
    public void electronicInvoiceForACompany() throws Exception {
        ApplyInvoiceActivity form = openForm();
        fill(form, R.id.buy_he_title_applyinvoice, "北京东城会计师事务所");
        fill(form, R.id.buy_he_no_applyinvoice, "12345");
        fill(form, R.id.buy_he_num_applyinvoice, "13800000001");
        fill(form, R.id.buy_he_email_applyinvoice, "zhangsan@example.com");
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        Screens.waitUntil("the refusal", () -> "纳税人识别号格式错误".equals(BuyTests.toast()));

        fill(form, R.id.buy_he_no_applyinvoice, "91110101MA01ABCD2X");
        Thread.sleep(1100);
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        confirm(form, "确认提交");
        Screens.waitUntil("submitted", form::isFinishing);
        JSONObject invoice = order.getJSONObject("invoice");
        assertEquals("3", invoice.getString("invoiceType"));
        assertEquals("91110101MA01ABCD2X", invoice.getString("taxpayerNo"));
        assertEquals("120.00", invoice.getString("goodsPrice"));
        assertEquals("1", order.getString("invoiceStatus"));
    }

    @Test
    public void paperInvoiceWithItsPostagePaidByAlipay() {
        ApplyInvoiceActivity form = openForm();
        form.findViewById(R.id.buy_selecttype_paper_applyinvoice).performClick();
        form.findViewById(R.id.buy_rl_aliPay_applyinvoice).performClick();
        assertNotNull(Screens.findText(form, "张三        13800000001"));
        fill(form, R.id.buy_he_title_applyinvoice, "北京东城会计师事务所");
        fill(form, R.id.buy_he_no_applyinvoice, "91110101MA01ABCD2X");
        PayTask.cashier = orderInfo -> {
            OrderApi.notifyPaid(server.state(), "fpDD9001", "1");
            return Map.of("resultStatus", "9000");
        };
        form.findViewById(R.id.buy_tv_submit_applyinvoice).performClick();
        confirm(form, "确认支付");

        Screens.waitUntil("the paid postage", () -> shadowOf(form).peekNextStartedActivity() != null);
        Screens.openStarted(InvoicePaySuccActivity.class);
        JSONObject postage = (JSONObject) server.state().store("order").get("fpDD9001");
        assertEquals("1", postage.getString("payStatus"));
        assertEquals("12.00", postage.getJSONArray("goodsList").getJSONObject(0).getString("goodsPrice"));
        assertEquals("北京市北京市东城区朝阳路1号", order.getJSONObject("invoice").getString("address"));
    }

    private static ApplyInvoiceActivity openForm() {
        RouterUtils.goApplyInvoice("DD9001", "1");
        ApplyInvoiceActivity form = Screens.openStarted(ApplyInvoiceActivity.class);
        Screens.waitUntil("the invoice form", () -> "120.00".equals(text(form, R.id.buy_he_price_applyinvoice)));
        assertEquals("培训费", text(form, R.id.buy_he_content_applyinvoice));
        return form;
    }

    private static String text(ApplyInvoiceActivity form, int id) {
        return ((EditText) form.findViewById(id).findViewById(R.id.buyandselect_et_value_invoiceedit)).getText().toString();
    }

    private static void fill(ApplyInvoiceActivity form, int id, String value) {
        ((EditText) form.findViewById(id).findViewById(R.id.buyandselect_et_value_invoiceedit)).setText(value);
    }

    /** the confirmation sheet's button */
    private static void confirm(ApplyInvoiceActivity form, String button) {
        Screens.idle();
        View sheet = form.getSupportFragmentManager().findFragmentByTag("CenterDialog").getChildFragmentManager().getFragments().get(0).getView();
        assertNotNull(Screens.findText(sheet, "北京东城会计师事务所"));
        Screens.findText(sheet, button).performClick();
    }
}
