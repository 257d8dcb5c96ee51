/*
 * Walks the settings area from the person center without logging in: cache size and clearing, the
 * about page, the user agreement in a web view and an order help page. The test first writes a
 * 2048-byte file under the external cache dir so the size shown is known, then checks the size
 * label, the toast and that the file is gone. The agreement check opens the URL the web view
 * loaded over HTTP and expects 200, so that server must be reachable. Each back step returns to
 * the screen the next tap needs.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsWebView;
import com.solsato.education.models.personalcenter.PcTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import stubs.phone.Phone;

/** Settings (cache size and clearing), about, the user agreement and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingAtyTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    @Test
    public void clearsTheCacheAndOpensAboutAgreementAndHelp() throws Exception {
        PcTestSupport.freshProcess();
        Phone phone = new Phone(System.out);
        PcTestSupport.openPersonCenter(phone);
        // The file sits in a subfolder, so clearing has to reach nested folders.
        File cached = new File(phone.top().getExternalCacheDir(), "images/cached.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        phone.tap("llyt_settings", 0);
        phone.waitFor(1000);
        assertEquals(PersonalSettingAty.class, phone.top().getClass());
        // 2048 bytes are 2048 / 1024 = 2 KB, shown with two decimals.
        assertEquals("2.00KB", text(phone, "app_cache_size"));
        phone.tap("clean_cache_file", 0);
        phone.settle(300);
        // An empty cache shows bytes with one decimal.
        assertEquals("0.0B", text(phone, "app_cache_size"));
        // Sizes under 1024 stay in bytes: 662 gives 662.0B.
        assertEquals("662.0B", PersonalSettingAty.formatSize(662));
        assertEquals("成功清理缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        phone.tap("about_us_layout", 0);                     // the bundled about page
        phone.waitFor(1000);
        assertEquals(AboutAty.class, phone.top().getClass());
        assertFalse(text(phone, "about_main_content").isEmpty());
        // Only checks that the text looks like an email address.
        assertTrue(text(phone, "company_email_tv").contains("@"));
        // find fails if the view is missing, so it works as an assertion.
        phone.find("item_product_name", 0);
        phone.back();
        phone.waitFor(500);

        phone.tap("user_agreement", 0);
        phone.waitFor(500);
        phone.tap("agreement_item_layout", 0);
        phone.waitFor(1000);
        assertEquals(FinancialProductsWebView.class, phone.top().getClass());
        WebView web = (WebView) phone.find("finpro_webview", 0);
        // The loaded URL must be the one in the string resource.
        assertEquals(phone.top().getString(R.string.UserAgreementUrl), Shadows.shadowOf(web).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        // The two backs leave the web view and then the agreement list.
        phone.back();
        phone.waitFor(500);
        phone.back();
        phone.waitFor(500);

        phone.tap("helper_layout", 0);
        phone.waitFor(500);
        phone.tap("order_helper_layout", 0);
        phone.waitFor(500);
        assertEquals(OrderHelperAty.class, phone.top().getClass());
        phone.tap("helperNiMingTxt", 0);                      // what anonymous ordering means
        phone.settle(500);
        // The title shows which help entry was opened.
        assertEquals("什么是匿名发单", text(phone, "title"));
    }
}
