/*
 * Exercises the financial user's information screen, where the organisation comes from wheels or
 * from BankAndAddressSearchAty and the work address is one of that organisation's branches. Each
 * test registers a 700101 user, logs in, opens the screen from llyt_userinfo, edits it, saves with
 * the title's right text and checks the stored row. The tests cover a full save with two photos, a
 * change of organisation that clears the address followed by a change of location, and a typed
 * name that matches no bank.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;

import stubs.phone.Phone;

/** The personal info of a financial user (organisation, work address, phone, time, photos). */
@RunWith(RobolectricTestRunner.class)
public class UserFInformationAtyTest {

    /**
     * Selects the given row of the named wheel, then settles for 300 ms before the next pick or
     * tap.
     */
    private static void pick(Phone phone, String wheel, int row) {
        phone.item(wheel, String.valueOf(row));
        phone.settle(300);
    }

    @Test
    public void financialUserPicksOrganisationAddressPhoneTimeAndPhotosAndSaves() throws Exception {
        // Identity 700101 opens UserFInformationAty, as the class assertion below shows.
        String mobile = PersonalInfoTestSupport.registerUser(700101, "理财甲", "100-100_999");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        assertEquals(UserFInformationAty.class, phone.top().getClass());
        phone.tap("llyt_address", 0);                       // the address is looked up in the organisation's branches
        phone.settle(300);
        // The address is looked up within the organisation, so without one the screen only shows
        // this toast.
        assertEquals("请选择机构名称", ShadowToast.getTextOfLatestToast());

        phone.tap("llyt_organization", 0);                  // the bundled organisation list
        phone.waitFor(1000);
        phone.tap("btnSubmit", 0);                          // 国有银行 / 中国工商银行
        phone.settle(500);
        phone.tap("llyt_address", 0);
        phone.waitFor(1500);
        // With an organisation set, the same address row now opens the branch search.
        assertEquals(BankAndAddressSearchAty.class, phone.top().getClass());
        phone.item("bank_listview", "1");                   // the branches of that bank in Beijing
        phone.waitFor(1000);
        PersonalInfoTestSupport.input(phone, "llyt_phoneNumber", "010-12345678");
        PersonalInfoTestSupport.input(phone, "llyt_time", "9:00-17:00");
        phone.tap("llyt_employeePhoto", 0);
        phone.settle(500);
        phone.tap("mybg_album_tv", 0);
        phone.settle(500);
        phone.pick(PcTestSupport.photo(Color.GREEN));
        phone.waitFor(2000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        phone.tap("llyt_licensePhoto", 0);
        phone.settle(500);
        phone.tap("mybg_album_tv", 0);
        phone.settle(500);
        phone.pick(PcTestSupport.photo(Color.RED));
        phone.waitFor(2000);
        assertEquals("工商银行北京分行", PersonalInfoTestSupport.text(phone, "txt_addressName"));
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = PersonalInfoTestSupport.user(mobile);
        // organCode follows the group and organTitleCode the bank: 中国工商银行 here and 中国银行 in the
        // registration test both have 2_26, with 2601 and 2603, while 招商银行 below has 2_27 and
        // 2701.
        assertEquals("2_26", user.get("organCode").getAsString());
        assertEquals("2601", user.get("organTitleCode").getAsString());
        assertEquals("中国工商银行", user.get("organTitle").getAsString());
        assertEquals("工商银行北京分行", user.get("workAdderss").getAsString());
        assertEquals("010-12345678", user.get("workPhone").getAsString());
        assertEquals("9:00-17:00", user.get("workDate").getAsString());
        // Both uploads are served from the backend's photo host under different URLs, so neither
        // photo replaced the other.
        assertTrue(user.get("workPhotoUrl").getAsString().startsWith("http://www.eduserver.example/photos/"));
        assertTrue(user.get("companyPhotoUrl").getAsString().startsWith("http://www.eduserver.example/photos/"));
        assertTrue(!user.get("companyPhotoUrl").getAsString().equals(user.get("workPhotoUrl").getAsString()));
        // These uploads leave the user's own photoUrl absent or empty.
        assertTrue(!user.has("photoUrl") || user.get("photoUrl").getAsString().isEmpty());
        // Leaving and reopening the screen shows the saved organisation and the location 北京 北京.
        phone.back();
        phone.waitFor(500);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        assertEquals("中国工商银行", PersonalInfoTestSupport.text(phone, "txt_organizationName"));
        assertEquals("北京 北京", PersonalInfoTestSupport.text(phone, "txt_locationName"));
    }

    @Test
    public void moreSearchesTheChosenGroupAndANewOrganisationClearsTheAddress() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700101, "理财乙", "100-100_999");
        long id = PersonalInfoTestSupport.user(mobile).get("userInfoId").getAsLong();
        // Seeds an organisation together with a branch, so the test can check that choosing a new
        // organisation clears the branch.
        PersonalInfoTestSupport.post("/api/user/update_info", "{\"userInfoId\":" + id + ",\"organCode\":\"2_26\","
                + "\"organTitleCode\":\"2601\",\"organTitle\":\"中国工商银行\",\"workAdderss\":\"工商银行北京分行\"}");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        assertEquals("中国工商银行", PersonalInfoTestSupport.text(phone, "txt_organizationName"));

