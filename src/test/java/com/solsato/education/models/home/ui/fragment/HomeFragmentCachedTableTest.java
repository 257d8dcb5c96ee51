/*
 * Stores a rate table answer in the app's cache as an earlier start would, then starts the home
 * screen without a network and checks that the table comes from that copy. EarlierStart exists
 * only to reach the inherited updateCache of DBController from the test. The update date must be
 * today's, when the copy was cached, not the bundled date.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.home.network.reqmodel.ScrollTableReqModel;
import com.solsato.education.models.home.network.respmodel.ScrollTableRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.phone.Phone;

/** Without a network, the rate table a previous start cached shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentCachedTableTest {

    /** The app's cache of an earlier start's answer. */
    static final class EarlierStart extends DBController {
        /**
         * Passes straight through to the inherited updateCache with the same context, request and
         * answer.
         */
        void cache(Context context, RequestModel request, ResponseModel answer) {
            updateCache(context, request, answer);
        }
    }

    @Test
    public void showsTheCachedCopyWhenTheNetworkFails() throws Exception {
        // Fetched from the backend with an empty request, so the content matches what an online
        // start would show.
        ScrollTableRespModel answer = new Gson().fromJson(HomeScreen.call(R.string.Url_HomeFragment_ScrollTable, "{}"),
                ScrollTableRespModel.class);
        new EarlierStart().cache(RuntimeEnvironment.getApplication(), new ScrollTableReqModel(), answer);
        ImManager.emulateNetError = -1;
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_ScrollTable_UpdateDate)
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), home.scrollTable.getUpdateDate().getText().toString());
        // A type label from the cached answer, showing the table was filled and not left empty.
        assertEquals("非保本浮动", HomeScreen.text(phone, "type3"));
    }
}
