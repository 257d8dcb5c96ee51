/*
 * Drives the app through a stub phone under Robolectric to check collecting a product from its
 * details screen. As a guest, a tap stores the collection locally through LitePal and flips the
 * title icon; after login that row is uploaded to the backend with its collected time unchanged.
 * Back on the details screen, the collected state then comes from the backend, and a second tap
 * removes the backend row. The second test saves a user the backend doesn't know, so the collect
 * is refused and the icon stays. Each test starts from a fresh process with product 702 cleared
 * from user 10002's collection, so the tests don't depend on their order.
 */
package com.solsato.education.models.financialProducts.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsDetailsActivity;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.phone.Phone;

/** Collecting from a details screen, as a guest (local) and logged in (the backend), and the guest sync. */
@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own phone and
     * no screen state carries over.
     */
    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        // The fresh process has to come before the clearing so that the backend and local rows are
        // reset for the state the app starts in.
        PcTestSupport.freshProcess();
        // Without this, a 702 collection left by an earlier run would make the first tap
        // uncollect, and the success toast assertion would fail.
        FinTestSupport.clearCollection(10002, "702", "700807");
    }

    /** Opens 季季盈 (702) from the 个人金融 list of the products home. */
    private void openDetails() {
        // The waits after each step give asynchronous list and details loads time to finish before
        // the next tap reads the screen.
        PcTestSupport.module(phone, "2");
        phone.waitFor(1000);
        phone.tap("home_item_left", 3);
        phone.waitFor(1000);
        phone.item("list", "1");
        phone.waitFor(1500);
        // Fails early here if the row tap didn't reach the details screen, instead of at a later,
        // less clear assertion.
        assertEquals(FinancialProductsDetailsActivity.class, phone.top().getClass());
    }

    /**
     * Returns the resource id the title icon's drawable was built from: finproduct_sc02 when the
     * product is shown collected and finproduct_sc01 when it isn't.
     */
    private int icon() {
        return Shadows.shadowOf(((ImageView) phone.find("title_right_img", 0)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Other products the user may have collected are dropped, so counts and emptiness refer to 702
     * alone.
     */
    private List<JsonObject> backendRows(long userId) throws Exception {
        List<JsonObject> rows = BackendData.rows("collections", "userId", userId);
        rows.removeIf(r -> !r.get("productId").getAsString().equals("702"));
        return rows;
    }

    @Test
    public void aGuestCollectsLocallyAndLoginUploadsItThenDetailsShowItCollected() throws Exception {
        phone.launch();
        phone.waitFor(1500);
        openDetails();
        phone.tap("title_righticon_layout", 0);
        phone.waitFor(500);
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.finproduct_sc02, icon());
        // The guest row's time is kept so the upload can be shown to carry it over instead of
        // stamping a new one.
        String collectedTime = DataSupport.findAll(CollectionListItem.class).get(0).getCollectedTime();

        phone.back();                                    // details, list, then the person center
        phone.waitFor(500);
        phone.back();
        phone.waitFor(500);
        // Module "0" is where the login is done; the user id check confirms that the login, and
        // with it the sync, ran as 10002.
        PcTestSupport.module(phone, "0");
        PcTestSupport.logIn(phone, "13800000002");
        assertEquals(10002, MainApplication.getUserInfo().getUserInfoId());
        List<JsonObject> uploaded = backendRows(10002);
        assertEquals(1, uploaded.size());
        // Equal times show that the backend row is the uploaded guest row, not a fresh collect.
        assertEquals(collectedTime, uploaded.get(0).get("collectedTime").getAsString());

        phone.back();                                    // the help window after login
        phone.waitFor(500);
        openDetails();
        assertEquals(R.drawable.finproduct_sc02, icon());   // isStore from the backend
        phone.tap("title_righticon_layout", 0);                  // uncollect on the backend
        phone.waitFor(1000);
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.finproduct_sc01, icon());
        // The uncollect reaches the backend, not only the icon.
        assertTrue(backendRows(10002).isEmpty());
    }

    @Test
    public void aCollectTheBackendRefusesSaysSoAndLeavesTheIcon() {
        UserInfo user = new UserInfo();           // an account the backend doesn't know
        user.setUserInfoId(99999);
        user.setUserIdentityId(700103);
        // Saved before launch, so the app starts already logged in as this user and sends the
        // collect to the backend.
        MainApplication.saveUserInfo(user);
        phone.launch();
        phone.waitFor(1500);
        openDetails();
        assertEquals(R.drawable.finproduct_sc01, icon());
        phone.tap("title_righticon_layout", 0);
        phone.waitFor(1000);
        assertEquals("添加收藏失败，请重试！", ShadowToast.getTextOfLatestToast());
        // After a refused collect the icon must stay in its uncollected state, as it was before
        // the tap.
        assertEquals(R.drawable.finproduct_sc01, icon());
    }
}
