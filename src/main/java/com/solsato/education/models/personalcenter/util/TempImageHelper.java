/*
 * Provides the temp directory for personal-center images and a Base64 encoder for bitmaps.
 */
package com.solsato.education.models.personalcenter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.solsato.BaseFramework.libraries.common.graphics.BitmapEncoder;

import java.io.File;

public class TempImageHelper {

    public static File getTempCacheDir(Context context) {
        // Get the temporary file directory
        File cacheDir = new File(context.getExternalCacheDir(), getTempDirName());
        // Setup runs only when the directory is missing. The .nomedia file keeps media scanners
        // from indexing it, and a failure to create that file is only printed.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
            File nomedia = new File(cacheDir, ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cacheDir;
    }

    public static String getTempDirName() {
        return "personcenter_temp";
    }

    public static String encodeBitmapToBase64(Bitmap image) {
        // The DEFAULT flag inserts line breaks into the Base64 output.
        return Base64.encodeToString(BitmapEncoder.toByteArray(image, 1, 100), Base64.DEFAULT);
    }

}
