/*
 * Exercises UpdateManager.checkUpdate's choice of dialog by assigning its updateList directly,
 * after a normal start with version 1 installed. A channel with another name is ignored. A support
 * code above the installed version forces an uncancellable dialog, and a higher version alone
 * offers a cancellable one. An equal version shows nothing, calls the no-update callback and
 * deletes a leftover package.
 */
package com.solsato.education.bases.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.update.model.UpdateChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerVersionTest {

    /**
     * Builds one channel entry with its codes stored as strings. The update name and a single item
     * fill what the dialog shows.
     */
    private static UpdateChannelInfo channel(String name, int support, int version) {
        UpdateChannelInfo info = new UpdateChannelInfo();
        info.setChannelName(name);
        info.setSupportVersionCode(String.valueOf(support));
        info.setVersionCode(String.valueOf(version));
        info.setUpdateName("版本 " + version);
        info.setUpdateItems(new ArrayList<>(Arrays.asList("改进")));
        return info;
    }

    @Test
    public void versionCodesAgainstTheInstalledOneChooseForcedOptionalOrNoDialog() throws Exception {
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(1000);   // the start's own check: version 1 is installed, no dialog
        // With no dialog at this point, every later dialog read here was made by the calls below.
        assertNull(ShadowDialog.getLatestDialog());
        UpdateManager manager = UpdateManager.getInstance();
        final boolean[] noUpdate = {false};
        manager.setUpdateCallback(() -> noUpdate[0] = true);

        // Codes 5 and 5 would need an update, but a channel not named education shows no dialog.
        manager.updateList = new ArrayList<>(Arrays.asList(channel("another", 5, 5)));
        manager.checkUpdate();
        assertNull(ShadowDialog.getLatestDialog());

        // Support 2 is above installed 1, so the update is required.
        manager.updateList = new ArrayList<>(Arrays.asList(channel("education", 2, 2)));
        manager.checkUpdate();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(Shadows.shadowOf(forced).isCancelable());
        assertEquals("退出", ((TextView) forced.findViewById(R.id.versions_up_dialog_more)).getText().toString());
        forced.dismiss();

        // Support 1 does not exceed installed 1, but version 2 does, so the update is optional.
        manager.updateList = new ArrayList<>(Arrays.asList(channel("education", 1, 2)));
        manager.checkUpdate();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(optional).isCancelable());
        assertEquals("忽略", ((TextView) optional.findViewById(R.id.versions_up_dialog_more)).getText().toString());
        optional.dismiss();

        // A package left from an earlier download must be removed when no update is needed.
        File leftover = new File(UpdateManager.updateDir + UpdateManager.apkFileName);
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[]{1});
        manager.updateList = new ArrayList<>(Arrays.asList(channel("education", 1, 1)));
        manager.checkUpdate();
        // The latest dialog is still the dismissed optional one, so no new dialog was created.
        assertSame(optional, ShadowDialog.getLatestDialog());
        assertTrue(noUpdate[0]);
        assertFalse(leftover.exists());
        // The callback is cleared on the shared singleton so it does not outlive this test's
        // array.
        manager.setUpdateCallback(null);
    }
}
