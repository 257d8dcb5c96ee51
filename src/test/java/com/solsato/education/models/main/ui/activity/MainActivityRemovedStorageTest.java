/*
 * Checks that MainActivity still launches when the app starts with its external storage removed.
 * The Config annotation swaps in a MainApplication subclass that sets the storage state first.
 */
package com.solsato.education.models.main.ui.activity;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.solsato.education.bases.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainActivityRemovedStorageTest.RemovedStorageApplication.class)
public class MainActivityRemovedStorageTest {

    /** A phone started with its external storage taken out. */
    public static class RemovedStorageApplication extends MainApplication {
        @Override
        public void onCreate() {
            // The state is set before super.onCreate, so the application's own startup already
            // sees the storage as removed.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            super.onCreate();
        }
    }

    @Test
    public void startsWithItsExternalStorageRemoved() {
        Phone phone = new Phone(System.out);
        assertTrue(phone.launch() instanceof MainActivity);
    }
}
