/*
 * Broadcast receiver bound to one listener for one request code; it does no work in onReceive
 * itself.
 */
package com.solsato.BaseFramework.cache.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;

public final class ResultReceiver<T extends RequestListener> extends
        BroadcastReceiver {

    T listener;

    public ResultReceiver(T listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the intent to a ResponseDispatchTask on TaskExecutor, which keeps the broadcast
        // callback short.
        TaskExecutor.getInstance().execute(
                new ResponseDispatchTask(this, intent));
    }
}
