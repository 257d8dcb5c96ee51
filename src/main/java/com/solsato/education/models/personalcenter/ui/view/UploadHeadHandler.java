/*
 * Turns a head-image pick into an upload request on the thread of the handler's looper. A message
 * carrying a Uri first rewrites a cached temp.jpg scaled from that picture. Any message then reads
 * temp.jpg, Base64-encodes it and sends it to the user-info update endpoint through
 * CachedNetApplication, together with the owner. The owner's pictureType picks which photo field
 * of the request carries the image. Errors in the request part are logged, and the decoded bitmap
 * is released afterwards.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.fileio.FileUtils;
import com.solsato.BaseFramework.libraries.common.graphics.BitmapEncoder;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.network.reqmodel.UploadingPicReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.UploadingPicRespModel;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;
import com.solsato.education.models.personalcenter.util.TempImageHelper;

import java.lang.ref.WeakReference;

class UploadHeadHandler extends Handler {
    /**
     * The weak reference lets the owner be collected while messages wait in the queue; each use
     * dereferences it again with get().
     */
    private WeakReference<UploadingHeadPic> picRef;

    public UploadHeadHandler(UploadingHeadPic pic) {
        this.picRef = new WeakReference<UploadingHeadPic>(pic);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap bitmap = null;
        String tempImagePath = TempImageHelper.getTempCacheDir(picRef.get().context).getPath() + "/temp.jpg";
        // create the temp image from the picked uri; without a uri the temp image already there is used
        if (msg.obj != null) {
            Uri photoUri = (Uri) msg.obj;
            String filePath = PersonalCenterUtils.getRealPathFromUri(
                    picRef.get().context, photoUri);
            Bitmap tempBitmap = PersonalCenterUtils.loadScaledBitmap(
                    filePath, 132, 132);
            BitmapEncoder.saveToFile(tempBitmap, 1, 100, tempImagePath);
            CrashLogger.log(this.getClass().getSimpleName(),
                    "temp.jpg manual created!!!");
        }
        try {
            UserInfo userInfo = MainApplication.getUserInfo();
            // A request is built only for a positive user info id; otherwise nothing is sent,
            // though temp.jpg may already have been rewritten.
            if (userInfo.getUserInfoId() > 0) {
                UploadingPicReqModel reqModel = new UploadingPicReqModel();
                reqModel.setUserInfoId(userInfo.getUserInfoId());
                bitmap = PersonalCenterUtils.decodeBitmapFromFile(tempImagePath);
                String encodedBitmap = TempImageHelper.encodeBitmapToBase64(bitmap);
                // Types 0, 1 and 2 fill the photo, work photo and company photo fields; any other
                // type sends the request with no image field set.
                switch (picRef.get().pictureType) {
                    case 0:
                        reqModel.setPhotoUrl(encodedBitmap);
                        break;
                    case 1:
                        reqModel.setWorkPhotoUrl(encodedBitmap);
                        break;
                    case 2:
                        reqModel.setCompanyPhotoUrl(encodedBitmap);
                        break;
                    default:
                        break;
                }
                // The URL is the server base string followed by the update path, both from string
                // resources. The response is parsed as UploadingPicRespModel.
                CachedRequest cachedRequest = CachedRequest
                        .create(picRef.get().context
                                .getString(R.string.Url_Server)
                                + picRef.get().context
                                .getString(R.string.PersonCenter_updateUserInfo),
                                reqModel);
                CallbackParams callbackPara = CallbackParams.create(
                        UploadingPicRespModel.class, null, null);

                CachedNetApplication
                        .sendRequest(picRef.get(), cachedRequest, callbackPara);
            }

        } catch (Exception e) {
            // Any exception from decoding, encoding or sending is logged with its stack trace
            // instead of being thrown on.
            CrashLogger
                    .log(this.getClass().getSimpleName(), Log.getStackTraceString(e));
        } finally {
            // Runs after success and failure alike; bitmap may still be null here when no request
            // was attempted.
            PersonalCenterUtils.recycleBitmap(bitmap);
        }

    }
}
