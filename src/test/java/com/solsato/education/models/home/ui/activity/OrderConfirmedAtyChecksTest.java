/*
 * Opens the order form as a person without a phone and presses send with one bad field at a time,
 * checking the latest toast after each press. Each field gets a passing value before the next one
 * is tested. Each message therefore shows the earlier checks passed: rate, total money, term,
 * agreement box, then org type.
 */
package com.solsato.education.models.home.ui.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.phone.Phone;

/** The order form's checks, in order, each with its message (a person without a phone). */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtyChecksTest {

    @Test
    public void checksRunInOrderWithTheirMessages() {
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, true);
        phone.type("rate_input", "0.5");
        OrderForm.send(phone, "收益率不能小于0.93%，请重新输入");
        phone.type("rate_input", "3.5");
        // Empty, 105, 90 and 10010 hit in turn the missing, format, lower and upper checks. 105
        // fails on format even though it lies between the bounds.
        String[][] money = {{"", "请输入总金额，请重新输入"}, {"105", "总金额格式不正确，请重新输入"},
                {"90", "总金额不能小于100万，请重新输入"}, {"10010", "总金额不能大于10000万，请重新输入"}};
        for (String[] m : money) {
            phone.type("totalmoney_input", m[0]);
            OrderForm.send(phone, m[1]);
        }
        phone.type("totalmoney_input", "100");
        String[][] days = {{"", "请输入有效期，请重新输入"}, {"0", "有效期不能小于1天，请重新输入"}, {"91", "有效期不能大于90天，请重新输入"}};
        for (String[] d : days) {
            phone.type("expiration_date", d[0]);
            OrderForm.send(phone, d[1]);
        }
        phone.type("expiration_date", "5");
        OrderForm.send(phone, "请先阅读并同意用户协议");
        // After toggling entry "1" in the org type picker and closing it, no org type is chosen,
        // which the last check reports.
        phone.tap("orgtypes_shower", 0);
        phone.tap("1", 0);
        phone.tap("btn_close", 0);
        phone.settle(500);
        OrderForm.send(phone, "请选择机构类型");
    }
}
