/*
 * Builds and launches the intents for taking a photo, picking a gallery image and cropping an
 * image to a 112x112 square. Activity and support Fragment variants exist so the result reaches
 * the right onActivityResult. Every launcher except startCropActivity first checks that external
 * storage is mounted; if it is not, it only shows a toast and launches nothing. captureImage
 * writes into the fixed temp.jpg from getTempPhotoFile, in TempImageHelper's cache directory. The
 * crop, the fragment gallery pick and the fragment capture write to the Uri the caller supplies.
 */
package com.solsato.education.models.personalcenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.a.fileio.StorageUtils;

import java.io.File;
import java.io.IOException;

public class PhotoIntentHelper {

    /**
     * Always names temp.jpg in the shared temp directory, so each capture replaces the previous
     * one; the directory is created on first use.
     */
    public static File getTempPhotoFile(Context context, int mode) throws IOException {
        File storagePath = TempImageHelper.getTempCacheDir(context);
        return new File(storagePath, "temp.jpg");
    }

    public static void startCropActivity(Activity activity, Uri output, int requestCode) {
        // The crop happens in place: the same Uri is both the input and, through EXTRA_OUTPUT, the
        // output. return-data false keeps the bitmap out of the result intent. A 1:1 aspect with
        // 112x112 output gives a small square JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(output, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 112);
        intent.putExtra("outputY", 112);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickImageFromGallery(Activity activity, Uri output, int requestCode, int mode) {
        // Launches a plain picker with no crop; return-data true asks for the image in the result
        // intent rather than in a file.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(activity, "当前手机存储不可用，无法处理！", Toast.LENGTH_LONG).show();
        } else {
            intent.setType("image/*");
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void pickImageFromGalleryFragment(Fragment fragment, Activity activity, Uri output, int requestCode,
            int mode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(activity, "当前手机存储不可用，无法处理！", Toast.LENGTH_LONG).show();
        } else {
            // Unlike the Activity variant, this asks the picker to crop to 112x112 with scale off
            // and write the JPEG to output.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 112);
            intent.putExtra("outputY", 112);
            intent.putExtra("scale", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // 去除强制调用人脸识别
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void captureImage(Activity activity, Uri output, int requestCode, int mode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(activity, "当前手机存储不可用，无法处理！", Toast.LENGTH_LONG).show();
        } else {
            try {
                // An IOException from getTempPhotoFile is caught and nothing is launched, so the
                // caller then gets no result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile(activity, mode)));
                activity.startActivityForResult(intent, requestCode);
            } catch (IOException e) {
            }
        }
    }

    public static void captureImageFragment(Fragment fragment, Activity activity, Uri output, int requestCode,
            int mode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(activity, "当前手机存储不可用，无法处理！", Toast.LENGTH_LONG).show();
        } else {
            // The caller's Uri, not temp.jpg, receives the photo, and the result arrives in the
            // fragment.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
