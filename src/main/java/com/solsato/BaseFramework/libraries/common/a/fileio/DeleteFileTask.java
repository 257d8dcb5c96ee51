/*
 * Runnable that FileUtils.deleteAsync hands to TaskExecutor. It does the deletion and reports the
 * boolean outcome to the optional callback on the thread that runs it, not on the main thread.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;

import java.io.File;

final class DeleteFileTask implements Runnable {

    final File file;
    final boolean recursive;
    final ResultCallback callback;

    DeleteFileTask(File file, boolean recursive, ResultCallback callback) {
        this.file = file;
        this.recursive = recursive;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean result = FileUtils.deleteRecursively(file, recursive);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