        phone.tap("llyt_organization", 0);
        phone.waitFor(1000);
        pick(phone, "options_left", 1);                     // 股份制银行
        // The 更多 row on the right wheel opens the search over the chosen group instead of taking a
        // bank from the wheel.
        pick(phone, "options_right", 5);                    // 更多
        phone.tap("btnSubmit", 0);
        phone.waitFor(1500);
        assertEquals(BankAndAddressSearchAty.class, phone.top().getClass());
        // Group headers take list rows too: row 0 is the header P, row 1 is 浦发银行, row 2 is the
        // header Z and row 3 is 招商银行.
        phone.item("bank_listview", "3");                   // P 浦发银行 Z 招商银行 中信银行
        phone.waitFor(1000);
        assertEquals("招商银行", PersonalInfoTestSupport.text(phone, "txt_organizationName"));
        assertEquals("", PersonalInfoTestSupport.text(phone, "txt_addressName"));   // a branch of the former bank no longer fits
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(1500);
        JsonObject user = PersonalInfoTestSupport.user(mobile);
        assertEquals("2_27", user.get("organCode").getAsString());
        assertEquals("2701", user.get("organTitleCode").getAsString());
        assertEquals("招商银行", user.get("organTitle").getAsString());
        // The cleared address is saved as an empty string rather than left at the old branch.
        assertEquals("", user.get("workAdderss").getAsString());

        phone.tap("llyt_location", 0);
        phone.settle(500);
        pick(phone, "options_left", 1);                     // 上海
        pick(phone, "options_right", 0);
        phone.tap("btnSubmit", 0);
        phone.settle(500);
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(1500);
        // Row 1 on the left and row 0 on the right give 27-27_253, the code the company
        // registration test stores for 上海.
        assertEquals("27-27_253", PersonalInfoTestSupport.user(mobile).get("locationCode").getAsString());
    }

    @Test
    public void aTypedOrganisationThatMatchesNoBankIsTakenAndSaved() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700101, "理财丙", "100-100_999");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        phone.tap("llyt_organization", 0);
        phone.waitFor(1000);
        // Only the right wheel moves, so the left one stays on its first group.
        pick(phone, "options_right", 5);                    // 国有银行 / 更多
        phone.tap("btnSubmit", 0);
        phone.waitFor(1500);
        phone.type("search_text", "某某银行");
        phone.waitFor(800);
        phone.top().findViewById(R.id.titleConfirmBt).performClick();   // no match: the name comes back without a code
        phone.waitFor(1000);
        assertEquals("某某银行", PersonalInfoTestSupport.text(phone, "txt_organizationName"));
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(1500);
        // The typed name alone is saved as organTitle.
        assertEquals("某某银行", PersonalInfoTestSupport.user(mobile).get("organTitle").getAsString());
    }
}
