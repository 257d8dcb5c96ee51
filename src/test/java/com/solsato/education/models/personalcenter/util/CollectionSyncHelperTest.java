/*
 * Drives the app on a simulated phone under Robolectric to check what happens to collections at
 * login and at logout. setUp starts from a fresh process and clears the backend collection rows
 * for user 10002. It then posts one old collection for that user: product 702 with time 1000. The
 * test saves guest rows through LitePal, launches the app and logs in. It then reads the user's
 * backend rows back through BackendData. Finally it opens the user information screen, quits, and
 * checks that the local table is empty.
 */
package com.solsato.education.models.personalcenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.personalcenter.PcTestSupport;
import com.solsato.education.models.personalcenter.ui.activity.UserCInformationAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.phone.Phone;

/** The guest's collection merges into the user's on the backend at login and leaves the phone at logout. */
@RunWith(RobolectricTestRunner.class)
public class CollectionSyncHelperTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        PcTestSupport.freshProcess();
        // Clearing first keeps rows left by an earlier run out of the count of two that is checked
        // after login.
        FinTestSupport.clearCollection(10002, "702", "700807", "301", "700803");
        // on the backend, the user collected 702 long ago
        FinTestSupport.post(com.solsato.education.R.string.PersonCenter_UploadingFavoritesProduct,
                "{\"userId\":10002,\"itemInfos\":[{\"productId\":\"702\",\"productTypeCode\":\"700807\",\"collectedTime\":\"1000\"}]}");
    }

    /** A row the guest collected on this phone. */
    private static void guestCollected(String id, String name, String typeCode, String type, String time) {
        CollectionListItem item = new CollectionListItem();
        item.setProductId(id);
        item.setProductName(name);
        item.setProductTypeCode(typeCode);
        item.setProductType(type);
        item.setCollectedTime(time);
        item.save();
    }

    @Test
    public void loginMergesTheGuestsCollectionIntoTheUsersAndLogoutClearsThePhone() throws Exception {
        // Product 702 is already on the backend with time 1000. The merge must therefore leave one
        // row for it, carrying the guest's time 2000. Product 301 exists only on the phone, so it
        // must be added.
        guestCollected("702", "季季盈", "700807", "个人金融", "2000");
        guestCollected("301", "跨境贸易融资", "700803", "国际业务", "3000");
        phone.launch();
        phone.waitFor(1500);
        PcTestSupport.module(phone, "0");
        PcTestSupport.logIn(phone, "13800000002");
        // 10002 is the backend user that setUp seeded, so this confirms the login went to that
        // account before its rows are read.
        assertEquals(10002, MainApplication.getUserInfo().getUserInfoId());

        // Maps product id to collected time for every backend row of user 10002. The map lets the
        // checks below look up each product's time directly.
        Map<String, String> stored = new HashMap<>();
        for (JsonObject row : BackendData.rows("collections", "userId", 10002)) {
            stored.put(row.get("productId").getAsString(), row.get("collectedTime").getAsString());
        }
        assertEquals("2000", stored.get("702"));   // one row per product, the guest's time
        assertEquals("3000", stored.get("301"));
        assertEquals(2, stored.size());

        phone.back();                               // the help window after login
        phone.waitFor(500);
        PcTestSupport.module(phone, "0");
        phone.tap("llyt_userinfo", 0);
        phone.waitFor(1000);
        // The quit button lives on the user information screen. This check makes sure the tap on
        // the user info row opened that screen before btn_quit is tapped.
        assertEquals(UserCInformationAty.class, phone.top().getClass());
        phone.tap("btn_quit", 0);
        phone.waitFor(1500);
        // After logout the user id is zero or negative. The phone's local collection table must
        // also have been emptied.
        assertTrue(MainApplication.getUserInfo().getUserInfoId() <= 0);
        assertTrue(DataSupport.findAll(CollectionListItem.class).isEmpty());
        // Removes the backend rows this test created, so later runs start from what setUp posts.
        FinTestSupport.clearCollection(10002, "702", "700807", "301", "700803");
    }
}
