/*
 * Signs in with identity 700101 and a phone number, opens the order form, and checks its start
 * money field. The field has empty, format, lower and upper checks, then a rule that the total may
 * not be below the start money. The org type control must be hidden for this user.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertFalse;

import com.solsato.education.R;
import com.solsato.education.models.home.ui.fragment.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** A financial planner's form also checks the start money, and the total against it. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtyFinancialChecksTest {

    @Test
    public void startMoneyIsChecked() {
        HomeScreen.signIn(10001, 700101, "13800000001");
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, true);
        assertFalse(phone.top().findViewById(R.id.orgtypes_shower).isShown());
        String[][] start = {{"", "请输入起点金额，请重新输入"}, {"105", "起点金额格式不正确，请重新输入"},
                {"90", "起点金额不能小于100万，请重新输入"}, {"1010", "起点金额不能大于1000万，请重新输入"}};
        for (String[] s : start) {
            phone.type("min_money", s[0]);
            OrderForm.send(phone, s[1]);
        }
        // 200 passes on its own and 150 passes the total's own bounds, so only the comparison of
        // the two can fail.
        phone.type("min_money", "200");
        phone.type("totalmoney_input", "150");
        OrderForm.send(phone, "总金额不能小于起点金额，请重新输入");
    }
}
