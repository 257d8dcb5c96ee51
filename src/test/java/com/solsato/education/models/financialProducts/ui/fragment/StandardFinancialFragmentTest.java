/*
 * Drives the financial products home with the Phone helper and checks its three ways into a
 * product. A category row opens a list, a hot product opens its details, and the featured strip
 * opens a web page. freshProcess runs before each test so no earlier state carries over, then
 * openProductsHome brings up the home screen. Each tap is followed by a wait so the new activity
 * is on top before its title is read. phone.back returns to the home before the next entry is
 * tried.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsDetailsActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.phone.Phone;

/** The products home, from the sidebar, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StandardFinancialFragmentTest {

    /**
     * One Phone per test instance, handed standard output; every find, tap and wait below goes
     * through it.
     */
    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
    }

    @Test
    public void homeShowsEachCategoryAndOpensItsListAHotProductAndTheStrip() {
        FinTestSupport.openProductsHome(phone);
        // the backend's blocks: 个人金融 is the 4th, with its six products on sale
        assertEquals("个人金融", ((TextView) phone.find("item_title_tv", 3)).getText().toString());
        // Index 3 is the fourth row, matching the fourth block. The on-sale count is read as text,
        // so it is compared with the string "6".
        assertEquals("6", ((TextView) phone.find("item_onsell_tv", 3)).getText().toString());

        // The left part of that same row opens the category's product list, whose title bar must
        // carry the category name.
        phone.tap("home_item_left", 3);
        phone.waitFor(1000);
        assertEquals(FinancialProductsActivity.class, phone.top().getClass());
        assertEquals("个人金融", ((TextView) phone.top().findViewById(R.id.txt_titlebar_name)).getText().toString());
        phone.back();
        phone.waitFor(500);

        // The name is captured before the tap, so the details title is compared with whatever the
        // backend lists first rather than a fixed name.
        String hot = ((TextView) phone.find("item_product_name", 0)).getText().toString();
        phone.tap("item_product_name", 0);        // 企业金融's first hot product
        phone.waitFor(1000);
        assertEquals(FinancialProductsDetailsActivity.class, phone.top().getClass());
        assertEquals(hot, ((TextView) phone.top().findViewById(R.id.txt_titlebar_name)).getText().toString());
        phone.back();
        phone.waitFor(500);

        phone.tap("product_rate_tv1", 0);         // the featured strip's first entry
        phone.waitFor(1000);
        // The strip entry opens a web view. Robolectric's shadow records the last URL loaded into
        // it, which must be this entry's product page.
        assertEquals(FinancialProductsWebView.class, phone.top().getClass());
        WebView web = (WebView) phone.top().findViewById(R.id.finpro_webview);
        assertEquals("http://www.eduserver.example/products/702.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
