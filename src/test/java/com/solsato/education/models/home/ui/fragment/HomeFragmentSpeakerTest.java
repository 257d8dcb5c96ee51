/*
 * Checks the home screen's broadcast speaker on a started app. The label must read the speaker
 * title followed by today's month and day. The test then waits until the first broadcast message
 * matches the backend's wording, taps the speaker, and follows its AnimationDrawable and the
 * SpeechManager through the chime, the speech and the stop.
 */
package com.solsato.education.models.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.solsato.education.R;
import com.solsato.education.bases.support.SpeechManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.phone.Phone;

/** The broadcast speaker: a tap chimes, then speaks the backend's broadcast, animating until it is done. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentSpeakerTest {

    @Test
    public void chimesThenSpeaksTheBroadcastWhileAnimating() {
        Phone phone = new Phone(System.out);
        HomeFragment home = HomeScreen.start(phone, true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HomeFragment_Title_Speaker_Txt)
                + new SimpleDateFormat("M月d日").format(new Date()), HomeScreen.text(phone, "speaker_txt"));
        String backendBroadcast = ".*在售理财产品共\\d+只.*尚有\\d+万闲置资金等待撮合。";
        // This polls for at most 25 × 200 ms = 5 s. The assert that follows fails if the backend's
        // message never replaces the first one.
        for (int i = 0; i < 25 && !home.bRespModel.getMessages().get(0).getContent().matches(backendBroadcast); i++) {
            phone.waitFor(200);                          // the built-in broadcast shows until the backend's comes
        }
        assertTrue(home.bRespModel.getMessages().get(0).getContent().matches(backendBroadcast));
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) phone.find("speaker", 0)).getDrawable();
        // The drawable is fetched before the tap, so the same AnimationDrawable object is checked
        // while the speaker plays and after it stops.
        phone.tap("speaker", 0);
        assertTrue(anim.isRunning());
        // The speech begins only once the chime has played, so 1.2 s in, speech should be running
        // and the animation still going.
        phone.waitFor(1200);
        SpeechManager speech = SpeechManager.getInstance(home.getActivity());
        assertTrue("speaking after the chime", speech.isSpeaking());
        assertTrue(anim.isRunning());
        // Another 8 s is allowed for the whole broadcast to be spoken. After that, the speech and
        // the animation must both have stopped.
        phone.waitFor(8000);
        assertFalse(speech.isSpeaking());
        assertFalse(anim.isRunning());
    }
}
