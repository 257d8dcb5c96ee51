/*
 * Part of the phone stand-in: as Android does, a broadcast queued for a receiver that was unregistered before the
 * delivery is dropped (Robolectric would still deliver it). Receivers declared in the manifest always receive.
 */
package stubs.phone;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

@Implements(BroadcastReceiver.class)
public class PhoneBroadcastReceiver extends ShadowBroadcastReceiver {

    @RealObject
    private BroadcastReceiver realReceiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == realReceiver) {
                super.onReceive(context, intent, abort);
                return;
            }
        }
        try {
            context.getPackageManager().getReceiverInfo(new ComponentName(context, realReceiver.getClass()), 0);
            super.onReceive(context, intent, abort);
        } catch (PackageManager.NameNotFoundException unregistered) {
            // dropped, as Android drops it
        }
    }
}
