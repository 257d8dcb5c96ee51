/*
 * Reads an entire stream into memory on the thread that runs the task. It hands the bytes to the
 * callback, or null when the stream is null or reading fails.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

final class ReadStreamTask implements Runnable {

    final InputStream inputStream;
    final ResultCallback callback;

    ReadStreamTask(InputStream inputStream, ResultCallback callback) {
        this.inputStream = inputStream;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (inputStream != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                byte[] bytes = new byte[8 * 1024];
                // Copies in 8 KiB chunks until read returns -1, so the whole content is held in
                // memory before delivery.
                for (int count; (count = inputStream.read(bytes)) != -1; ) {
                    outputStream.write(bytes, 0, count);
                }
                if (callback != null) {
                    callback.onResult(outputStream.toByteArray());
                }
                // The finally block still runs after this return, so both streams are closed after
                // the callback has run. The null delivery below is reached only on failure or a
                // null stream.
                return;
            } catch (Exception e) {
                CrashLogger.log(FileUtils.class.getSimpleName(), Log.getStackTraceString(e));
            } finally {
                ViewUtils.closeQuietly(new Closeable[]{inputStream, outputStream});
            }
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
