/*
 * Entry points for file work that runs on TaskExecutor. Reading goes through ReadStreamTask, then
 * StringDecodeCallback, which posts DeliverStringTask to the main looper. readStreamAsObject adds
 * MainThreadCallback in front of the caller's callback, and it posts ParseJsonTask so the caller
 * gets a parsed object on the main thread. Deleting and writing report from the thread that runs
 * their task.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.content.Context;
import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;

import java.io.File;
import java.io.InputStream;

/**
 * Description：文件读写工具
 */
public class FileUtils {

    public static void deleteAsync(File file, boolean recursive, ResultCallback<Boolean> callback) {
        TaskExecutor.getInstance().execute(new DeleteFileTask(file, recursive, callback));
    }

    /**
     * Children are always deleted with recursive set to true, and their results are ignored;
     * recursive only decides whether the directory itself is removed. Example: with recursive
     * false, a directory holding two files is emptied, kept, and true is returned. A missing file
     * gives false.
     */
    static boolean deleteRecursively(File file, boolean recursive) {
        boolean success = false;
        if (exists(file)) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteRecursively(f, true);
                    }
                }
                if (!recursive || file.delete())
                    success = true;
            } else {
                success = file.delete();
            }
        }
        return success;
    }

    /**
     * Returns true when the path already exists or mkdirs creates it together with any missing
     * parents. A null or empty path gives false.
     */
    public static boolean makeDirs(String dir) {
        boolean success = false;
        if (!TextUtils.isEmpty(dir)) {
            File d = new File(dir);
            if (exists(d) || d.mkdirs()) {
                success = true;
            }
        }
        return success;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean pathExists(String path) {
        return !TextUtils.isEmpty(path) && exists(new File(path));
    }

    public static void readStreamAsString(Context context, InputStream inputStream, String charset, ResultCallback<String> callback) {
        readStreamAsBytes(inputStream, new StringDecodeCallback(callback, charset, context));
    }

    public static <T> void readStreamAsObject(Context context, InputStream inputStream, String charset, ResultCallback<T> callback) {
        readStreamAsString(context, inputStream, charset, new MainThreadCallback(callback, context));
    }

    public static void readStreamAsBytes(InputStream inputStream, ResultCallback<byte[]> callback) {
        TaskExecutor.getInstance().execute(new ReadStreamTask(inputStream, callback));
    }

    public static void writeStreamAsync(InputStream inputStream, String path, boolean append, ResultCallback<Boolean> callback) {
        TaskExecutor.getInstance().execute(new WriteStreamTask(inputStream, path, append, callback));
    }
}
