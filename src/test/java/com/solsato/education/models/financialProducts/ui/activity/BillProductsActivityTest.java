/*
 * Opens the bill list from the products home and checks the order of the rows the backend returns,
 * first for the default sort and then for both directions of the term sorter. Each pick in the
 * sorter's popup reloads the list, so a wait comes before the rows are read again.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import static com.solsato.education.models.financialProducts.FinTestSupport.rows;
import static org.junit.Assert.assertEquals;

import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;

/** The bill list: its own sorters ask the backend for the bills in the chosen order. */
@RunWith(RobolectricTestRunner.class)
public class BillProductsActivityTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
    }

    /**
     * Collects the product ids of the rows the list's adapter holds, in display order.
     */
    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(phone, "mainlist")) {
            ids.add(((BillProductsModel) row).getProductID());
        }
        return ids;
    }

    @Test
    public void billsComeNewestFirstAndInTheTermOrderPicked() {
        FinTestSupport.openProductsHome(phone);
        phone.tap("home_item_left", 1);           // 票据业务
        phone.waitFor(1000);
        assertEquals(List.of("202", "201"), shown());   // updated 11-26, 11-22
        phone.tap("listsorter02", 0);             // term, descending: 180 days first
        phone.tap("select_one", 0);
        phone.waitFor(1000);
        // 201 is the 180-day bill, so a descending term sort puts it ahead of 202.
        assertEquals(List.of("201", "202"), shown());
        phone.tap("listsorter02", 0);             // term, ascending
        phone.tap("select_two", 0);
        phone.waitFor(1000);
        // Ascending gives the same order as the default, because 202 has the shorter term.
        assertEquals(List.of("202", "201"), shown());
    }
}
