/*
 * Goes from the products home into a product's details and exercises the branch finder there,
 * which reads the bundled bank database. pick sets spinner selections directly and waits for the
 * lists that depend on them to reload. branches reads the names now shown in branch_list. The list
 * is narrowed first by province and city, then by a keyword. For the keyword step the province and
 * city are put back on the first rows, where both Beijing branches were listed, so only the
 * keyword filters.
 */
package com.solsato.education.models.financialProducts.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.financialProducts.network.respmodel.Bank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.phone.Phone;

/** The bank and branch finder of a details screen over the bundled bankdata.db. */
@RunWith(RobolectricTestRunner.class)
public class BranchLocationSelectorTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
    }

    /** Picks a spinner row (the phone stand-in has no spinner gesture). */
    private void pick(String spinner, int position) {
        ((Spinner) phone.find(spinner, 0)).setSelection(position);
        // The wait lets the selection listener reload the city spinner or the branch list before
        // anything is read.
        phone.waitFor(800);
    }

    /**
     * Collects the name of every row of branch_list in order. The rows must be Bank objects, or
     * the cast fails.
     */
    private List<String> branches() {
        ListView list = (ListView) phone.find("branch_list", 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((Bank) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void provinceCityAndKeywordFindTheBranchesOfTheProductsBank() {
        FinTestSupport.openProductsHome(phone);
        phone.tap("home_item_left", 3);           // 个人金融
        phone.waitFor(1000);
        phone.item("list", "2");                   // 稳健理财1号 of 中国工商银行, sold everywhere (不限)
        phone.waitFor(1500);
        Spinner provinces = (Spinner) phone.find("province_sp", 0);
        assertEquals(4, provinces.getCount());     // every province of the database
        // A positive width shows each control was laid out on screen, not just present in the view
        // tree.
        for (String id : new String[] { "province_sp", "city_sp", "queryTv" }) {
            assertTrue(id, phone.find(id, 0).getWidth() > 0);   // each on screen to touch
        }
        phone.tap("queryTv", 0);                   // the panel opens over the details
        phone.waitFor(1000);
        assertEquals(List.of("工行北京西单支行", "工行北京朝阳支行"), branches());

        // Position 2 is the third province. Selecting it reloads the cities, and city position 1
        // leaves only the single branch checked below.
        pick("province_sp", 2);
        assertEquals("广东省", provinces.getSelectedItem());
        pick("city_sp", 1);
        assertEquals(List.of("工行深圳福田支行"), branches());

        pick("province_sp", 0);
        pick("city_sp", 0);
        phone.type("fin_search_text", "cy");       // short pinyin of 朝阳
        // The wait lets the search text filter the list before it is read.
        phone.waitFor(800);
        assertEquals(List.of("工行北京朝阳支行"), branches());
    }
}
