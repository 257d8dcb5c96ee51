/*
 * Checks crash reporting under Robolectric. The first test writes a report through CrashReporter,
 * then starts the app, and expects the report to be uploaded to the backend replacement's
 * crash-reports folder and removed locally. The second test drives CrashHandler.getCrashFilePath
 * on a crash folder it fills itself, and expects saved reports to be handed out oldest first, each
 * deleted when the next is asked for.
 */
package com.solsato.education.bases.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.crash.CrashHandler;
import com.solsato.education.bases.BackendData;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void aCrashIsWrittenAndUploadedAtTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        // The stored user is saved before anything is written or uploaded, because the stored copy
        // must show UserInfoId: 10002.
        user.setUserInfoId(10002);
        MainApplication.saveUserInfo(user);
        CrashReporter reporter = CrashReporter.getInstance();
        // What the handler does with an uncaught exception, short of ending the process.
        reporter.collectDeviceInfo("");
        // saveCrashInfo returns the report's path. The exception's message must reappear in the
        // backend's copy, which shows that the upload carries the report's text.
        File report = new File(reporter.saveCrashInfo(new IllegalStateException("崩溃测试"), null));
        assertTrue(report.exists());

        reporter.init(app);   // the next start lists the crash folder
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(4000);  // the upload starts 3 s after the main screen
        // The report is gone locally after the 4 s wait, and the backend keeps it under the same
        // file name.
        assertFalse(report.exists());
        String stored = new String(Files.readAllBytes(new File(BackendData.DIR, "crash-reports/" + report.getName()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(stored.contains("UserInfoId: 10002"));
        assertTrue(stored.contains("崩溃测试"));
    }

    @Test
    public void reportsAreHandedOutOldestFirstEachDeletedWhenTheNextIsAsked() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CrashHandler handler = new CrashHandler();
        handler.init(app);
        // A handler initialised before any report is saved has no path to hand out.
        assertNull(handler.getCrashFilePath());
        // A throwaway report is saved only to learn the crash folder. Every file is then removed,
        // so the folder holds just the two files written below.
        File dir = new File(CrashReporter.getInstance().saveCrashInfo(new RuntimeException(), null)).getParentFile();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        File newer = new File(dir, "CrashReport-2020_01_02_00_00_00.log");
        File older = new File(dir, "CrashReport-2020_01_01_00_00_00.log");
        // The newer-named file is written first, so the expected order is the reverse of the order
        // of writing.
        Files.write(newer.toPath(), new byte[]{1});
        Files.write(older.toPath(), new byte[]{1});

        // A new handler is initialised so that it sees the two files written after the first
        // handler was set up.
        handler = new CrashHandler();
        handler.init(app);
        assertEquals(older.getAbsolutePath(), handler.getCrashFilePath());
        assertTrue(older.exists());                  // kept until it was sent
        // Asking again deletes the report handed out before, which the caller is taken to have
        // sent.
        assertEquals(newer.getAbsolutePath(), handler.getCrashFilePath());
        assertFalse(older.exists());
        // When no reports remain the result is null, and only then is the last one deleted. The
        // folder is left empty but still present.
        assertNull(handler.getCrashFilePath());
        assertFalse(newer.exists());
        assertNotNull(dir.listFiles());
        assertEquals(0, dir.listFiles().length);
    }
}
