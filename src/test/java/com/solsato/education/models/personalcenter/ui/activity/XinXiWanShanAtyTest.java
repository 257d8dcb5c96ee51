package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class XinXiWanShanAtyTest {

    @Before
    public void setUp() throws Exception {
        PcTestSupport.freshProcess();
    }

    /** Registers a new financial user (org 中国银行 from the hot list) and opens the profile form; returns the phone number. */
    static String registerAndOpenProfile(Phone phone, String name) throws Exception {
        String tel = UserFRegistrationAtyTest.fill(phone, name);
        UserFRegistrationAtyTest.pickOrgType(phone, "201");
        phone.tap("et_register_organization_name", 0);
        phone.waitFor(1000);
        phone.item("hot_content", "2");                            // 中国银行
        phone.waitFor(1000);
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1500);
        phone.tap("personalcenterDialogControlYes", 0);
        phone.waitFor(1000);
        return tel;
    }

    @Test
    public void completesTheProfileWithAddressMoreInfoAndThreePhotos() throws Exception {
        Phone phone = UserFRegistrationAtyTest.openForm();
        String tel = registerAndOpenProfile(phone, "孙理财");
        phone.printScreen();
        phone.type("et_perfectinfomation_identity", "110101199202021234");
        phone.hold("et_perfectinfomation_work_address", 50);
        phone.waitFor(1000);
        phone.printScreen();
        phone.item("bank_listview", "1");
        phone.waitFor(800);
        phone.type("et_perfectinfomation_work_tel", "010-12345678");
        phone.type("et_perfectinfomation_work_time", "周一至周五");
        phone.tap("et_perfectinfomation_work_moreinfo", 0);
        phone.waitFor(800);
        phone.printScreen();
        phone.type("moreIntroduceContentEditTxt", "专注理财十年");
        phone.tap("moreIntroduceSubmitBtn", 0);
        phone.waitFor(800);

        phone.tap("ll_picture_1", 0);                               // album
        phone.settle(300);
        phone.printScreen();
        phone.tap("mybg_album_tv", 0);
        phone.settle(300);
        phone.pick(PcTestSupport.photo(Color.RED));
        phone.waitFor(1500);
        phone.tap("ll_picture_2", 0);                               // camera, then crop
        phone.settle(300);
        phone.tap("mybg_camera_tv", 0);
        phone.settle(300);
        phone.pick(PcTestSupport.photo(Color.GREEN));
        phone.waitFor(500);
        phone.pick(PcTestSupport.photo(Color.BLUE));
        phone.waitFor(1500);
        phone.printScreen();
        phone.tap("tv_sumbit", 0);
        phone.waitFor(1500);
        JsonObject stored = BackendData.rows("users", "mobilePhone", tel).get(0);
        System.out.println(stored);
    }
}
