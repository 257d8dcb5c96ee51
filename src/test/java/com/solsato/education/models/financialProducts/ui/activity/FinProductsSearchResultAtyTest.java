/*
 * Sets a term in the bill list's filter drawer and checks what follows. Closing the drawer opens
 * the search result screen with only the matching bill; a load-more with no further page leaves
 * that list as it is; and a result row opens the product's details. The same title button both
 * opens and closes the drawer, and the term row opens a picker whose choice has to be confirmed
 * before the drawer closes.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import static com.solsato.education.models.financialProducts.FinTestSupport.productIds;
import static com.solsato.education.models.financialProducts.FinTestSupport.pull;
import static com.solsato.education.models.financialProducts.FinTestSupport.rows;
import static com.solsato.education.models.financialProducts.FinTestSupport.text;
import static org.junit.Assert.assertEquals;

import com.solsato.education.models.financialProducts.FinTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.phone.Phone;

/** The search result screen the bill list's filter drawer opens when it closes. */
@RunWith(RobolectricTestRunner.class)
public class FinProductsSearchResultAtyTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
    }

    @Test
    public void closingTheBillFilterSearchesAndTheResultOpensTheProduct() {
        FinTestSupport.openProductsHome(phone);
        phone.tap("home_item_left", 1);           // 票据业务
        phone.waitFor(1000);
        phone.tap("title_righticon_layout", 0);   // the filter drawer
        phone.settle(500);
        phone.tap("title_row", 3);                 // 投资期限: 3个月以内
        phone.waitFor(500);
        // The option is picked and confirmed in the picker, which then returns to the drawer.
        phone.tap("1", 0);
        phone.tap("btn_confirm", 0);
        phone.waitFor(500);
        phone.tap("title_righticon_layout", 0);   // closing the drawer runs the search
        phone.waitFor(1500);

        assertEquals(FinProductsSearchResultAty.class, phone.top().getClass());
        assertEquals(List.of("202"), productIds(rows(phone, "mainlist")));   // the 90-day bill
        pull(phone, "mainlist", false);            // no further page: the list stays
        assertEquals(List.of("202"), productIds(rows(phone, "mainlist")));

        // The list holds only 202, so this row is that bill, and its details title must show the
        // bill's name.
        phone.item("list", "1");
        phone.waitFor(1500);
        assertEquals(FinancialProductsDetailsActivity.class, phone.top().getClass());
        assertEquals("商业承兑汇票贴现", text(phone.find("txt_titlebar_name", 0)));
    }
}
