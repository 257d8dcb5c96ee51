/*
 * Tests OrderConfirmCache directly, without any screen. Requests carry the client's current
 * version, and answers carry lastVerCode. settings builds an answer from JSON through Gson, with
 * an org type member list, a target user and a province with cities. cached reads the stored
 * answer back. The test stores version 2, then offers another version-2 answer that must be
 * ignored, then a version-3 answer whose nested lists must all come back intact.
 */
package com.solsato.education.models.home.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.solsato.education.models.home.network.reqmodel.OrderConfirmReqModel;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order settings' version rule: only a newer version replaces the cached settings, with all their lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmCacheTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final OrderConfirmCache cache = new OrderConfirmCache();

    /**
     * Only the current version code is set; every other request field keeps its default.
     */
    private static OrderConfirmReqModel request(int curVerCode) {
        OrderConfirmReqModel req = new OrderConfirmReqModel();
        req.setCurVerCode(curVerCode);
        return req;
    }

    /** Settings as the backend sends them (children without links to their parents). */
    private static OrderConfirmRespModel settings(int version, String groupName) {
        return new Gson().fromJson("{\"lastVerCode\":" + version + ",\"orgTypes\":[{\"code\":\"1\",\"name\":\"全部\","
                + "\"memberList\":[]},{\"code\":\"2\",\"name\":\"" + groupName + "\",\"memberList\":[{\"code\":\"2_26\","
                + "\"name\":\"国有银行\"}]}],\"targetUsers\":[{\"code\":700401,\"name\":\"个人客户\"}],\"provinceList\":"
                + "[{\"provinceId\":23,\"name\":\"河北\",\"cityList\":[{\"cityId\":\"23_0\",\"name\":\"全部\"},"
                + "{\"cityId\":\"23_217\",\"name\":\"石家庄\"}]}]}", OrderConfirmRespModel.class);
    }

    /**
     * Every lookup here uses the same version-0 request and casts the content back to the answer
     * type.
     */
    private OrderConfirmRespModel cached() {
        return (OrderConfirmRespModel) cache.queryCache(app, request(0), OrderConfirmRespModel.class).getContent();
    }

    @Test
    public void aNewerVersionReplacesTheCachedSettingsAnEqualOneDoesNot() {
        // On an empty cache the query reports status 101, before any update has been made.
        assertEquals(101, cache.queryCache(app, request(0), OrderConfirmRespModel.class).getStatusCode());
        cache.updateCache(app, request(0), settings(2, "银行"));
        // This answer has the same lastVerCode 2 as the stored one, so the group name must stay
        // 银行.
        cache.updateCache(app, request(2), settings(2, "其他机构"));
        assertEquals("银行", cached().getOrgTypes().get(1).getName());

        // Version 3 is newer than the stored 2, so this answer replaces the cache.
        cache.updateCache(app, request(2), settings(3, "其他机构"));
        OrderConfirmRespModel cached = cached();
        assertEquals(3, cached.getLastVerCode());
        assertEquals(2, cached.getOrgTypes().size());
        assertEquals("其他机构", cached.getOrgTypes().get(1).getName());
        // The member code and the city name come from nested lists, so these checks fail if only
        // the top level is kept.
        assertEquals("2_26", cached.getOrgTypes().get(1).getMemberList().get(0).getCode());
        assertEquals(1, cached.getTargetUsers().size());
        assertEquals("石家庄", cached.getProvinceList().get(0).getCityList().get(1).getName());
    }
}
