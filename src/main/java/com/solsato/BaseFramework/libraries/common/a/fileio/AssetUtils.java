/*
 * Opens files from the app's assets and passes them to FileUtils. FileUtils reads them on
 * TaskExecutor and delivers a JSON-parsed object on the main thread.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.content.Context;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

import java.io.InputStream;

/**
 * Description：assets本地文件工具
 */
public class AssetUtils {

    /**
     * A failure is logged and returns null, and the read pipeline passes that on to the callback
     * as a null result.
     */
    public static InputStream open(Context context, String name) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(name);
        } catch (Exception e) {
            CrashLogger.log(AssetUtils.class.getSimpleName(), Log.getStackTraceString(e));
        }
        return inputStream;
    }

    public static void readAsset(Context context, String name, String charset, ResultCallback callback) {
        FileUtils.readStreamAsObject(context, open(context, name), charset, callback);
    }
}
