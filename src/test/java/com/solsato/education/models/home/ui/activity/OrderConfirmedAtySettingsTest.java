/*
 * Opens the order form online and checks that the backend's settings reach it. The checks are
 * version 2 in preferences, a default term of 5, 35 provinces whose cities load on selection, and
 * the org type picker labels. Then a location code is saved for the user, the form is reopened
 * from the home module, and the city spinner must start at that city.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Spinner;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.home.ui.fragment.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.phone.Phone;

/** The backend's order settings (version, org types, regions) feed the order form and its pickers. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtySettingsTest {

    @Test
    public void settingsFeedTheFormAndItsPickers() {
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, true);
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE)
                .getInt("OCInfo_Version", 0));
        assertEquals("5", HomeScreen.text(phone, "expiration_date"));
        Spinner province = (Spinner) phone.find("province", 0);
        assertEquals(35, province.getCount());
        // Position 5 is 河北; selecting it reloads the city spinner, whose row 1 must be 石家庄.
        province.setSelection(5);
        phone.settle(500);
        assertEquals("河北", province.getItemAtPosition(5));
        assertEquals("石家庄", ((Spinner) phone.find("city", 0)).getItemAtPosition(1));
        assertEquals(" 全部", HomeScreen.text(phone, "orgtypes_shower"));
        phone.tap("orgtypes_shower", 0);
        assertEquals(" 国有银行", HomeScreen.text(phone, "201"));
        assertEquals(" 保险公司", HomeScreen.text(phone, "305"));

        // Opened again, the form starts at the user's own city.
        UserInfo ui = MainApplication.getUserInfo();
        // A province id and a city id joined by a hyphen, 23 and 23_217, the ids the settings give
        // 河北 and 石家庄.
        ui.setLocationCode("23-23_217");
        MainApplication.saveUserInfo(ui);
        // Closes the picker still open from above before backing out to the home screen.
        phone.tap("btn_close", 0);
        phone.back();
        phone.settle(1000);
        phone.item("modulelist", "1");
        phone.settle(1000);
        phone.tap("order_btn", 0);
        phone.settle(1000);
        assertEquals("石家庄", ((Spinner) phone.find("city", 0)).getSelectedItem());
    }
}
