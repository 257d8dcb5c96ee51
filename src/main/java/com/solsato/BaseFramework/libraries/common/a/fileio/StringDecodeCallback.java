/*
 * Receives raw bytes from ReadStreamTask on the reading thread and decodes them with the given
 * charset. It then posts DeliverStringTask to the main looper, so the delegate gets the text on
 * the main thread. Null bytes or an unknown charset give null text, which is still delivered. With
 * a null delegate nothing is decoded or posted.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

final class StringDecodeCallback implements ResultCallback<byte[]> {
    final ResultCallback delegate;
    final String charset;
    final Context context;

    StringDecodeCallback(ResultCallback delegate, String charset, Context context) {
        this.delegate = delegate;
        this.charset = charset;
        this.context = context;
    }

    public void onResult(byte[] bytes) {
        String text = null;
        if (delegate != null) {
            if (bytes != null) {
                try {
                    text = new String(bytes, charset);
                } catch (Exception e) {
                    CrashLogger.log(FileUtils.class.getSimpleName(), Log.getStackTraceString(e));
                }
            }
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new DeliverStringTask(this, text));
        }
    }
}
