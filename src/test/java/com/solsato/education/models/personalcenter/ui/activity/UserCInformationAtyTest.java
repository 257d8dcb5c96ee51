/*
 * Drives the information screen of company and personal users through a Phone and checks the
 * stored user row and MainApplication's cached UserInfo after each save. Each test registers a
 * user with PersonalInfoTestSupport, may seed fields with direct posts to /api/user/update_info,
 * logs in and opens the screen from llyt_userinfo. The first test shows that a save sends only the
 * fields edited on this screen, the second covers the company name check and the save-or-discard
 * dialog on leaving, and the third covers a region without a city.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.PersonalInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.InputStream;
import java.net.URL;

import stubs.phone.Phone;

/** The personal info of a company or personal user (PersonCenter_myPersonalInfo, PersonCenter_updateUserInfo). */
@RunWith(RobolectricTestRunner.class)
public class UserCInformationAtyTest {

    @Test
    public void companyUserEditsLocationCompanyAndPhotoAndSavesOnlyWhatChanged() throws Exception {
        // Identity 700102 opens UserCInformationAty, as the class assertion below shows, and this
        // region code is displayed as 河北 石家庄.
        String mobile = PersonalInfoTestSupport.registerUser(700102, "企业甲", "23-23_217");
        long id = PersonalInfoTestSupport.user(mobile).get("userInfoId").getAsLong();
        // Seeds the company name on the backend after registration, so the screen has to load it
        // from the server.
        PersonalInfoTestSupport.post("/api/user/update_info", "{\"userInfoId\":" + id + ",\"companyTitle\":\"甲公司\"}");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        assertEquals(UserCInformationAty.class, phone.top().getClass());
        assertEquals("甲公司", PersonalInfoTestSupport.text(phone, "txt_companyName"));
        assertEquals("河北 石家庄", PersonalInfoTestSupport.text(phone, "txt_locationName"));
        // meanwhile the user changes the introduction on another phone: this one doesn't send it back
        PersonalInfoTestSupport.post("/api/user/update_info", "{\"userInfoId\":" + id + ",\"signature\":\"别处的介绍\"}");

        phone.tap("llyt_location", 0);
        phone.settle(500);
        phone.item("options_left", "2");                   // 天津
        phone.item("options_right", "0");
        // Confirming row 2 on the left wheel and row 0 on the right gives location code 6-6_48,
        // asserted below for both the backend and the cache.
        phone.tap("btnSubmit", 0);
        phone.settle(500);
        PersonalInfoTestSupport.input(phone, "llyt_companyName", "乙公司");
        assertEquals("乙公司", PersonalInfoTestSupport.text(phone, "txt_companyName"));
        phone.tap("llyt_userface", 0);
        phone.settle(500);
        phone.tap("mybg_album_tv", 0);
        phone.settle(500);
        phone.pick(PcTestSupport.photo(Color.BLUE));
        phone.waitFor(2000);
        // The photo is uploaded as soon as it is picked, before any save, which is why the upload
        // toast appears here.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        phone.tap("titleLayoutRightTxt", 0);
        phone.waitFor(1500);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the title's save text is hidden again.
        assertEquals(View.GONE, phone.top().findViewById(com.solsato.education.R.id.titleLayoutRightTxt).getVisibility());
        JsonObject user = PersonalInfoTestSupport.user(mobile);
        assertEquals("6-6_48", user.get("locationCode").getAsString());
        assertEquals("乙公司", user.get("companyTitle").getAsString());
        // The introduction changed on the backend after the screen loaded survives the save, so
        // the save did not send the value loaded at start.
        assertEquals("别处的介绍", user.get("signature").getAsString());
        assertEquals("6-6_48", MainApplication.getUserInfo().getLocationCode());
        String photoUrl = user.get("photoUrl").getAsString();
        assertEquals(photoUrl, MainApplication.getUserInfo().getPhotoUrl());
        // Fetches the photo from the URL the backend stored: a JPEG starts with the bytes FF D8,
        // and more than 100 bytes rules out an empty body.
        try (InputStream in = new URL(photoUrl).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        }
    }

    @Test
    public void backWithUnsavedChangesAsksAndTheCompanyNameIsChecked() throws Exception {
        String mobile = PersonalInfoTestSupport.registerUser(700102, "企业乙", "23-23_217");
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        // "A1" contains a digit, so the editor stays open with an error toast instead of returning
        // the value.
        PersonalInfoTestSupport.input(phone, "llyt_companyName", "A1");             // letters, dots and Chinese only
        assertEquals(InformationInputAty.class, phone.top().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("公司名称输入有误"));
        phone.tap("titleLayoutMenuBtn", 0);
        phone.waitFor(500);

        PersonalInfoTestSupport.input(phone, "llyt_moreInfo", "不保存的介绍");
        // Leaving with an unsaved introduction brings up the save dialog, and no_save_data
        // discards the edit and closes the screen.
        phone.back();
        phone.settle(500);
        phone.tap("no_save_data", 0);                      // the save dialog is the top window
        phone.waitFor(1000);
        assertTrue(phone.top() != null && !(phone.top() instanceof UserCInformationAty));
        // A row that never had an introduction may lack the signature field, so a missing field
        // counts as the empty string.
        assertEquals("", PersonalInfoTestSupport.user(mobile).has("signature")
                ? PersonalInfoTestSupport.user(mobile).get("signature").getAsString() : "");

        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        // Reopening shows an empty introduction, so the discarded text was kept neither on the
        // backend nor in the cache.
        assertEquals("", PersonalInfoTestSupport.text(phone, "txt_moreInfo"));
        PersonalInfoTestSupport.input(phone, "llyt_moreInfo", "保存的介绍");
        // The title's back button brings up the same dialog, and yes_save_data saves before
        // leaving, updating the backend and the cached UserInfo together.
        phone.tap("titleLayoutMenuBtn", 0);
        phone.settle(500);
        phone.tap("yes_save_data", 0);
        phone.waitFor(1500);
        assertTrue(!(phone.top() instanceof UserCInformationAty));
        assertEquals("保存的介绍", PersonalInfoTestSupport.user(mobile).get("signature").getAsString());
        assertEquals("保存的介绍", MainApplication.getUserInfo().getSignature());
    }

    @Test
    public void aRegionRegisteredWithoutACityShowsItsProvince() throws Exception {
        // With no city in the code, the screen shows the province alone instead of the province
        // and city seen in the first test.
        String mobile = PersonalInfoTestSupport.registerUser(700103, "个人丙", "23-23_0");   // 河北, city left at 全部
        Phone phone = PersonalInfoTestSupport.logIn(mobile);
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1500);
        assertEquals("河北", PersonalInfoTestSupport.text(phone, "txt_locationName"));
    }
}
