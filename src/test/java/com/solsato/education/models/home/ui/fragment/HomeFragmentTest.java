package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedNetService;
import com.solsato.education.R;
import com.solsato.education.bases.support.SpeechManager;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import stubs.phone.Phone;

/** The home module's jobs, driven through the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final Phone phone = new Phone(System.out);

    @Before
    public void setUp() throws Exception {
        freshProcess();
        HomeFragment.oRespModel = null;
        ImManager.emulateNetError = 0;
    }

    /** As a newly started process: the request service (a static the test JVM keeps) serves this test's app. */
    static void freshProcess() throws Exception {
        CachedNetService service = CachedNetService.getInstance(RuntimeEnvironment.getApplication());
        service.stop();
        Field f = CachedNetService.class.getDeclaredField("context");
        f.setAccessible(true);
        f.set(service, RuntimeEnvironment.getApplication());
        service.start();
    }

    @After
    public void tearDown() {
        ImManager.emulateNetError = 0;
    }

    /** Starts the app; online, until the backend's answers are shown (the bundled data may show first). */
    private HomeFragment start(boolean online) {
        MainActivity main = (MainActivity) phone.launch();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < 60 && (home.sbRespModel == null || home.bRespModel == null || home.nRespModel == null
                || HomeFragment.oRespModel == null || online && !today.equals(home.sbRespModel.getDate())); i++) {
            phone.waitFor(200);
        }
        phone.settle(1000);
        return home;
    }

    private String text(String id, int n) {
        return ((TextView) phone.find(id, n)).getText().toString();
    }

    /** A finger pulls the home screen down from its top (the speaker) and lets go. */
    private void pullDown() {
        View v = phone.find("refresh", 0);
        int[] a = new int[2];
        int[] b = new int[2];
        v.getLocationInWindow(a);
        phone.find("speaker", 0).getLocationInWindow(b);
        int x = b[0] - a[0] + 5;
        int y = b[1] - a[1] + 5;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 40; dy <= 600; dy += 40) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** Another user's order, sent to the backend as its app would. */
    static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.eduserver.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(Base64.getMimeDecoder().decode(in.readAllBytes()), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void rateTableFillsSwitchesRefreshesAndShowsTheCachedCopyWhenOffline() throws Exception {
        HomeFragment home = start(true);
        assertEquals("非保本浮动", text("type3", 0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_ScrollTable_UpdateDate)
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), home.scrollTable.getUpdateDate().getText().toString());
        assertEquals("3.10%", text("data_rateOnline", 0));
        phone.tap("type3", 0);
        phone.settle(1000);
        assertEquals("4.20%", text("data_rateOnline", 0));
        assertEquals("9个月", text("data_date", 3));

        post("/api/order/send", "{\"userInfo\":{\"userInfoId\":10002,\"userIdentityId\":700103},\"order\":{\"incomeType\":3,"
                + "\"deadline\":4,\"expectRate\":\"5.55\",\"isEntourage\":\"0\",\"isAnonymousOrder\":\"0\",\"totalMoney\":100,"
                + "\"validDay\":5,\"orderCities\":[\"1-1_1\"],\"orderOrgTypes\":[\"1\"]}}");
        pullDown();
        phone.settle(2000);
        assertEquals("5.55%", text("data_rateNow", 3));

        // The next start without a network shows the copy the first one cached.
        ImManager.emulateNetError = -1;
        start(false);
        phone.tap("type3", 0);
        phone.settle(1000);
        assertEquals("5.55%", text("data_rateNow", 3));
    }

    @Test
    public void withoutNetworkOrCacheTheBundledTableShows() {
        ImManager.emulateNetError = -1;
        HomeFragment home = start(false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_ScrollTable_UpdateDate)
                + "2015-01-01", home.scrollTable.getUpdateDate().getText().toString());
        assertEquals("保本浮动", text("type2", 0));
    }

    @Test
    public void speakerChimesThenSpeaksTheBroadcastWhileAnimating() {
        HomeFragment home = start(true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_Title_Speaker_Txt)
                + new SimpleDateFormat("M月d日").format(new Date()), text("speaker_txt", 0));
        assertTrue(home.bRespModel.getMessages().get(0).getContent().contains("闲置资金等待撮合"));
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) phone.find("speaker", 0)).getDrawable();
        phone.tap("speaker", 0);
        assertTrue(anim.isRunning());
        phone.waitFor(1200);
        assertTrue("speaking after the chime", SpeechManager.getInstance(home.getActivity()).isSpeaking());
        assertTrue(anim.isRunning());
        phone.waitFor(8000);
        assertFalse(SpeechManager.getInstance(home.getActivity()).isSpeaking());
        assertFalse(anim.isRunning());
    }
}
