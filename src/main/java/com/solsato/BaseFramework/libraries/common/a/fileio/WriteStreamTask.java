/*
 * Copies an input stream into a file at path on the thread that runs the task, creating the parent
 * directories first, and reports true or false to the optional callback. The finally block closes
 * both streams, including when the task gives up before writing.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.text.TextUtils;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class WriteStreamTask implements Runnable {

    final InputStream inputStream;
    final String path;
    final boolean append;
    final ResultCallback callback;

    WriteStreamTask(InputStream inputStream, String path, boolean append, ResultCallback callback) {
        this.inputStream = inputStream;
        this.path = path;
        this.append = append;
        this.callback = callback;
    }

    @Override
    public void run() {
        FileOutputStream outputStream = null;
        try {
            if (inputStream != null && !TextUtils.isEmpty(path)) {
                int separatorIndex = path.lastIndexOf(File.separator);
                // The path needs a separator with a creatable directory before it. "dir/sub/b.txt"
                // creates "dir/sub", while "b.txt" or "/b.txt", whose prefix is empty, gives false
                // without reading.
                if (separatorIndex != -1 && FileUtils.makeDirs(path.substring(0, separatorIndex))) {
                    // With append true the bytes are added to an existing file; with false the
                    // file is truncated first.
                    outputStream = new FileOutputStream(path, append);
                    byte[] bytes = new byte[8 * 1024];
                    for (int count; (count = inputStream.read(bytes)) != -1; ) {
                        outputStream.write(bytes, 0, count);
                    }
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            CrashLogger.log(FileUtils.class.getSimpleName(), Log.getStackTraceString(e));
        } finally {
            ViewUtils.closeQuietly(new Closeable[]{inputStream, outputStream});
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
