/*
 * Displays a profile image and uploads a picked image for it, using an UploadHeadHandler that is
 * given this view. startUpload records the display options and picture type, checks connectivity,
 * then posts the image Uri to the handler. When the upload request succeeds, the returned URL is
 * chosen by picture type, stored in the user info and saved, shown in this view through
 * ImageLoader, and the temp.jpg file in the temp cache directory is deleted. A failure only shows
 * a toast.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.a.fileio.FileUtils;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.network.reqmodel.UploadingPicReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.UploadingPicRespModel;
import com.solsato.education.models.personalcenter.util.TempImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class UploadingHeadPic extends ImageView implements RequestListener{
	public Context context;
	private DisplayImageOptions displayOptions;
	private UploadHeadHandler handler;
	/**
	 * 1 selects the work photo, 2 the company photo, and any other value the main photo. It is set
	 * in startUpload and read when the response arrives.
	 */
	int pictureType;
	
	public UploadingHeadPic(Context context) {
		super(context);
		init(context);
	}
	public UploadingHeadPic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public UploadingHeadPic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context) {
		// The application context is kept for toasts and strings; getContext() is still used for
		// the network check.
		this.context = context.getApplicationContext();
		handler = new UploadHeadHandler(this);
	}
	
	public void startUpload(DisplayImageOptions options, Uri uri, int picType){
		displayOptions = options;
		pictureType = picType;
		// A network type of "unknown" is treated as no connection: only a toast is shown and
		// nothing is sent.
		String networkType = NetworkUtils.getNetworkType(getContext());
		if (networkType.equals("unknown")) {
			Toast.makeText(context, context.getString(R.string.PersionCenter_NetError), Toast.LENGTH_SHORT).show();
		} else {
			// Message what=0 carries the image Uri to the handler, which receives this view in
			// init.
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = uri;
			handler.sendMessage(msg);
		}
	}

	/*** 方法描述：RequestListener的默认方法，此处没有用到 ***/
	@Override
	public void onPreExecute(String key, RequestModel requestModel) {}
	@Override
	public void onPostExecute(String key, RequestModel requestModel, boolean flag, boolean flag1) {}
	@Override
	public void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> class1, DBController dbcontroller, DBAccessResult accessresult) {}
	@Override
	public void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> class1, DBController dbcontroller, DBAccessResult accessresult) {}
	
	@Override
	public void onResponseFailed(RequestModel req, AccessResult err) {
		// Only upload requests are handled; failures of other request types produce no toast.
		if (req instanceof UploadingPicReqModel) {
			Toast.makeText(context, context.getString(R.string.PersionCenterUpdateFailureToast),
					Toast.LENGTH_SHORT).show();
		}
	}

	/*** 方法描述：头像上传成功 ***/
	@Override
	public void onResponseSucceed(RequestModel req, ResponseModel obj, boolean flag) {
		if (req instanceof UploadingPicReqModel) {
			UploadingPicRespModel respModel = (UploadingPicRespModel) obj;
			UserInfo userInfo = MainApplication.getUserInfo();
			String urlString = null;
			// For example, pictureType 2 reads getCompanyPhotoUrl and writes it to
			// setCompanyPhotoUrl; 0 or 3 fall to the main photo URL.
			switch (pictureType) {
			case 1:
				urlString = respModel.getWorkPhotoUrl();
				userInfo.setWorkPhotoUrl(urlString);
				break;
			case 2:
				urlString = respModel.getCompanyPhotoUrl();
				userInfo.setCompanyPhotoUrl(urlString);
				break;

			default:
				urlString = respModel.getPhotoUrl();
				userInfo.setPhotoUrl(urlString);
				break;
			}
			// The user info is saved before the image is displayed, so the stored URL is already
			// updated when the view refreshes.
			MainApplication.saveUserInfo(userInfo);
			ImageLoader.getInstance().displayImage(urlString, UploadingHeadPic.this, displayOptions);
			// The path is built as the temp cache directory plus "/temp.jpg" and deleted
			// asynchronously.
			FileUtils.deleteAsync(new File(TempImageHelper.getTempCacheDir(context).getPath() + "/temp.jpg"), false, null);
			Toast.makeText(context, context.getString(R.string.PersionCenterUpdateToast), Toast.LENGTH_SHORT).show();
		}
	}
}
