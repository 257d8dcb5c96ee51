/*
 * Broadcast receiver that calls its activity's finishRightNow for every intent it receives and
 * ignores the intent's contents.
 */
package com.solsato.education.bases.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishRightNowReceiver extends BroadcastReceiver {
    final BaseNetActivity activity;

    FinishRightNowReceiver(BaseNetActivity activity) {
        this.activity= activity;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
        activity.finishRightNow();
	}
}
