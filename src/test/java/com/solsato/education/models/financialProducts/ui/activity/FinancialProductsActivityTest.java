/*
 * Checks the personal finance product list, which every test reaches in setUp. One test covers
 * paging by five rows up to the end of the data, a refresh back to page one, and the expected-rate
 * sorter, whose order carries over to later pages. The other tests use the filter drawer: a picked
 * rate range plus a keyword returns the filtered list, and the bank row can only be used after a
 * bank type is picked, then takes its value from the bank search screen.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import static com.solsato.education.models.financialProducts.FinTestSupport.productIds;
import static com.solsato.education.models.financialProducts.FinTestSupport.pull;
import static com.solsato.education.models.financialProducts.FinTestSupport.rows;
import static com.solsato.education.models.financialProducts.FinTestSupport.text;
import static org.junit.Assert.assertEquals;

import com.solsato.education.models.financialProducts.FinTestSupport;
import com.solsato.education.models.personalcenter.ui.activity.BankAndAddressSearchAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.phone.Phone;

/** The featured product list (paging, sorting, refresh) and its filter drawer's search. */
@RunWith(RobolectricTestRunner.class)
public class FinancialProductsActivityTest {

    private final Phone phone = new Phone(System.out);

    /**
     * Every test starts on block 3 of the products home, with the first page of the list loaded.
     */
    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
        FinTestSupport.openProductsHome(phone);
        phone.tap("home_item_left", 3);          // 个人金融
        phone.waitFor(1000);
    }

    @Test
    public void listPagesToItsEndSortsAndRefreshes() {
        // A page holds five rows, so page 2 adds only the sixth.
        assertEquals(Arrays.asList("702", "701", "703", "704", "705"), productIds(rows(phone, "mainlist")));
        pull(phone, "mainlist", false);          // page 2
        assertEquals(Arrays.asList("702", "701", "703", "704", "705", "706"), productIds(rows(phone, "mainlist")));
        pull(phone, "mainlist", false);          // page 3 is past the end
        assertEquals("已经没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rows(phone, "mainlist").size());
        pull(phone, "mainlist", true);           // refresh: page 1 again
        assertEquals(5, rows(phone, "mainlist").size());

        // Picking a sort reloads from page 1, with five rows again.
        phone.tap("listsorter01", 0);             // expected rate, ascending
        phone.tap("select_two", 0);
        phone.waitFor(1000);
        assertEquals(Arrays.asList("706", "704", "703", "701", "702"), productIds(rows(phone, "mainlist")));
        pull(phone, "mainlist", false);          // the next page keeps the sort
        // 705 arrives only with page 2 under this sort, which shows that the sort is sent with
        // every page request.
        assertEquals(Arrays.asList("706", "704", "703", "701", "702", "705"), productIds(rows(phone, "mainlist")));
    }

    @Test
    public void filterDrawerPicksAParameterAndShowsTheSearchResult() {
        phone.tap("title_righticon_layout", 0);
        phone.settle(500);
        // Checks the label before using index 5, so a change in the drawer's row order fails here
        // instead of picking the wrong parameter.
        assertEquals("预期收益", text(phone.find("titlerow_name", 5)));
        phone.tap("title_row", 5);
        phone.waitFor(500);
        assertEquals(FinProductsSelectParamAty.class, phone.top().getClass());
        phone.tap("2", 0);                        // 3%-5%
        phone.tap("btn_confirm", 0);
        phone.waitFor(500);
        // Confirming in the picker writes the chosen range back into the drawer row's status text.
        assertEquals("3%-5%", text(phone.find("titlerow_statustxt", 5)));
        phone.type("keyword_input", "银行");
        // The drawer's confirm runs the search with both the keyword and the picked range.
        phone.tap("btn_confirm", 0);
        phone.waitFor(1000);

        // The result is shown in another FinancialProductsActivity with its own title, not in a
        // separate screen class.
        assertEquals(FinancialProductsActivity.class, phone.top().getClass());
        assertEquals("筛选结果页", text(phone.find("txt_titlebar_name", 0)));
        // rates in [3, 5) whose bank name holds the keyword, newest first
        assertEquals(Arrays.asList("702", "701", "703", "704"), productIds(rows(phone, "mainlist")));
    }

    @Test
    public void theBankRowWantsABankTypeFirstThenTakesTheBankPickedInTheBankSearch() {
        phone.tap("title_righticon_layout", 0);
        phone.settle(500);
        assertEquals("发行银行", text(phone.find("titlerow_name", 3)));
        phone.tap("title_row", 3);
        phone.settle(300);
        // Without a bank type, the bank row only toasts and the drawer stays open.
        assertEquals("请选择一种机构类型", ShadowToast.getTextOfLatestToast());

        phone.tap("title_row", 2);                 // 银行类型: 国有银行
        phone.waitFor(500);
        phone.tap("1", 0);
        phone.tap("btn_confirm", 0);
        phone.waitFor(500);
        phone.tap("title_row", 3);
        phone.waitFor(1000);
        // Once a type is set, the same row opens the bank search screen.
        assertEquals(BankAndAddressSearchAty.class, phone.top().getClass());
        phone.item("hot_content", "0");            // 中国工商银行
        phone.waitFor(800);
        // The bank picked in the search is written back into row 3's status text once that screen
        // closes.
        assertEquals("中国工商银行", text(phone.find("titlerow_statustxt", 3)));
        phone.tap("btn_confirm", 0);
        phone.waitFor(1000);
        // Only the products issued by the picked bank remain.
        assertEquals(Arrays.asList("701", "704"), productIds(rows(phone, "mainlist")));
    }
}
