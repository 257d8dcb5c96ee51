/*
 * Drives a whole app start against the backend replacement with the installed version code lowered
 * to 0, so the update check must force an update. The test follows the uncancellable
 * VersionUpdateDialog to the DownloadDialog. It then checks that the downloaded package, which
 * lacks the app's signature, is deleted and not installed. The phone's printed output is captured
 * to show that no install intent appeared.
 */
package com.solsato.education.bases.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.update.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * This is the same mutable package record from which the app's installed version code is read.
     */
    private static PackageInfo installed() {
        Application app = RuntimeEnvironment.getApplication();
        return Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    @Test
    public void anOlderInstallIsForcedToDownloadThePublishedPackageWhichTheInstallerCheckRefuses() {
        installed().versionCode = 0;   // below the backend's SupportVersionCode 1
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        Phone phone = new Phone(new PrintStream(screen, true));
        phone.launch();
        phone.settle(2000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VersionUpdateDialog && offer.isShowing());
        // A forced offer cannot be cancelled. Its second button reads 退出, where the optional
        // offer's reads 忽略.
        assertFalse(Shadows.shadowOf(offer).isCancelable());
        assertEquals("融资教育 1.0", ((TextView) phone.find("versions_up_dialog_titel", 0)).getText().toString());
        assertEquals("退出", ((TextView) phone.find("versions_up_dialog_more", 0)).getText().toString());

        // Tapping the update-now button opens the download dialog, and 2 s are given for the
        // download.
        phone.tap("versions_up_dialog_now", 0);
        phone.waitFor(2000);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        assertFalse(Shadows.shadowOf(download).isCancelable());
        // The download dialog has closed but still shows 100 and the finished text, so the
        // download completed before the package was judged.
        assertFalse(download.isShowing());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());
        assertEquals("下载完成", ((TextView) download.findViewById(R.id.tv_downloadexception)).getText().toString());
        // The server's offered version, 1, is kept in the preferences.
        assertEquals("1", PreferenceHelper.getInstance().getString("ApkUpdate_ServerVersion"));
        // The published package carries no signature of the app's maker: it is deleted, not installed.
        assertFalse(new File(UpdateManager.updateDir + UpdateManager.apkFileName).exists());
        // No VIEW intent was printed, so the installer was never started.
        assertFalse(screen.toString().contains("android.intent.action.VIEW"));
    }
}
