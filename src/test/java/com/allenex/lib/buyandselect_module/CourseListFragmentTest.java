package com.allenex.lib.buyandselect_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.fragment.CourseListFragment;
import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;
import com.allenex.test.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.List;

/**
 * The older course list (nothing opens it): a schedule type's courses grouped by course type, a tap chooses one.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest {

    /** the screen the fragment reports to */
    public static class Host extends AppCompatActivity implements CourseListFragment.CallBackValue {
        List<SelectOrNorBean.CreditLimitBean> credits;

        @Override
        public void SendMessageValue(List<SelectOrNorBean.CreditLimitBean> mCreditLimit) {
            credits = mCreditLimit;
        }

        @Override
        public void SendList(ListChosenBean listchosenbean) {
        }

        @Override
        public void isShowAllElective(String integer) {
        }
    }

    @Test
    public void showsTheCoursesAndChoosesOne() throws Exception {
        StubServer server = StubServer.start();
        Session.login(server, "1001");
        BuyTests.appProvider();
        BuyTests.openYear("10012024");
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CourseListFragment.getInstance("71")).commitNow();
        Screens.waitUntil("the first group's courses", () -> Screens.findText(host, "收入准则案例分析") != null);
        assertNotNull(Screens.findText(host, "政府会计"));

        View row = Screens.findText(host, "企业会计准则解读");
        while (!(row.getParent() instanceof ExpandableListView)) {
            row = (View) row.getParent();
        }
        ExpandableListView list = host.findViewById(R.id.buyandselect_elv_course);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.waitUntil("the credits", () -> host.credits != null);
        assertEquals(List.of("cw101"), List.copyOf((Collection<?>) server.state().store("select").get("10012024")));
    }
}
