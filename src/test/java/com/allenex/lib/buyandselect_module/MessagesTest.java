/*
 * Tests the push inbox against a stub server with user 1001 logged in. Each call to openInbox
 * starts a new inbox from an explicit intent and waits for a known title, so read state seen on
 * reopening comes from the server and not from the earlier screen. A row's tip view marks it
 * unread when VISIBLE and read when INVISIBLE.
 */
package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.buyandselect_module.util.AutolinkSpan;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push inbox: the partner's messages, unread until opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        // The server is only needed for the login, so it is not kept.
        StubServer server = StubServer.start();
        Session.login(server, "1001");
        BuyTests.appProvider();
    }

    @Test
    public void openingAMessageMarksItRead() {
        MsgNotificationActivity inbox = openInbox();
        // A notice for another region is not listed, leaving two messages.
        assertNull(Screens.findText(inbox, "其它地区通知"));
        RecyclerView list = inbox.findViewById(R.id.buyandselect_rv_msg);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both messages start unread; the first is checked here, the second after reopening.
        assertEquals(View.VISIBLE, tip(list, 0));
        ((View) Screens.findText(inbox, "发票开具说明").getParent()).performClick();

        MsgDetailActivity detail = Screens.openStarted(MsgDetailActivity.class);
        Screens.waitUntil("the message", () -> Screens.findText(detail, "发票开具说明") != null);
        TextView content = detail.findViewById(R.id.buyandselect_tv_msgdetail_contant);
        // The detail shows the message body in full.
        assertEquals("缩进缴费成功后，您可以在“我的订单”中申请电子发票或纸质发票，电子发票将发送至您填写的邮箱。", content.getText().toString());

        // Reopening shows the opened message read while the other stays unread.
        RecyclerView again = openInbox().findViewById(R.id.buyandselect_rv_msg);
        assertEquals(View.INVISIBLE, tip(again, 0));
        assertEquals(View.VISIBLE, tip(again, 1));
    }

    @Test
    public void aPdfLinkInAMessageOpensOutsideTheApp() {
        ((View) Screens.findText(openInbox(), "2024年度继续教育学习开始通...").getParent()).performClick();
        // The list shows a shortened title ending in dots; the detail shows it in full.
        MsgDetailActivity detail = Screens.openStarted(MsgDetailActivity.class);
        Screens.waitUntil("the message", () -> Screens.findText(detail, "2024年度继续教育学习开始通知") != null);
        TextView content = detail.findViewById(R.id.buyandselect_tv_msgdetail_contant);
        // Exactly one link span is expected; clicking it starts an ACTION_VIEW intent whose data
        // is the link's address, so the file opens outside the app.
        AutolinkSpan[] links = ((Spannable) content.getText()).getSpans(0, content.length(), AutolinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/guide.pdf", opened.getDataString());
    }

    private static MsgNotificationActivity openInbox() {
        MsgNotificationActivity inbox = Screens.open(MsgNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgNotificationActivity.class));
        Screens.waitUntil("the messages", () -> Screens.findText(inbox, "发票开具说明") != null);
        return inbox;
    }

    private static int tip(RecyclerView list, int position) {
        // Rows that are not laid out give null here, so the assertion fails plainly instead of
        // with a NullPointerException.
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(item);
        return item.findViewById(R.id.buyandselect_tv_msg_tip).getVisibility();
    }
}
