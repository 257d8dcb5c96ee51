/*
 * Seeds the order settings cache the way an earlier start would, then opens the order form without
 * a network and checks that the form is built from that copy. The answer is fetched from the
 * backend through HomeScreen.call with version 0 and stored in OrderConfirmCache. Its version is
 * written under OCInfo_Version in the Config preferences, matching the cache. Only then is
 * emulateNetError set and the form opened, so the form's own settings request fails.
 */
package com.solsato.education.models.home.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.solsato.education.R;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.home.cache.OrderConfirmCache;
import com.solsato.education.models.home.network.reqmodel.OrderConfirmReqModel;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.ui.fragment.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.phone.Phone;

/** Without a network, the settings an earlier start cached (with their lists) feed the order form. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmedAtyCachedSettingsTest {

    @Test
    public void cachedSettingsFeedTheForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OrderConfirmRespModel answer = new Gson().fromJson(HomeScreen.call(R.string.Url_HomeFragment_OrderConfirm,
                "{\"curVerCode\":0}"), OrderConfirmRespModel.class);
        new OrderConfirmCache().updateCache(app, new OrderConfirmReqModel(), answer);
        // The saved version matches the cached answer's, leaving preference and cache as one
        // earlier start would.
        app.getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putInt("OCInfo_Version", answer.getLastVerCode()).commit();
        ImManager.emulateNetError = -1;
        Phone phone = new Phone(System.out);
        OrderForm.open(phone, false);
        // 35 provinces, the same count the online settings test sees, shows the whole cached
        // province list reached the spinner.
        assertEquals(35, ((Spinner) phone.find("province", 0)).getCount());
        phone.tap("orgtypes_shower", 0);
        // The picker entry with id "205" and its label, which keeps a leading space, exist only if
        // the cached member lists came through.
        assertEquals(" 外资银行", HomeScreen.text(phone, "205"));
    }
}
