/*
 * Sends the same fake-login request twice through CachedNetApplication under Robolectric, first as
 * is and then after setIsEmulateNetError(-1), and checks what comes back. The nested Listener
 * appends each success model or failure result to one list in arrival order, and await pumps the
 * paused main looper until enough entries exist. The second check reads index 1, so it relies on
 * the first answer already being recorded.
 */
package com.solsato.BaseFramework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.network.reqmodel.FakeLoginReqModel;
import com.solsato.education.bases.network.respmodel.FakeLoginRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The framework's request path against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CachedNetApplicationTest {

    /** Records what the framework hands back, in order. */
    static class Listener implements RequestListener {
        /**
         * Shared across both requests; entry count - 1 is the answer to the count-th request.
         */
        final List<Object> results = new ArrayList<>();

        public void onPreExecute(String url, RequestModel req) {
        }

        public void onResponseSucceed(RequestModel req, ResponseModel respModel, boolean isLocalData) {
            results.add(respModel);
        }

        public void onResponseFailed(RequestModel req, AccessResult accessResult) {
            results.add(accessResult);
        }

        public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> modelType, DBController dbRequest,
                DBAccessResult dbResult) {
        }

        public void onLocalModifyCacheFailed(Class<? extends ResponseModel> modelType, DBController dbRequest,
                DBAccessResult dbResult) {
        }

        public void onPostExecute(String url, RequestModel req, boolean isLocalData, boolean isResult) {
        }

        Object await(int count) throws InterruptedException {
            // Up to 500 rounds of advancing the main looper 20 ms and sleeping 20 ms real time,
            // roughly 10 s, so callbacks posted from other threads get delivered.
            for (int i = 0; i < 500 && results.size() < count; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            // Failing here means the deadline passed with fewer than count answers.
            assertTrue("no answer from the framework", results.size() >= count);
            return results.get(count - 1);
        }
    }

    private static String url(int path) {
        // Server base string plus a path string, both from the app's resources.
        return RuntimeEnvironment.getApplication().getString(R.string.Url_Server)
                + RuntimeEnvironment.getApplication().getString(path);
    }

    @Test
    public void requestReachesTheBackendAndComesBackAsModelOrFailure() throws Exception {
        Listener listener = new Listener();
        FakeLoginReqModel req = new FakeLoginReqModel();
        // The same request object is mutated and sent again below.
        req.setUserInfoId(10001);
        CachedNetApplication.sendRequest(listener, CachedRequest.create(url(R.string.Url_Fake_Login), req),
                CallbackParams.create(FakeLoginRespModel.class, null, null));
        assertTrue(listener.await(1) instanceof FakeLoginRespModel);

        // Only this field changes; the test expects the framework to answer through
        // onResponseFailed with status code 0.
        req.setIsEmulateNetError(-1);
        CachedNetApplication.sendRequest(listener, CachedRequest.create(url(R.string.Url_Fake_Login), req),
                CallbackParams.create(FakeLoginRespModel.class, null, null));
        // The cast fails the test if a model arrives here instead of a failure result.
        AccessResult failure = (AccessResult) listener.await(2);
        assertEquals(0, failure.getStatusCode());
    }
}
