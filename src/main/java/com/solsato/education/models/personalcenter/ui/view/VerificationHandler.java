/*
 * Applies countdown messages to a verification control's send-code button: what 0 shows the
 * seconds left, and what 1 resets the counter and restores the label.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.os.Handler;
import android.os.Message;

import com.solsato.education.R;

import java.lang.ref.WeakReference;

class VerificationHandler extends Handler {
    private WeakReference<VerificationControl> controlRef;

    public VerificationHandler(VerificationControl control) {
        this.controlRef = new WeakReference<VerificationControl>(control);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The predecrement changes the static counter shared by all controls before it is
                // shown, so from 120 the first tick shows (119)秒.
                controlRef.get().sendCodeButton
                        .setText("("+(--VerificationControl.countdownSeconds) + ")秒");
                break;
            case 1:
                VerificationControl.countdownSeconds = 120;
                controlRef.get().sendCodeButton.setText(controlRef.get().context.
                        getString(R.string.PersonCenter_Verification));
                break;
            default:
                break;
        }
    }

}
