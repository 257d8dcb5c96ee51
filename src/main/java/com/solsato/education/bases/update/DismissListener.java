/*
 * Clears the manager's checking flag when the optional update prompt is dismissed, ending that
 * round.
 */
package com.solsato.education.bases.update;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final UpdateManager owner;

    DismissListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.checking = false;
    }

}
