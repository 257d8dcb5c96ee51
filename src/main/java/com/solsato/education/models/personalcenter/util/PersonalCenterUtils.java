/*
 * Static helpers for the personal-center screens: image scaling and decoding, regex and length
 * checks on form input, resetting the stored user profile, hiding the keyboard, cancelling
 * notifications, reading a themed sidebar width, and turning a picked content URI into a file
 * path. The methods keep no state of their own; clearUserInfo writes the shared MainApplication
 * user info. getRealPathFromUri relies on the private authority tests and on queryDataColumn
 * below. Every validator returns false for null or empty text before any pattern is run.
 */
package com.solsato.education.models.personalcenter.util;

import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class PersonalCenterUtils {

    /** 按给定宽高等比缩放图片 */
    public static Bitmap loadScaledBitmap(String imgPath, int width, int height) {
        // 防止OOM发生
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Works in two passes over the file. The first reads only the bounds; the second decodes,
        // subsampled when the image is large. The result is then scaled by one factor so it fits
        // inside width x height and keeps its aspect ratio. The decoded intermediate is recycled,
        // so only the returned bitmap stays usable.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        // 计算图片缩放比例，opts.outWidth * opts.outHeight * 4：根据图片大小算出字节数
        int captureSize = opts.outWidth * opts.outHeight * 4 / 1000;
        // The threshold applies to the estimated ARGB size in thousands of bytes. A 500x500 image
        // gives 1000 and is decoded whole. A 3000x2000 image gives 24000 and is subsampled by the
        // larger ratio, 10 for a 300x200 target; the decoder treats values below 1 as 1 and may
        // round to a power of two.
        if (captureSize >= 1024) {
            final int widthRatio = opts.outWidth / width;
            final int heightRatio = opts.outHeight / height;
            opts.inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
        }
        opts.inJustDecodeBounds = false;
        Bitmap headImg = BitmapFactory.decodeFile(imgPath, opts);
        int rawWidth = headImg.getWidth();
        int rawHeight = headImg.getHeight();
        // Using the smaller factor on both axes keeps the aspect ratio: decoded 400x200 with a
        // 200x200 target gives 0.5 and 1.0, so 0.5 is used and the result is 200x100.
        float scaleWidth = (float) width / rawWidth;
        float scaleHeight = (float) height / rawHeight;
        if (scaleWidth >= scaleHeight) {
            scaleWidth = scaleHeight;
        }
        Matrix matri = new Matrix();
        matri.postScale(scaleWidth, scaleWidth);
        Bitmap result = Bitmap.createBitmap(headImg, 0, 0, rawWidth, rawHeight, matri, true);
        headImg.recycle();
        return result;
    }

    /**
     * LengthFilter caps how many characters an edit field accepts at maxLength.
     */
    public static InputFilter createLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * Accepts only characters in the range U+4E00 to U+9FA5, from 2 to 16 of them.
     */
    public static boolean isValidChineseName(String text) {
        return (!TextUtils.isEmpty(text) && Pattern.compile("^[\\u4e00-\\u9fa5]+$").matcher(text).matches() && isLengthInRange(text, 2, 16));
    }

    /**
     * Adds ASCII letters and the dot to that range and allows 2 to 20 characters, so "A.B" passes
     * but anything containing a space does not.
     */
    public static boolean isValidEnglishChineseName(String text) {
        return (!TextUtils.isEmpty(text) && Pattern.compile("^[a-zA-Z.\\u4e00-\\u9fa5]+$").matcher(text).matches() && isLengthInRange(text, 2, 20));
    }

    /**
     * Accepts digits, ASCII letters and the same CJK range, 2 to 36 characters;
     * isValidNameLength2To16 uses the same pattern with a 2 to 16 limit.
     */
    public static boolean isValidAlnumChineseText(String text) {
        return (!TextUtils.isEmpty(text) && Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5]+$").matcher(text).matches() && isLengthInRange(text, 2, 36));
    }

    public static boolean isValidNameLength2To16(String text) {
        return (!TextUtils.isEmpty(text) && Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5]+$").matcher(text).matches() && isLengthInRange(text, 2, 16));
    }

    /**
     * Because the empty check runs first, the 0 lower bound means 1 to 20 characters in practice;
     * isValidShortText makes the identical check.
     */
    public static boolean isWithin20Chars(String text) {
        return !TextUtils.isEmpty(text) && isLengthInRange(text, 0, 20);
    }

    public static boolean isValidShortText(String text) {
        return !TextUtils.isEmpty(text) && isLengthInRange(text, 0, 20);
    }

    /**
     * Same shape as isWithin20Chars with an upper bound of 140.
     */
    public static boolean isWithin140Chars(String text) {
        return !TextUtils.isEmpty(text) && isLengthInRange(text, 0, 140);
    }

    /**
     * Requires exactly a capital W followed by eight digits, nine characters in all.
     */
    public static boolean isValidWNumber(String text) {
        return !TextUtils.isEmpty(text) && Pattern.compile("^W\\d{8}$").matcher(text).matches();
    }

    /**
     * Decodes the full-size image through the file descriptor with default options, then closes
     * the stream; a missing file surfaces to the caller as an IOException.
     */
    public static Bitmap decodeBitmapFromFile(String localPath) throws IOException {
        FileInputStream in = new FileInputStream(localPath);
        Bitmap result = BitmapFactory.decodeFileDescriptor(in.getFD(), null, null);
        in.close();
        return result;
    }

    /**
     * Requires eleven digits: a three-digit prefix from the listed sets followed by eight digits,
     * so numbers starting 13 pass and numbers starting 14 do not.
     */
    public static boolean isValidPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && Pattern.compile("^((13[0-9])|(15[012356789])|(18[01256789])|(17[6-8]))\\d{8}$")
                .matcher(text).matches();
    }

    /**
     * Checks format only: 17 digits then a digit, x or X, 18 characters in all; no check digit is
     * computed.
     */
    public static boolean isValidIdCard(String text) {
        return !TextUtils.isEmpty(text) && Pattern.compile("^\\d{17}[0-9xX]$").matcher(text).matches();
    }

    /**
     * Requires exactly four ASCII digits.
     */
    public static boolean isValidPinCode(String text) {
        return !TextUtils.isEmpty(text) && Pattern.compile("^[0-9]{4}$").matcher(text).matches();
    }

    /**
     * matches() requires the whole input to match one alternative, so this accepts G or E followed
     * by eight digits, e.g. E12345678.
     */
    public static boolean isValidGeOrENumber(String text) {
        return !TextUtils.isEmpty(text) && Pattern.compile("^(G\\d{8})|(E\\d{8})$").matcher(text).matches();
    }

    /**
     * Resets the shared user info in place, setting numeric fields to 0, the user info id to -1
     * and strings to empty, then saves it. Later reads, such as the upload in
     * CollectionSyncHelper, see the cleared values.
     */
    public static void clearUserInfo() {
        UserInfo userInfo = MainApplication.getUserInfo();
        userInfo.setUserIdentityId(0);
        userInfo.setUserInfoId(-1);
        userInfo.setMobilePhone("");
        userInfo.setRealName("");
        userInfo.setSignature("");
        userInfo.setOrganTitleCode("");
        userInfo.setPhotoUrl("");
        userInfo.setCompanyPhotoUrl("");
        userInfo.setWorkPhotoUrl("");
        userInfo.setIdcode("");
        userInfo.setWorkAdderss("");
        userInfo.setWorkPhone("");
        userInfo.setCompanyTitle("");
        userInfo.setWorkDate("");
        userInfo.setCertificateType("");
        userInfo.setLocationCode("");
        userInfo.setOneselfConfirmOrderNum(0);
        userInfo.setOthersConfirmOrderNum(0);
        MainApplication.saveUserInfo(userInfo);
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Any exception from cancelAll is caught and dropped, so callers never see a failure here.
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
        }
    }

    /**
     * The view supplies the window token; flags 0 hides the keyboard even if it was shown
     * explicitly.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Null and already recycled bitmaps are skipped, so repeated calls on the same reference do
     * nothing after the first.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Resolves the style that the theme's sidebarMenuStyle attribute points to, then reads
     * behindWidth from that style in pixels. If that value is missing, 180dp converted with the
     * display density is used, e.g. 360 px at density 2.0.
     */
    public static int getSidebarBehindWidth(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(
                context.obtainStyledAttributes(new int[]{R.attr.sidebarMenuStyle}).getResourceId(0, 0),
                new int[]{R.attr.behindWidth});
        int width = typedArray.getDimensionPixelSize(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, context.getResources()
                        .getDisplayMetrics()));
        typedArray.recycle();
        return width;
    }

    /**
     * Maps a URI to a filesystem path and returns null whenever it cannot. Document URIs on KitKat
     * and later are handled by provider authority. Other content URIs are queried for their _data
     * column, except the photos-app authority, whose last path segment is returned as is. File
     * URIs give their path directly.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, contentUri)) {
            String docId = DocumentsContract.getDocumentId(contentUri);
            if (PersonalCenterUtils.isExternalStorageDocument(contentUri)) {
                // External storage ids look like "primary:DCIM/a.jpg", which becomes the external
                // storage directory plus "/DCIM/a.jpg"; ids on other volumes leave the result
                // null.
                final String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    result = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (PersonalCenterUtils.isDownloadsDocument(contentUri)) {
                try {
                    // The downloads document id is a row number, appended to the public downloads
                    // URI before that URI is queried.
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    result = PersonalCenterUtils.queryDataColumn(context, downloadUri, null, null);
                } catch (NumberFormatException e) {
                    // A document id that is not a number cannot be resolved here, so the result stays null.
                    result = null;
                }
            } else if (PersonalCenterUtils.isMediaDocument(contentUri)) {
                // Media ids look like "image:42": the prefix picks the images, video or audio
                // table, and the number becomes the _id selection argument.
                final String[] split = docId.split(":");
                Uri mediaUri = null;
                switch (split[0]) {
                    case "image":
                        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }
                result = PersonalCenterUtils.queryDataColumn(context, mediaUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            if (PersonalCenterUtils.isGooglePhotosUri(contentUri)) {
                result = contentUri.getLastPathSegment();
            } else {
                result = PersonalCenterUtils.queryDataColumn(context, contentUri, null, null);
            }
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            result = contentUri.getPath();
        }
        return result;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column of the first matching row. A null cursor, no rows or any exception
     * gives null, and an exception's stack trace is logged. The finally block closes the cursor on
     * every path, including the early return.
     */
    private static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
            return null;
        } catch (Exception e) {
            CrashLogger.log(PersonalCenterUtils.class.getSimpleName(), Log.getStackTraceString(e));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 字符串中字符的长度在给定范围内 */
    private static boolean isLengthInRange(String text, int lengthMin, int lengthMax) {
        // Length counts UTF-16 code units and both bounds are inclusive, so 2..16 accepts lengths
        // 2 and 16.
        int length = text.length();
        return length >= lengthMin && length <= lengthMax;
    }
}
