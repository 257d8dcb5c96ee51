/*
 * Helpers shared by the home tests. start launches MainActivity and waits until the HomeFragment
 * holds all four response models. signIn writes the stored user through MainApplication and must
 * run before start, so the launched app reads that user. pullDown drives a pull-to-refresh gesture
 * with raw touch events. call posts JSON to a backend path directly and unwraps the Base64 status
 * envelope the backend answers with.
 */
package com.solsato.education.models.home.ui.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import stubs.phone.Phone;

/** What the home tests share: the app started on its home module, its stored user, and the backend as another app sees it. */
public final class HomeScreen {

    private HomeScreen() {
    }

    /** Starts the app; online, until the backend's answers are shown (the bundled data may show first). */
    public static HomeFragment start(Phone phone, boolean online) {
        MainActivity main = (MainActivity) phone.launch();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // This waits up to 60 × 200 ms = 12 s. oRespModel is static on HomeFragment, unlike the
        // other three models. Because && binds tighter than ||, the date check applies only when
        // online is true. An offline start therefore accepts data whose date is not today.
        for (int i = 0; i < 60 && (home.sbRespModel == null || home.bRespModel == null || home.nRespModel == null
                || HomeFragment.oRespModel == null || online && !today.equals(home.sbRespModel.getDate())); i++) {
            phone.waitFor(200);
        }
        // Once the models are present, an extra settle of 1 s lets the views render them.
        phone.settle(1000);
        return home;
    }

    /** The user this phone has stored, as after an earlier login. */
    public static void signIn(int userInfoId, int identity, String mobilePhone) {
        UserInfo ui = MainApplication.getUserInfo();
        ui.setUserInfoId(userInfoId);
        ui.setUserIdentityId(identity);
        ui.setMobilePhone(mobilePhone);
        MainApplication.saveUserInfo(ui);
    }

    /** Waits (up to 10 s) until the top window shows a view of this id, e.g. a result the backend takes a while for. */
    public static void waitForView(Phone phone, String id) {
        // After 50 attempts (10 s) the loop returns without error. A missing view then shows up
        // only at the caller's next find.
        for (int i = 0; i < 50; i++) {
            try {
                phone.find(id, 0);
                return;
            } catch (IllegalArgumentException notYet) {
                phone.waitFor(200);
            }
        }
    }

    public static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 0)).getText().toString();
    }

    /** A finger pulls the home screen down from its top (the speaker) and lets go. */
    public static void pullDown(Phone phone) {
        View v = phone.find("refresh", 0);
        int[] a = new int[2];
        int[] b = new int[2];
        v.getLocationInWindow(a);
        phone.find("speaker", 0).getLocationInWindow(b);
        // These are the speaker's coordinates relative to the refresh view, nudged 5 px inside it,
        // so the drag starts on the speaker. For example, if refresh is at (0, 100) and the
        // speaker at (20, 140), the gesture starts at (25, 45).
        int x = b[0] - a[0] + 5;
        int y = b[1] - a[1] + 5;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // This sends fifteen moves 40 px apart, down to 600 px below the start. The release is
        // then sent at that same point. All events reuse the down time t.
        for (int dy = 40; dy <= 600; dy += 40) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** Posts a request model (JSON) to the backend path of a string, as another phone's app does; returns the response model. */
    public static JsonElement call(int path, String json) throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.Url_Server)
                + RuntimeEnvironment.getApplication().getString(path));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The body is Base64 text, decoded here with the MIME decoder, which tolerates line
        // breaks. The decoded JSON envelope holds statusCode, and content holds the response as a
        // JSON string.
        try (InputStream in = c.getInputStream()) {
            JsonObject envelope = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(in.readAllBytes()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Any status other than 1 throws, with the content string as the message.
            if (envelope.get("statusCode").getAsInt() != 1) {
                throw new IllegalStateException(envelope.get("content").getAsString());
            }
            return JsonParser.parseString(envelope.get("content").getAsString());
        }
    }
}
