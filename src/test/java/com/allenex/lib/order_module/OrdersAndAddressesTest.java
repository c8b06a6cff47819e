/*
 * Covers order management and the address book against the stub server. Orders are made through
 * `BuyAndPayTest.confirmOrder` or the buy screen, then viewed in the order list and its detail
 * screen. Address tests start the address list from a bare caller with request code 99. They add,
 * edit, delete and pick entries, reloading the list by pausing and resuming its controller. A
 * local `openStarted` takes the next screen started by a given activity, so the screen that
 * started it can still be checked afterwards.
 */
package com.allenex.lib.order_module;

import static com.allenex.lib.order_module.BuyAndPayTest.click;
import static com.allenex.lib.order_module.BuyAndPayTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.stub.server.OrderApi;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders (unpaid ones can be cancelled, a paid one shows each of its goods) and the address book the invoice form picks from.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndAddressesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Session.login(server, "1001");
        BuyAndPayTest.signedUp();
    }

    private <A extends Activity> ActivityController<A> openStarted(Activity from, Class<A> type) {
        // Takes the next intent started by `from`, checks its target class, and builds that screen
        // from the same intent. The caller keeps the controller for lifecycle steps.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        Screens.idle();
        return controller;
    }

    private int requests(String path) {
        // Counts the recorded requests whose path ends with the given suffix; tests use it to know
        // how many times the order list was fetched.
        return (int) server.state().requests.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        String payBillId = BuyAndPayTest.confirmOrder().getIntent().getStringExtra("payBillId");
        RouterUtils.goMyOrder();
        MyOrderActivity orders = Screens.openStarted(MyOrderActivity.class);
        // An unpaid order shows a pay action; its absence later proves the cancel took effect.
        Screens.waitUntil("the unpaid order", () -> Screens.findText(orders, "去支付") != null);

        clickText(orders, "取消订单");
        // The confirm button is the "取消订单" text inside the first child of the "CenterDialog"
        // fragment, not the list's own button with the same text.
        TextView confirm = Screens.findText(orders.getSupportFragmentManager().findFragmentByTag("CenterDialog")
                .getChildFragmentManager().getFragments().get(0).getView(), "取消订单");
        click(confirm);
        // The list is fetched once on open and once after the cancel, so a count of 2 means the
        // reload has happened.
        Screens.waitUntil("the list again", () -> requests("/appOrder/myOrder") == 2);
        Screens.waitUntil("no unpaid order", () -> Screens.findText(orders, "去支付") == null);
        // The server's stored order for this bill must have payStatus "2" after the cancel.
        assertEquals("2", ((JSONObject) server.state().store("order").get(payBillId)).getString("payStatus"));
    }

    @Test
    public void anOrderOfTwoGoodsShowsBothInItsDetail() {
        RouterUtils.goBuyCourse("1");
        BuyCourseActivity buy = Screens.openStarted(BuyCourseActivity.class);
        // the first year's goods show at once; a year is tapped only once no answer is on its way
        Screens.waitUntil("the goods", () -> Screens.findText(buy, "2025年度继续教育") != null);
        // Adds the first year's goods, switches to the 2024 year, then adds that year's goods too.
        // The order holds both.
        click(buy.findViewById(R.id.order_cb_add_CourseAdapter));
        clickText(buy, "2024年度");
        Screens.waitUntil("the goods", () -> Screens.findText(buy, "2024年度继续教育") != null);
        click(buy.findViewById(R.id.order_cb_add_CourseAdapter));
        click(buy.findViewById(R.id.order_tv_buy_BuyCourseActivity));
        Screens.waitUntil("the order", () -> shadowOf(buy).peekNextStartedActivity() != null);
        String payBillId = Screens.openStarted(OrderConfirmActivity.class).getIntent().getStringExtra("payBillId");
        // Marks the bill paid on the server, so it appears under the paid tab.
        OrderApi.notifyPaid(server.state(), payBillId, "7");

        RouterUtils.goMyOrder();
        MyOrderActivity orders = Screens.openStarted(MyOrderActivity.class);
        Screens.waitUntil("my orders", () -> requests("/appOrder/myOrder") == 1);
        clickText(orders, "已支付");
        Screens.waitUntil("the paid order", () -> Screens.findText(orders, payBillId) != null);
        // The row's click target is two levels above the bill id text.
        click((View) Screens.findText(orders, payBillId).getParent().getParent());
        OrderDetailsActivity details = Screens.openStarted(OrderDetailsActivity.class);
        Screens.waitUntil("the goods", () -> Screens.findText(details, "2025年度继续教育") != null);
        // The detail screen must list both goods of the order.
        assertNotNull(Screens.findText(details, "2024年度继续教育"));
    }

    @Test
    public void addressesAreAddedEditedPickedAndDeleted() {
        // A bare Activity is the caller that starts the address list with request code 99, so
        // `openStarted` can take the list from it.
        Activity invoiceForm = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.goAddressList(invoiceForm, 99);
        ActivityController<AddressListActivity> listController = openStarted(invoiceForm, AddressListActivity.class);
        AddressListActivity list = listController.get();
        Screens.waitUntil("the address book", () -> Screens.findText(list, "张三") != null);

        // add: an empty name is refused before anything is sent
        clickText(list, "新增地址");
        AddAddressActivity add = openStarted(list, AddAddressActivity.class).get();
        // The region field is enabled only after region data has loaded, so the test waits for it
        // before picking.
        Screens.waitUntil("the regions", () -> add.findViewById(R.id.order_tv_provinceName_AddAddressActivity).isEnabled());
        // Saving with every field empty is refused with a toast asking for the name, before any
        // request is sent.
        clickText(add, "保存");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.order_et_consigneeName_AddAddressActivity)).setText("李四");
        ((EditText) add.findViewById(R.id.order_et_telphone_AddAddressActivity)).setText("13900000002");
        ((EditText) add.findViewById(R.id.order_et_address_AddAddressActivity)).setText("中山路8号");
        ((EditText) add.findViewById(R.id.order_et_invoicePostCode_AddAddressActivity)).setText("050000");
        click(add.findViewById(R.id.order_tv_provinceName_AddAddressActivity));
        clickText(add, "河北省");
        clickText(add, "确定");
        // Picking only the province and confirming fills in a city and district as well, and the
        // field shows all three joined.
        assertEquals("河北省石家庄市长安区", ((TextView) add.findViewById(R.id.order_tv_provinceName_AddAddressActivity)).getText().toString());
        clickText(add, "保存");
        Screens.waitUntil("the new address", () -> add.isFinishing());
        // A successful save finishes the add screen with result code 9.
        assertEquals(9, shadowOf(add).getResultCode());

        // Pausing and resuming the list is what makes it fetch the address book again.
        listController.pause().resume();
        Screens.waitUntil("the new address listed", () -> Screens.findText(list, "河北省石家庄市长安区中山路8号") != null);

        // edit the first address without touching its region
        click(list.findViewById(R.id.order_address_item_editor));
        AddAddressActivity edit = openStarted(list, AddAddressActivity.class).get();
        Screens.waitUntil("the address", () -> "张三".equals(((EditText) edit.findViewById(R.id.order_et_consigneeName_AddAddressActivity)).getText().toString()));
        ((EditText) edit.findViewById(R.id.order_et_address_AddAddressActivity)).setText("朝阳路2号");
        clickText(edit, "保存");
        Screens.waitUntil("the edit", () -> edit.isFinishing());
        listController.pause().resume();
        // The region is untouched by the edit, so the line joins the old region with the new
        // street.
        Screens.waitUntil("the edited address", () -> Screens.findText(list, "北京市北京市东城区朝阳路2号") != null);

        // delete the first, pick the other
        clickText(list, "删除");
        // Deleting the first entry leaves only the added address.
        Screens.waitUntil("one address left", () -> Screens.findText(list, "张三") == null);
        click((View) Screens.findText(list, "李四").getParent().getParent());
        // Tapping the remaining row returns it to the caller: result code 9 with the address
        // fields as extras.
        assertEquals(9, shadowOf(list).getResultCode());
        assertEquals("李四", shadowOf(list).getResultIntent().getStringExtra("consigneeName"));
        assertEquals("石家庄市", shadowOf(list).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void aCityWithoutDistrictsIsPickedAsTheRegion() {
        Activity invoiceForm = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.goAddressList(invoiceForm, 99);
        AddressListActivity list = openStarted(invoiceForm, AddressListActivity.class).get();
        Screens.waitUntil("the address book", () -> Screens.findText(list, "张三") != null);
        clickText(list, "新增地址");
        AddAddressActivity add = openStarted(list, AddAddressActivity.class).get();
        Screens.waitUntil("the regions", () -> add.findViewById(R.id.order_tv_provinceName_AddAddressActivity).isEnabled());

        click(add.findViewById(R.id.order_tv_provinceName_AddAddressActivity));
        clickText(add, "广东省");
        clickText(add, "东莞市");
        clickText(add, "确定");
        // A city without districts is accepted as the region, with "--" in the district place.
        assertEquals("广东省东莞市--", ((TextView) add.findViewById(R.id.order_tv_provinceName_AddAddressActivity)).getText().toString());
    }
}
