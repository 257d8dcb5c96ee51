/*
 * Checks ImContactDbCtrl under Robolectric through the application context. updateCache stores an
 * owner's ImContactModel for a request, and queryCache with the same request reads it back as that
 * class. A second update for the owner must leave only the new lists. A request for another owner
 * must get an empty result with its own status code.
 */
package com.solsato.education.models.conversation.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactsModel;
import com.solsato.education.models.conversation.network.respmodel.BlackContact;
import com.solsato.education.models.conversation.network.respmodel.CommonContact;
import com.solsato.education.models.conversation.network.respmodel.ImContactModel;
import com.solsato.education.models.conversation.network.respmodel.VipContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The contact list cache: the owner's last answer comes back whole, and a newer one replaces it. */
@RunWith(RobolectricTestRunner.class)
public class ImContactDbCtrlTest {

    /**
     * Builds a contact answer with one VIP contact, one common contact and an empty black list.
     * answer(10001, 10002, 10003) gives VIP 10002 named V10002 and common contact 10003 named
     * C10003.
     */
    private static ImContactModel answer(long owner, long vip, long common) {
        ImContactModel m = new ImContactModel();
        m.setUserInfoId(owner);
        VipContact v = new VipContact();
        v.setUserInfoId(vip);
        v.setName("V" + vip);
        CommonContact c = new CommonContact();
        c.setUserInfoId(common);
        c.setName("C" + common);
        m.setVipContactList(new ArrayList<>(Collections.singletonList(v)));
        m.setCommonContactList(new ArrayList<>(Collections.singletonList(c)));
        m.setBlackContactList(new ArrayList<BlackContact>());
        return m;
    }

    @Test
    public void theCachedContactsOfTheOwnerComeBackAndAreReplaced() {
        Context app = RuntimeEnvironment.getApplication();
        ImContactDbCtrl cache = new ImContactDbCtrl();
        // The requests here differ only in owner id. Owner 10001 finds what was stored, while
        // 10009 finds nothing.
        RequestContactsModel request = new RequestContactsModel(10001, new ArrayList<String>());
        cache.updateCache(app, request, answer(10001, 10002, 10003));
        // getContent holds the stored model, cast back to the class that was asked for.
        ImContactModel cached = (ImContactModel) cache.queryCache(app, request, ImContactModel.class).getContent();
        assertEquals(Long.valueOf(10002), cached.getVipContactList().get(0).getUserInfoId());
        assertEquals("C10003", cached.getCommonContactList().get(0).getName());
        // An empty black list comes back empty, not missing.
        assertEquals(0, cached.getBlackContactList().size());

        cache.updateCache(app, request, answer(10001, 10004, 10005));
        cached = (ImContactModel) cache.queryCache(app, request, ImContactModel.class).getContent();
        // A size of 1 after the second update shows that the new answer replaced the first instead
        // of being added to it.
        assertEquals(1, cached.getVipContactList().size());
        assertEquals(Long.valueOf(10004), cached.getVipContactList().get(0).getUserInfoId());
        assertEquals(1, cached.getCommonContactList().size());

        DBAccessResult none = cache.queryCache(app, new RequestContactsModel(10009, new ArrayList<String>()), ImContactModel.class);
        // With nothing stored for 10009, the result carries status 101 instead of content.
        assertEquals(101, none.getStatusCode());
    }
}
