/*
 * Part of the phone stand-in (the app's host here is Robolectric): the device's external storage is mounted, as on
 * a phone with its storage in place, before the app's own Application (the manifest's MainApplication) starts.
 */
package stubs.phone;

import android.os.Environment;

import com.solsato.education.bases.MainApplication;

import org.robolectric.shadows.ShadowEnvironment;

public class PhoneApplication extends MainApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
