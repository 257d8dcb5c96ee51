/*
 * Checks the collection list screen in two modes. Logged in, the test collects two products
 * through their details screens, then opens the list and checks it against the backend's
 * collections table: the rows come newest first, a row opens its details, and the rows checked in
 * edit mode are deleted both from the screen and from the backend. As a guest, eleven LitePal rows
 * saved before the screen opens are shown ten to a page, newest collected time first. A load-more
 * that finds nothing toasts and leaves the list, and a refresh goes back to the first page.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import static com.solsato.education.models.financialProducts.FinTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;

/** A logged-in user's collection list from the backend: open details, edit mode, delete the selected. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
    }

    /** Collects the product of a list row from its details screen, then comes back to the products home. */
    private void collect(int block, String row) {
        phone.tap("home_item_left", block);
        phone.waitFor(1000);
        phone.item("list", row);
        phone.waitFor(1500);
        phone.tap("title_righticon_layout", 0);
        phone.waitFor(1000);
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        phone.back();
        phone.waitFor(500);
        phone.back();
        phone.waitFor(500);
    }

    /** The title bar's edit / delete button (it takes one tap a frame). */
    private void edit() {
        phone.tap("fLyt_titlebar_edit", 0);
        phone.settle(300);
    }

    private static List<String> shown(List<Object> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((CollectionListItem) row).getProductId());
        }
        return ids;
    }

    /**
     * All product ids the backend holds for user 10001, unfiltered, so the final emptiness check
     * shows that every collection the test made is gone.
     */
    private static List<String> stored() throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : BackendData.rows("collections", "userId", 10001)) {
            ids.add(row.get("productId").getAsString());
        }
        return ids;
    }

    @Test
    public void listShowsTheBackendsCollectionOpensDetailsAndDeletesTheSelected() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserInfoId(10001);
        user.setUserIdentityId(700101);
        MainApplication.saveUserInfo(user);
        // Clears the products the test collects, so each tap in collect adds a collection instead
        // of removing one.
        FinTestSupport.clearCollection(10001, "702", "700807", "201", "700802");
        FinTestSupport.openProductsHome(phone);
        collect(3, "1");                           // 季季盈 (702)
        collect(1, "2");                           // 银行承兑汇票贴现 (201), collected later
        phone.tap("financial_title_righticon", 0);
        phone.waitFor(1500);
        assertEquals(CollectionActivity.class, phone.top().getClass());
        assertEquals(List.of("201", "702"), shown(rows(phone, "list_main")));   // newest first

        phone.item("list", "2");                   // 702 opens its details, shown collected
        phone.waitFor(1500);
        // A tap on a row outside edit mode opens the product's details.
        assertEquals(FinancialProductsDetailsActivity.class, phone.top().getClass());
        assertEquals("季季盈", FinTestSupport.text(phone.find("txt_titlebar_name", 0)));
        phone.back();
        phone.waitFor(500);

        edit();                                    // edit, nothing selected: delete asks for a selection
        edit();
        // Pressing delete with no row checked only toasts and removes nothing.
        assertEquals("请选择要删除的收藏项！", ShadowToast.getTextOfLatestToast());
        FinTestSupport.touchRow(phone, "list_main", 1, R.id.chkBox_delcheck);   // a touch selects 201; delete it
        edit();
        phone.waitFor(1000);
        assertEquals(List.of("702"), shown(rows(phone, "list_main")));
        // The delete reaches the backend, not only the adapter.
        assertTrue(stored().contains("702") && !stored().contains("201"));

        edit();                                    // leave the backend as it was
        // In edit mode a row tap checks the row instead of opening it, so the next delete removes
        // 702.
        phone.item("list", "1");
        edit();
        phone.waitFor(1000);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aGuestsListPagesByTenNewestFirstAndSaysWhenThereIsNoMore() {
        for (int i = 1; i <= 11; i++) {            // what the guest collected earlier on this phone
            CollectionListItem item = new CollectionListItem();
            item.setProductId(String.valueOf(700 + i));
            item.setProductName("产品" + i);
            item.setProductTypeCode("700807");
            item.setProductType("个人金融");
            // Collected times 1001 to 1011 make 711 the newest, so it heads the first page and 701
            // ends up eleventh.
            item.setCollectedTime(String.valueOf(1000 + i));
            item.save();
        }
        FinTestSupport.openProductsHome(phone);
        phone.tap("financial_title_righticon", 0);
        phone.waitFor(1000);
        List<String> page = shown(rows(phone, "list_main"));
        assertEquals(10, page.size());
        assertEquals("711", page.get(0));
        // A load-more appends the one row left after the first ten.
        FinTestSupport.pull(phone, "list_main", false);
        assertEquals(11, rows(phone, "list_main").size());
        assertEquals("701", shown(rows(phone, "list_main")).get(10));
        // A second load-more finds nothing: it toasts and the list keeps its eleven rows.
        FinTestSupport.pull(phone, "list_main", false);
        assertEquals("没有更多收藏数据了！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(phone, "list_main").size());
        FinTestSupport.pull(phone, "list_main", true);   // refresh: the first ten again
        assertEquals(10, rows(phone, "list_main").size());
    }
}
