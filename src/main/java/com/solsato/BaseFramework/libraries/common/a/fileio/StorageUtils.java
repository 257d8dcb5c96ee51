/*
 * Reports true only in the MEDIA_MOUNTED state, so storage mounted read-only counts as not
 * mounted.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.os.Environment;

/**
 * Description：sdcard读写判断
 */
public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }
}
