/*
 * Stores a BroadcastRespModel with two child messages through DBController.updateCache and reads
 * it back with queryCache, checking that the plain date field and the ordered child list both
 * survive the round trip.
 */
package com.solsato.BaseFramework.libraries.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsato.education.models.home.network.respmodel.BroadcastMsg;
import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The framework's response cache over the local database. */
@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    @Test
    public void cachedResponseComesBackWithItsListChildren() {
        BroadcastRespModel resp = new BroadcastRespModel();
        resp.setDate("12月15日");
        BroadcastMsg first = new BroadcastMsg();
        first.setContent("第一条");
        BroadcastMsg second = new BroadcastMsg();
        second.setContent("第二条");
        resp.setMessages(Arrays.asList(first, second));
        DBController controller = new DBController();
        // The same null second argument goes to both updateCache and queryCache.
        assertTrue(controller.updateCache(RuntimeEnvironment.getApplication(), null, resp).isAccessSucceed());

        DBAccessResult cached = controller.queryCache(RuntimeEnvironment.getApplication(), null, BroadcastRespModel.class);
        // getContent returns Object, so the cached model is cast back to its type.
        BroadcastRespModel back = (BroadcastRespModel) cached.getContent();
        assertEquals("12月15日", back.getDate());
        assertEquals(2, back.getMessages().size());
        // Reading the second element checks order, not just size.
        assertEquals("第二条", back.getMessages().get(1).getContent());
    }
}
