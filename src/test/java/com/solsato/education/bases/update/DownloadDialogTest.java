/*
 * Checks that DownloadDialog.installApk passes a downloaded package to the system installer only
 * when the archive names this app and carries the installed app's signature. Robolectric's package
 * manager is primed with the installed signature and with archive info for two files. The two
 * archives differ only in their signature's last byte.
 */
package com.solsato.education.bases.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    /**
     * Returns the package manager's own mutable record of the installed app, so changes made to it
     * are what the code under test reads back.
     */
    private static PackageInfo installed() {
        Application app = RuntimeEnvironment.getApplication();
        return Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    @Test
    public void onlyAPackageOfThisAppWithItsSignatureGoesToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's signature is the bytes 1, 2, 3.
        installed().signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        DownloadDialog dialog = new DownloadDialog(app);
        File same = new File(app.getCacheDir(), "same.apk");
        File other = new File(app.getCacheDir(), "other.apk");
        for (File f : new File[]{same, other}) {
            Files.write(f.toPath(), new byte[]{1});
            PackageInfo archive = new PackageInfo();
            archive.packageName = app.getPackageName();
            // The file same gets 1, 2, 3, matching the installed app. The file other gets 1, 2, 4.
            archive.signatures = new Signature[]{new Signature(new byte[]{1, 2, f == same ? (byte) 3 : (byte) 4})};
            Shadows.shadowOf(app.getPackageManager()).setPackageArchiveInfo(f.getAbsolutePath(), archive);
        }

        dialog.installApk(other);
        // A refused package is deleted, and no activity is started.
        assertFalse(other.exists());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        dialog.installApk(same);
        // An accepted package starts an ACTION_VIEW of its file URI with the package-archive MIME
        // type. The file stays on disk for the installer.
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(same), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(same.exists());
    }
}
