/*
 * Opens each kind of details screen from the products home: featured products, bills and general
 * products. On the featured screen the test checks the product fields, then the branch panel,
 * which lists the issuing bank's branches in the first area from a bundled database and fills the
 * contacts from the backend, where a number can be copied and the manager's number opens the
 * dialler. On the bill screen the pledge picture opens in a dialog, and the platform's page opens
 * in an in-app WebView whose back key walks the page history before it leaves. The last test
 * renders text with native graphics, so that a long area list overflows and shows the link that
 * opens the full text.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import static com.solsato.education.models.financialProducts.FinTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.FinTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.phone.Phone;

/** The three details screens, their dialogs, the branch panel and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class FinancialProductsDetailsActivityTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        FinTestSupport.freshProcess();
        FinTestSupport.openProductsHome(phone);
    }

    @Test
    public void featuredDetailsShowTheProductAndTheBranchesOfItsBankWithTheirContacts() {
        phone.tap("home_item_left", 3);           // 个人金融
        phone.waitFor(1000);
        phone.item("list", "1");                   // 季季盈 of 招商银行, sold in 北京市 and 杭州市
        phone.waitFor(1500);
        assertEquals(FinancialProductsDetailsActivity.class, phone.top().getClass());
        assertEquals("季季盈", text(phone.find("txt_titlebar_name", 0)));
        assertEquals("招商银行", text(phone.find("titleIconTxt", 0)));
        assertEquals("180天", text(phone.find("financialProductsDetailsQiXianContent", 0)));
        assertEquals("北京市,杭州市", text(phone.find("areaContent", 0)));

        phone.tap("queryTv", 0);                   // the branch panel opens
        phone.waitFor(1000);
        // Opening the panel queries branches for the bank and the first listed area only, here two
        // rows.
        ListView branches = (ListView) phone.find("branch_list", 0);
        assertEquals(2, branches.getCount());      // 招商银行's branches in 北京市 from the bundled bankdata.db
        assertEquals("招行北京西单支行", text(branches.getChildAt(0).findViewById(R.id.bankname)));
        phone.item("branch_list", "0");
        phone.waitFor(1000);
        // Picking a branch loads its contacts from the backend, one child view per phone number.
        ViewGroup phones = (ViewGroup) phone.find("contacts_phone_layout", 0);
        assertEquals("010-60007091", text(phones.getChildAt(0)));   // the backend's contacts of branch 1013
        assertEquals("北京市西单支行营业部大厅", text(phone.find("contacts_address", 0)));

        // The number view has no id of its own to tap, so it is clicked directly.
        phones.getChildAt(0).performClick();        // a number: dial or copy
        phone.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        phone.tap("second_btn", 0);                // 复制号码
        phone.settle(500);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // Robolectric's clipboard service keeps the clip, so the copied text can be read back and
        // compared.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("010-60007091", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        phone.tap("manager_info_layout", 0);       // the client manager: the dial text dials
        phone.settle(500);
        phone.tap("manager_contacts", 0);
        // getNextStartedActivity returns the intent the app fired without running any activity;
        // ACTION_DIAL only opens the dialler with the number and doesn't place a call.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001013", dial.getDataString());
    }

    @Test
    public void billDetailsShowThePledgesAndOpenTheWebPageWhichGoesBackThroughItsHistory() {
        phone.tap("home_item_left", 1);           // 票据业务
        phone.waitFor(1000);
        phone.item("list", "2");                   // 银行承兑汇票贴现, one pledge picture
        phone.waitFor(1500);
        assertEquals(BillProductsDetailsActivity.class, phone.top().getClass());
        assertEquals("300万元", text(phone.find("financialProducteTitleContentItemContentContent", 1)));
        phone.tap("financialProductsDetailsPledge", 0);
        phone.waitFor(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView pledge = (ImageView) ((ViewGroup) phone.find("img_content", 0)).getChildAt(0);
        assertEquals(240, ((BitmapDrawable) pledge.getDrawable()).getBitmap().getWidth());   // the backend's picture
        // Back closes the pledge dialog and stays on the bill details.
        phone.back();
        phone.settle(500);

        phone.tap("financialProductsDetailsControlPhone", 0);   // the platform's page
        phone.waitFor(1000);
        assertEquals(FinancialProductsWebView.class, phone.top().getClass());
        WebView web = (WebView) phone.find("finpro_webview", 0);
        // The first URL loaded is the product's page on the platform's server, named by its
        // product id.
        assertEquals("http://www.eduserver.example/products/201.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // the page loads and a link on it is followed (the web engine's part)
        Shadows.shadowOf(web).pushEntryToHistory("http://www.eduserver.example/products/201.html");
        // Robolectric's WebView has no engine, so history entries are pushed by hand and the
        // page-load callbacks are run, to let the activity see a second page it can go back from.
        web.loadUrl("http://www.eduserver.example/products/202.html");
        Shadows.shadowOf(web).pushEntryToHistory("http://www.eduserver.example/products/202.html");
        Shadows.shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        phone.back();                              // back goes through the page history first
        phone.settle(500);
        assertEquals(FinancialProductsWebView.class, phone.top().getClass());
        // A single goBack call, with the activity still on top, shows that back went to the
        // earlier page first.
        assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
        phone.back();
        phone.waitFor(500);
        // With no history left, back finishes the web screen.
        assertEquals(BillProductsDetailsActivity.class, phone.top().getClass());
    }

    @Test
    public void generalDetailsShowTheParametersAndExplanations() {
        phone.tap("home_item_left", 4);           // 一般商品金融
        phone.waitFor(1000);
        assertEquals("1克起", text(phone.find("rate", 0)));   // parameters in place of rate and term
        phone.item("list", "1");
        phone.waitFor(1500);
        assertEquals(GeneralProductsDetailsActivity.class, phone.top().getClass());
        assertEquals("黄金积存", text(phone.find("txt_titlebar_name", 0)));
        // The parameter list, shown in place of rate and term, is visible on the general details
        // screen.
        assertEquals(View.VISIBLE, phone.find("financialProductsDetailsHorizontalListLayout", 0).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)           // text is measured as drawn
    public void aLongAreaShowsItsMoreLinkWhichOpensTheWholeTextInADialog() {
        phone.tap("home_item_left", 3);           // 个人金融
        phone.waitFor(1000);
        phone.item("list", "3");                   // 添利宝, sold in thirteen cities
        phone.waitFor(1500);
        // The link appears only when the area text overflows, which needs the native text
        // measuring set on this test.
        phone.tap("moreAreaContent", 0);
        phone.settle(500);
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(why.isShowing());
        // The dialog shows the whole comma-joined area list, not the cut-off text.
        assertEquals("北京市,上海市,广州市,深圳市,杭州市,南京市,苏州市,天津市,重庆市,成都市,武汉市,西安市,青岛市",
                text(phone.find("orderManagementConfirmationDialogMessage", 0)));
    }
}
