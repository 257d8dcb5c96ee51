/*
 * Runs a profile-completion screen. It shows the real name from the shared UserInfo, lets the user
 * attach three pictures by camera or gallery, and collects ID number, work address, phone, work
 * date and a longer text. saveInfo validates the fields and sends an update request.
 * onResponseSucceed copies the submitted values into UserInfo, broadcasts a module-change action
 * with 1 and closes. The back paths broadcast 0 instead. Picture clicks set the static
 * selectedPicIndex before opening the picker, and onActivityResult later reads it to route the
 * result, so a click must always precede its result.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.network.access.RequestFactory;
import com.solsato.BaseFramework.network.access.ResponseFactory;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.InformationReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.InformationResModel;
import com.solsato.education.models.personalcenter.ui.picker.PhotoPicker;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.solsato.education.models.personalcenter.ui.view.UploadingPic;
import com.solsato.education.models.personalcenter.utils.ImageFileUtils;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.utils.PhotoCropper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * 信息完善界面
 */
public class XinXiWanShangAty extends BaseActivity implements View.OnClickListener {
	/** 当前是选择图片1 2 3 */
	private static int selectedPicIndex = -1;
	/**
	 * Request codes used with the picker and startActivityForResult. Each value is distinct so the
	 * switch in onActivityResult can tell the returning screens apart.
	 */
	private final int requestCamera = 1;
	private final int requestGallery = 2;
	private final int requestCrop = 3;
	private final int requestOrgName = 5;
	private final int requestMoreInfo = 4;
	private TextView nameView;
	private DisplayImageOptions imageOptions;
	private EditText idcardEdit, workPhoneEdit, workDateEdit;
	EditText workAddressEdit;
	private TextView workMoreInfoView, submitView;
	private ImageView backImage, quickImage;
	private LinearLayout picture1Layout, picture2Layout, picture3Layout;
	private UploadingHeadPic headPicUploader;
	private UploadingPic picture2Uploader, picture3Uploader;
	/**
	 * Created once in onCreate and reused for every submit. saveInfo sets a field only when its
	 * input is non-empty, so a value set by an earlier submit stays in the model if that input is
	 * later cleared.
	 */
	private InformationReqModel reqModel;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_personal_perfectinformation);
		setShowLoading(true);
		// A failed load shows the tianjia drawable. Images are cached in memory only. RGB_565
		// stores 2 bytes per pixel instead of the 4 of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.tianjia).cacheInMemory(true)
				.cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		reqModel = new InformationReqModel();
		nameView = (TextView) findViewById(R.id.et_perfectinfomation_name);
		UserInfo info = MainApplication.getUserInfo();
		nameView.setText(String.valueOf(info.getRealName()));
		idcardEdit = (EditText) findViewById(R.id.et_perfectinfomation_identity);
		quickImage = (ImageView) findViewById(R.id.iv_perfectinfomation_quick);
		quickImage.setOnClickListener(this);
		picture1Layout = (LinearLayout) findViewById(R.id.ll_picture_1);
		picture1Layout.setOnClickListener(this);
		headPicUploader = (UploadingHeadPic) findViewById(R.id.iv_picture_1);
		picture2Layout = (LinearLayout) findViewById(R.id.ll_picture_2);
		picture2Layout.setOnClickListener(this);
		picture2Uploader = (UploadingPic) findViewById(R.id.iv_picture_2);
		picture3Layout = (LinearLayout) findViewById(R.id.ll_picture_3);
		picture3Layout.setOnClickListener(this);
		picture3Uploader = (UploadingPic) findViewById(R.id.iv_picture_3);
		workAddressEdit = (EditText) findViewById(R.id.et_perfectinfomation_work_address);
		// Caps typing at 16 characters, the upper bound that saveInfo's address message states.
		workAddressEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		workAddressEdit.setOnTouchListener(new WorkAddressTouchListener(this,
				info));
		workPhoneEdit = (EditText) findViewById(R.id.et_perfectinfomation_work_tel);
		// Limits the work phone to 12 characters before checkPhone runs at submit.
		workPhoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		
		workDateEdit = (EditText) findViewById(R.id.et_perfectinfomation_work_time);
		workDateEdit.setOnClickListener(this);
		workMoreInfoView = (TextView) findViewById(R.id.et_perfectinfomation_work_moreinfo);
		workMoreInfoView.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.tv_sumbit);
		submitView.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.personcenter_back_login);
		backImage.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled here. Any other result skips the switch and goes
		// straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestCamera:
				if (resultCode == RESULT_OK) {
					// Index 1 goes to the second uploader and index 2 to the third. Any other
					// value, including 0 for the first picture, refreshes the head uploader.
					if (selectedPicIndex == 1) {
						picture2Uploader.loadPictureFromIntent(data);
					} else if (selectedPicIndex == 2) {
						picture3Uploader.loadPictureFromIntent(data);
					} else {
						headPicUploader.showPicture(imageOptions);
					}
				} else {
					ImageFileUtils
							.deleteFile(ImageFileUtils.getImageFile(selectedPicIndex));
				}
				break;
			case requestGallery:
				if (resultCode == RESULT_OK) {
					if (selectedPicIndex == 1) {
						picture2Uploader.loadPicture();
					} else if (selectedPicIndex == 2) {
						picture3Uploader.loadPicture();
					} else {
						headPicUploader.showPicture(imageOptions);
						// For the first picture, the gallery image at small_information_0.jpg is
						// sent to the cropper. The crop comes back as requestCrop, which shows the
						// head picture again only when the index is still 0.
						Uri uri = Uri.fromFile(new File(ImageFileUtils.getImageDir()
								.getPath() + "/small_information_0.jpg"));
						PhotoCropper.startCrop(this, uri, requestCrop);
					}
				} else {
					ImageFileUtils
							.deleteFile(ImageFileUtils.getImageFile(selectedPicIndex));
				}
				break;
			case requestCrop:
				if (selectedPicIndex == 0) {
					headPicUploader.showPicture(imageOptions);
				}
				break;
			case requestMoreInfo:
				// MoreIntroduceActivity returns its text under "DATA", the same key onClick uses
				// to pass the current text in.
				String info = data.getStringExtra("DATA");
				workMoreInfoView.setText(info);
				
				break;
			
			case requestOrgName:// 工作地址选择
				// The field is cleared first, then filled with the org_name extra returned by the
				// chooser.
				workAddressEdit.setText(null);
				String org_name = data.getStringExtra("org_name");
				workAddressEdit.setText(org_name);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_perfectinfomation_quick:
			String idcard = String.valueOf(idcardEdit.getText());
			// Quick fill needs a non-empty ID that passes isIdCard. Otherwise a toast explains
			// which check failed and nothing is launched.
			if (!TextUtils.isEmpty(idcard)) {
				if (PersonCenterUtils.isIdCard(idcard)) {
					// The callback is registered statically on the target class before the screen
					// starts, because it is opened with startActivity and no result comes back
					// through onActivityResult.
					PerfectinfomationQuickAty
							.setListener(new QuickInfoCallback(this));
					Intent intent = new Intent(this,
							PerfectinfomationQuickAty.class);
					intent.putExtra("name", String.valueOf(nameView.getText()));
					intent.putExtra("idcard",
							String.valueOf(idcardEdit.getText()));

					startActivity(intent);
				} else {
					Toast.makeText(this, "身份证号码格式不正确", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				Toast.makeText(this, "身份证不能为空", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.ll_picture_1:
			// The index is stored before the picker opens so the later result reaches the right
			// uploader. Only the first picture passes a file Uri, small_information_0.jpg; the
			// other two pass null.
			selectedPicIndex = 0;
			Uri uri = Uri.fromFile(new File(ImageFileUtils.getImageDir()
					.getPath() + "/small_information_"
					+ selectedPicIndex + ".jpg"));
			PhotoPicker.getInstance().show(2, null,
					this, uri, requestCamera, requestGallery, selectedPicIndex);
			break;
		case R.id.ll_picture_2:
			selectedPicIndex = 1;
			PhotoPicker.getInstance().show(2, null,
					this, null, requestCamera, requestGallery, selectedPicIndex);
			break;
		case R.id.ll_picture_3:
			selectedPicIndex = 2;
			PhotoPicker.getInstance().show(2, null,
					this, null, requestCamera, requestGallery, selectedPicIndex);
			break;
		case R.id.et_perfectinfomation_work_moreinfo:
			Intent intent1 = new Intent(this, MoreIntroduceActivity.class);
			intent1.putExtra("DATA", String.valueOf(workMoreInfoView.getText()));
			this.startActivityForResult(intent1, requestMoreInfo);
			break;
		case R.id.tv_i_gree_info:
			Intent intent2 = new Intent(this, YongHuXieyiAty.class);
			intent2.putExtra(getString(R.string.data), 3);
			startActivity(intent2);
			break;
		case R.id.personcenter_back_login:
			// The typed ID is written into the shared UserInfo without validation. Then the
			// keyboard is hidden, a module change with 0 is broadcast and the screen closes.
			UserInfo info = MainApplication.getUserInfo();
			info.setIdcode(String.valueOf(idcardEdit.getText()));
			MainApplication.setUserInfo(info);
			PersonCenterUtils.hideSoftInput(this, backImage);
			Intent intent = new Intent(
					"com.solsato.education.ACTION_CHANGE_MODULE");
			intent.putExtra(getString(R.string.data), 0);
			sendBroadcast(intent);
			finish();
			break;
		case R.id.tv_sumbit:
			// The keyboard is hidden before validation, so any toast from saveInfo is not covered
			// by it.
			PersonCenterUtils.hideSoftInput(this, submitView);
			saveInfo();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each field is checked only when non-empty. The first failing check shows a toast and returns
	 * before any request is sent. Empty fields are skipped and are not treated as errors.
	 */
	private void saveInfo() {

		String name = String.valueOf(nameView.getText());
		if (!TextUtils.isEmpty(name)) {
			reqModel.setName(name);
		}
		String idcard = String.valueOf(idcardEdit.getText());
		if (!TextUtils.isEmpty(idcard)) {
			// Validity is tested on the trimmed text, but the untrimmed text is what gets stored.
			if (!PersonCenterUtils.isIdCard(idcard.trim())) {
				Toast.makeText(this, "身份证号码格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			reqModel.setIdcode(idcard);
		}
		String workAddress = String.valueOf(workAddressEdit.getText());
		if (!TextUtils.isEmpty(workAddress)) {
			if (!PersonCenterUtils.isWorkAddress(workAddress)) {
				// The space test only chooses the wording of the toast; isWorkAddress alone
				// decides rejection.
				if (workAddress.contains(" ")) {
					Toast.makeText(this, "工作地址只能输入汉字和数字并且长度在2到16汉字之间,不能输入空格",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "工作地址只能输入汉字和数字并且长度在2到16汉字之间",
							Toast.LENGTH_SHORT).show();
				}
				return;
			}
			reqModel.setWorkAdderss(workAddress);
		}
		String workPhone = String.valueOf(workPhoneEdit.getText());
		if (!TextUtils.isEmpty(workPhone)) {
			// When checkPhone returns false, the method returns without sending.
			if (!PersonCenterUtils.checkPhone(this, workPhone)) {
				return;
			}
			reqModel.setWorkPhone(workPhone);
		}
		String workDate = String.valueOf(workDateEdit.getText());
		if (!TextUtils.isEmpty(workDate)) {
			// The space check runs before the length check, so "a b" gets the space message. "a"
			// fails on length 1, and a 9-character value such as "2010-2015" passes.
			if (workDate.contains(" ")) {
				Toast.makeText(this, "工作时间输入长度在2到16之间,不能输入空格",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (workDate.length() < 2 || workDate.length() > 16) {
				Toast.makeText(this, "工作时间输入长度在2到16之间", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			reqModel.setWorkDate(workDate);
		}
		String signature = String.valueOf(workMoreInfoView.getText());
		if (!TextUtils.isEmpty(signature)) {
			reqModel.setSignature(signature);
		}
		UserInfo info = MainApplication.getUserInfo();
		// The user id comes from the shared UserInfo. The URL is the server base string followed
		// by the update path string.
		reqModel.setUserInfoId(info.getUserInfoId());
		sendRequest(RequestFactory.create(getString(R.string.Url_Server)
						+ getString(R.string.PersonCenter_updateUserInfo),
						reqModel),
				ResponseFactory.create(InformationResModel.class, null, null));
	}

	@Override
	public void onResponseSucceed(RequestModel reqModel,
			ResponseModel resModel, boolean fromCache) {
		super.onResponseSucceed(reqModel, resModel, fromCache);
		// The loading indicator is hidden only when a response model arrived.
		if (resModel != null) {
			setShowLoading(false);
		}
		// The fields are copied from the request that was sent, not from the response, into the
		// shared UserInfo.
		if (reqModel instanceof InformationReqModel) {
			InformationReqModel inReqModel = (InformationReqModel) reqModel;
			UserInfo info = MainApplication.getUserInfo();
			info.setIdcode(inReqModel.getIdcode());
			info.setWorkAdderss(inReqModel.getWorkAdderss());
			info.setWorkPhone(inReqModel.getWorkPhone());
			info.setWorkDate(inReqModel.getWorkDate());
			info.setSignature(inReqModel.getSignature());
			MainApplication.setUserInfo(info);
			Intent intent = new Intent(
					"com.solsato.education.ACTION_CHANGE_MODULE");
			// A value of 1 marks a successful save, while the back paths send 0.
			intent.putExtra(getString(R.string.data), 1);
			sendBroadcast(intent);
			finish();

		}
	}

	@Override
	public void onBackPressed() {
		// super runs the default back handling first. The broadcast of 0 is then sent without any
		// UserInfo update.
		super.onBackPressed();
		Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent.putExtra(getString(R.string.data), 0);
		sendBroadcast(intent);
	}

	@Override
	public void onResponseFailed(RequestModel reqModel,
			AccessResult accessResult) {
		// Failures are left entirely to BaseActivity; the loading state is not touched here.
		super.onResponseFailed(reqModel, accessResult);
	}

	@Override
	protected void onTitleBack() {
		// Like the back icon, the title back stores the unvalidated ID text in UserInfo, then
		// delegates navigation to goBack.
		UserInfo mUserInfo = MainApplication.getUserInfo();
		mUserInfo.setIdcode(String.valueOf(idcardEdit.getText()));
		MainApplication.setUserInfo(mUserInfo);
		PersonCenterUtils.goBack((Context) this);
	}
}
