/*
 * Sits between StringDecodeCallback and the caller on the readStreamAsObject path. It receives the
 * decoded JSON string on the main thread and posts ParseJsonTask to the main looper, which
 * converts the string and calls the delegate.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.content.Context;
import android.os.Handler;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;

final class MainThreadCallback implements ResultCallback {

    final ResultCallback delegate;
    final Context context;

    MainThreadCallback(ResultCallback delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        deliver((String) result);
    }

    public void deliver(String result) {
        if (delegate != null) {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new ParseJsonTask(this, result));
        }
    }
}
