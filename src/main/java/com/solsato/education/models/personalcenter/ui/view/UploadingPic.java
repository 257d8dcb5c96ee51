/*
 * Image slot that loads a local photo, compresses it through PersonCenterPhoto and posts a message
 * tagged with its picType to PicHandler. It also serves as the RequestCallback for the photo
 * upload. On success it stores the returned URL in the shared UserInfo, shows the remote image
 * through Universal Image Loader and copies the local bitmap into a sibling slot of the host
 * activity. On failure it recycles the bitmap and shows a toast. picType comes from a layout
 * attribute and chooses which photo this view stands for.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import com.solsato.BaseFramework.controllers.callback.RequestCallback;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBOperation;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.network.reqmodel.UploadingPicReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.UploadingPicResModel;
import com.solsato.education.models.personalcenter.ui.activity.FWorkInfoAty;
import com.solsato.education.models.personalcenter.ui.activity.XinXiWanShangAty;
import com.solsato.education.models.personalcenter.utils.BitmapUtils;
import com.solsato.education.models.personalcenter.utils.PersonCenterPhoto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadingPic extends ImageView implements RequestCallback {
	/**
	 * Holds the latest compressed bitmap; both load methods write it, and the upload callbacks
	 * read it or recycle it.
	 */
	private Bitmap picture = null;
	/**
	 * Read from the selectpciType attribute with a default of 0. It is used as the handler message
	 * code and the compressed file name suffix, and it picks the branch on upload success, where
	 * only 1 and 2 are handled.
	 */
	private int picType;
	private Handler handler = new PicHandler(this);
	/**
	 * The add drawable is shown for a missing URL or a failed load, and images are cached in
	 * memory and on disk; RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.tianjia)
			.showImageOnFail(R.drawable.tianjia).cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	public UploadingPic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attribute array has a single element, so index 0 is selectpciType; recycle must
		// follow the read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { R.attr.selectpciType }, defStyle, 0);
		picType = typedArray.getInt(0, 0);
		typedArray.recycle();
	}

	public UploadingPic(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UploadingPic(Context context) {
		// With null attrs the styled attributes fall back to defaults, so picType becomes 0.
		this(context, null);
	}

	/**
	 * 加载本地照片
	 */
	public void loadPictureFromIntent(Intent data) {

		Uri uri = data.getData();
		// The Audio DATA constant names the same shared "_data" column used for images, so the
		// query returns the file path of the picked content.
		String[] proj = { MediaStore.Audio.Media.DATA };
		Cursor actualimagecursor = this.getContext().getContentResolver().query(uri, proj, null, null, null);

		// A null or empty cursor means the picked file cannot be resolved, so only the toast is
		// shown and no message is sent.
		if (actualimagecursor != null && actualimagecursor.moveToFirst()) {

			int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
			String photoPath = actualimagecursor.getString(actual_image_column_index);
			try {
				// For picType 2 the compressed copy is named "information_2.jpg".
				picture = PersonCenterPhoto.compressPhoto(photoPath, "information_" + picType + ".jpg", 40);
			} catch (FileNotFoundException e) {
			}
			// On FileNotFoundException picture keeps its previous value, and this message is still
			// sent.
			handler.sendEmptyMessage(picType);
		} else {
			Toast.makeText(getContext(), "图片不存在", Toast.LENGTH_SHORT).show();
		}
	}

	public void loadPicture() {
		String photoPath = PersonCenterPhoto.getPhotoPath(picType);
		try {
			// The photo is reloaded from the path stored for this picType, keeping its original
			// file name.
			picture = PersonCenterPhoto.compressPhoto(photoPath, new File(photoPath).getName(), 40);
		} catch (FileNotFoundException e) {
		}
		handler.sendEmptyMessage(picType);
	}

	@Override
	public void onPreExecute(String requestCode, RequestModel model) {

	}

	@Override
	public void onResponseSucceed(RequestModel model, ResponseModel response, boolean idDB) {
		if (model instanceof UploadingPicReqModel) {
			// Only upload responses are handled, and the response is assumed to be an
			// UploadingPicResModel.
			UploadingPicResModel resModel = (UploadingPicResModel) response;
			UserInfo info = MainApplication.getUserInfo();
			// Type 1 saves the work photo URL and mirrors the bitmap into iv_picture_2, and type 2
			// saves the company photo URL into iv_picture_3; any other type only writes UserInfo
			// back and shows the toast.
			switch (picType) {
			case 1:
				info.setWorkPhotoUrl(resModel.getWorkPhotoUrl());
				ImageLoader.getInstance().displayImage(resModel.getWorkPhotoUrl(), this, displayOptions);
				// The sibling slot is looked up in whichever of the two host activities holds this
				// view and is assumed to be an UploadingPic.
				if (this.getContext() instanceof FWorkInfoAty) {
					UploadingPic pic = (UploadingPic) ((FWorkInfoAty) this.getContext()).findViewById(R.id.iv_picture_2);
					pic.setImageBitmap(this.picture);
				}
				if (this.getContext() instanceof XinXiWanShangAty) {
					UploadingPic pic = (UploadingPic) ((XinXiWanShangAty) this.getContext()).findViewById(R.id.iv_picture_2);
					pic.setImageBitmap(this.picture);
				}
				break;
			case 2:
				info.setCompanyPhotoUrl(resModel.getCompanyPhotoUrl());
				ImageLoader.getInstance().displayImage(resModel.getCompanyPhotoUrl(), this, displayOptions);
				if (this.getContext() instanceof FWorkInfoAty) {
					UploadingPic pic = (UploadingPic) ((FWorkInfoAty) this.getContext()).findViewById(R.id.iv_picture_3);
					pic.setImageBitmap(this.picture);
				}
				if (this.getContext() instanceof XinXiWanShangAty) {
					UploadingPic pic = (UploadingPic) ((XinXiWanShangAty) this.getContext()).findViewById(R.id.iv_picture_3);
					pic.setImageBitmap(this.picture);
				}
				break;
			default:
				break;
			}
			// The changed UserInfo is written back so the new URL is kept in the application-wide
			// copy.
			MainApplication.setUserInfo(info);
			Toast.makeText(getContext(), getResources().getString(R.string.PersionCenterUpdateToast), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResponseFailed(RequestModel model, AccessResult accessResult) {
		if (model instanceof UploadingPicReqModel) {
			// Other request types are ignored; for an upload, the compressed bitmap is released
			// before the failure toast.
			BitmapUtils.recycle(picture);
			Toast.makeText(getContext(), getResources().getString(R.string.PersionCenterUpdateFailureToast), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> resModelClass, DBOperation opDB, DBAccessResult DBresult) {

	}

	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> resModelClass, DBOperation opDB, DBAccessResult DBresult) {

	}

	@Override
	public void onPostExecute(String requestCode, com.solsato.BaseFramework.libraries.common.model.RequestModel model, boolean isSucceed, boolean idDB) {

	}
}
