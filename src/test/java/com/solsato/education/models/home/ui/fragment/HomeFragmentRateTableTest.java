package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solsato.education.R;
import com.solsato.education.models.home.ui.view.RefreshableLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.phone.Phone;

/** The rate table: the backend's three data sets, the type switch, and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentRateTableTest {

    @Test
    public void fillsSwitchesTypesAndRefreshesOnPull() throws Exception {
        // The type labels, today's date and the 3.10% online rate are checked before any tap.
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, true);
        assertEquals("保本浮动", HomeScreen.text(phone, "type2"));
        assertEquals("非保本浮动", HomeScreen.text(phone, "type3"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_ScrollTable_UpdateDate)
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), home.scrollTable.getUpdateDate().getText().toString());
        assertEquals("3.10%", HomeScreen.text(phone, "data_rateOnline"));
        phone.tap("type3", 0);
        phone.settle(1000);
        assertEquals("4.20%", HomeScreen.text(phone, "data_rateOnline"));
        // Row index 3 is 9个月. The order below has deadline 4, and its rate shows in this same row.
        assertEquals("9个月", ((android.widget.TextView) phone.find("data_date", 3)).getText().toString());

        // Another user's order of that type and term moves today's rate; a pull shows it.
        HomeScreen.call(R.string.Url_OrderConfirmedAty_SendOrder, "{\"userInfo\":{\"userInfoId\":10002,"
                + "\"userIdentityId\":700103},\"order\":{\"incomeType\":3,\"deadline\":4,\"expectRate\":\"5.55\","
                + "\"isEntourage\":\"0\",\"isAnonymousOrder\":\"0\",\"totalMoney\":100,\"validDay\":5,"
                + "\"orderCities\":[\"1-1_1\"],\"orderOrgTypes\":[\"1\"]}}");
        HomeScreen.pullDown(phone);
        phone.settle(2000);
        assertEquals("5.55%", ((android.widget.TextView) phone.find("data_rateNow", 3)).getText().toString());
        // The layout must have left its refreshing state, meaning the pull completed.
        assertFalse(((RefreshableLinearLayout) phone.find("refresh", 0)).isRefreshing());
        phone.tap("type1", 0);
        phone.settle(1000);
        // The online rate must be 3.10% again, unaffected by the type 3 order.
        assertEquals("3.10%", HomeScreen.text(phone, "data_rateOnline"));
    }
}
