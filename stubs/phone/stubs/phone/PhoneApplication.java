/*
 * Part of the phone stand-in (the app's host here is Robolectric): the device's external storage is mounted, as on
 * a phone with its storage in place, before the app's own Application (the manifest's MainApplication) starts.
 * With -Dphone.data=DIR (the start command) the app's data folder and the external storage are kept in DIR from one
 * start to the next, as a phone keeps them; tests start with fresh storage.
 */
package stubs.phone;

import android.os.Environment;

import com.solsato.education.bases.MainApplication;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PhoneApplication extends MainApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String kept = System.getProperty("phone.data");
        if (kept != null) {
            Path data = Paths.get(getApplicationInfo().dataDir);
            Path keptData = Paths.get(kept, "data").toAbsolutePath();
            Path sdcard = Paths.get(kept, "sdcard").toAbsolutePath();
            try {
                Files.createDirectories(keptData);
                Files.delete(data);
                Files.createSymbolicLink(data, keptData);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ShadowEnvironment.setExternalStorageDirectory(sdcard);
            ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        }
        super.onCreate();
    }
}
