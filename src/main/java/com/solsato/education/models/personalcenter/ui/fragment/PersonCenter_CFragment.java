/*
 * Shows and edits the signed-in user's personal center: phone, avatar, name, company name,
 * province and city, a free-text signature, and order counters. Edits to company name, location
 * and signature are staged in catchUserInfo and compared with the stored MainApplication user, and
 * any difference shows the save button and the unsaved hint. Saving sends only the changed fields;
 * on success the staged values are merged into the stored user and staging is reset. Opening the
 * menu or logging out with unsaved changes first shows a save dialog, whose answer comes back
 * through yesSaveDate or noSaveData. onAttach and onCreateView must run before the view-handling
 * methods, since those use aty and the views set there.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.util.view.FocusUtils;
import com.solsato.BaseFramework.network.http.HttpReqConfigUtils;
import com.solsato.BaseFramework.network.http.HttpReqUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.UpdateCPersonalInfoReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginResModel;
import com.solsato.education.models.personalcenter.network.respmodel.UpdateCPersonalInfoResModel;
import com.solsato.education.models.personalcenter.ui.activity.UpdateTelAty;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityDialog;
import com.solsato.education.models.personalcenter.ui.dialog.PersonalCenterUiHelper;
import com.solsato.education.models.personalcenter.ui.dialog.PhotoPicker;
import com.solsato.education.models.personalcenter.ui.dialog.SaveDataCallback;
import com.solsato.education.models.personalcenter.ui.view.LocationUpdateListener;
import com.solsato.education.models.personalcenter.ui.view.PerSonCenter_C_LocationSelector;
import com.solsato.education.models.personalcenter.ui.view.RelativeLayoutFocusable;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.solsato.education.models.personalcenter.utils.ImageFileUtils;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.utils.PersonalCenterSessionCleaner;
import com.solsato.education.models.personalcenter.utils.PhotoCropper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Acts as the click listener for its own views, as the save dialog's callback, and as the location
 * selector's listener.
 */
public class PersonCenter_CFragment extends BaseFragment implements
		View.OnClickListener, SaveDataCallback, LocationUpdateListener {
	private View view;
	private ImageButton mTitleLayoutMenuBtn;
	private TextView mTitleLayoutTitleTxt;
	private Button saveRightBtn;
	private LinearLayout mBindingMobileLL;
	private TextView mBindingMobileTv;
	private ImageView mNimMingStateYuLanIV;
	private UploadingHeadPic myPersonalHead;
	private DisplayImageOptions mOptions;
	private EditText mName;
	private TextView mGaoJiZhiOrQiYe;
	private LinearLayout companyPatentLL;
	private TextView mCompanyNameTitle;
	EditText mCompanyName;
	private PerSonCenter_C_LocationSelector perSonCenterLocationSelector;
	private Spinner mProvince;
	private Spinner mCity;
	EditText mGenDuoInfoTV;
	private TextView mBeingTogetherSingular;
	private Button mQuit;
	private TextView mCanOrderNum;
	private RelativeLayoutFocusable mCPartent;
	private TextView mWanChengXinXiCuoHe;
	private TextView mShiJiChengJiao;
	int startHorizontalX, startVerticalY, endHorizontalX, endVerticalY;
	Activity aty;
	PersonalCenterUiHelper alertUserSaveData;
	private static final String TAG = "PersonCenter_CFragment";

	private final int PHOTO_REQUEST_GALLERY = 1;
	private final int PHOTO_REQUEST_CAREMA = 2;
	private final int PHOTO_REQUEST_CUT = 3;
	private static int SELECTPCI = -1;

	/**
	 * Last seen province and city codes, split from a location code of the form "province-city";
	 * reading them needs a stored user whose code contains "-", and onUpdateLocation compares new
	 * selector values against them.
	 */
	private String oldProvinceCode = MainApplication.getUserInfo()
			.getLocationCode().split("-")[0];
	private String oldCityCode = MainApplication.getUserInfo()
			.getLocationCode().split("-")[1];
	private String oldCommanyName = MainApplication.getUserInfo()
			.getCompanyTitle();
	private String oldMoreInfo = MainApplication.getUserInfo().getSignature();

	private int userInfoId = MainApplication.getUserInfo().getUserInfoId();
	/**
	 * Set true whenever the save dialog is shown and false once the user declines to save; onClick
	 * reads it to decide whether to wait for the dialog.
	 */
	private boolean isSelectYesOrNo = true;
	/**
	 * Staging copy that holds only edited fields; an empty field means no pending edit, and a
	 * signature of "null" marks the stored signature for clearing.
	 */
	private UserInfo catchUserInfo = new UserInfo();
	/**
	 * Cleared while the fragment is hidden, so slide does nothing then.
	 */
	private boolean isTriggerSlide = true;
	/**
	 * Location changes are staged only while this is true; onCreateView clears it and
	 * partentGetFocusable sets it again.
	 */
	private boolean isFirstPage = true;

	public PersonCenter_CFragment() {
		super();
	}

	/**
	 * 保存按钮显示状态
	 * 
	 * @param state
	 */
	final void UpdateSaveBtnState(boolean state) {
		// Button visibility and the unsaved hint always change together, so both reflect the same
		// pending-edit state.
		if (state) {
			saveRightBtn.setVisibility(View.VISIBLE);
			PersonCenterUtils.showUnsavedHint(aty);
		} else {
			saveRightBtn.setVisibility(View.GONE);
			PersonCenterUtils.hideUnsavedHint(aty);
		}
	}

	/**
	 * 是否保存对话框
	 * 
	 * @param isHide
	 */
	private void alertUserSaveData(boolean isHide) {
		// A new helper is built on every call, and the dialog is shown only when getSaveBtnState
		// finds a pending edit; that call also refreshes the save button as a side effect.
		alertUserSaveData=new PersonalCenterUiHelper(aty);
		if (getSaveBtnState()) {
			isSelectYesOrNo = true;
			alertUserSaveData.setCallback(this);
			alertUserSaveData.show(isHide);
			// Posts DelayedFocusRunnable 150 ms after the dialog is shown.
			new Handler().postDelayed(new DelayedFocusRunnable(this), 150);
		}
	}

	/**
	 * 清空缓存UserInfo数据
	 */
	private void clearCatchUserInfoData() {
		// Discards staged edits, re-reads the baseline codes, hides the button and redraws from
		// the stored values, including the location spinners.
		catchUserInfo = new UserInfo();
		initUserInfoOldAttribute();
		UpdateSaveBtnState(false);
		loadPersonCenterData(true);
	}

	/**
	 * 加载个人中心数据
	 */
	private void loadPersonCenterData(boolean isUserLocationCode) {
		UserInfo userInfo = MainApplication.getUserInfo();
		if (userInfo != null) {
			// Masks the middle four digits, so "12345678901" becomes "123****8901"; this needs a
			// number of at least 11 characters.
			if (!TextUtils.isEmpty(userInfo.getMobilePhone()))
				mBindingMobileTv.setText(userInfo.getMobilePhone().substring(0,
						3)
						+ "****"
						+ userInfo.getMobilePhone().substring(7, 11));

			// Identity 700102 keeps the company row and shows the company label; 700103 hides the
			// company row and shows the individual label; any other value changes neither.
			switch (userInfo.getUserIdentityId()) {
			case 700102:
				mGaoJiZhiOrQiYe.setText(aty.getResources().getString(
						R.string.PersionCenter_Company));
				break;
			case 700103:
				companyPatentLL.setVisibility(View.GONE);
				mGaoJiZhiOrQiYe.setText(aty.getResources().getString(
						R.string.PersionCenter_Individuals));
				break;
			}
			ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(),
					myPersonalHead, mOptions);
			mName.setText(userInfo.getRealName());

			// Staged values win over stored ones, so a redraw keeps unsaved edits on screen; the
			// same rule applies to location and signature below.
			if (!TextUtils.isEmpty(catchUserInfo.getCompanyTitle())) {
				mCompanyName.setText(catchUserInfo.getCompanyTitle());
			} else {
				mCompanyName.setText(userInfo.getCompanyTitle());
			}

			// Callers pass false after a server refresh so the spinners keep whatever the user has
			// picked.
			if (isUserLocationCode) {
				if (!TextUtils.isEmpty(catchUserInfo.getLocationCode())) {
					perSonCenterLocationSelector
							.setProvinceAndCityIdx(catchUserInfo
									.getLocationCode());
				} else {
					perSonCenterLocationSelector
							.setProvinceAndCityIdx(userInfo.getLocationCode());
				}
			}

			mWanChengXinXiCuoHe.setText(String.valueOf(userInfo
					.getOneselfConfirmOrderNum()));
			mShiJiChengJiao.setText(String.valueOf(userInfo
					.getOthersConfirmOrderNum()));
			mCanOrderNum.setText(String.valueOf(userInfo.getMaxOrderNum()));
			mBeingTogetherSingular.setText(String.valueOf(userInfo
					.getCuoheOrderNum()));

			if (!TextUtils.isEmpty(catchUserInfo.getSignature())) {
				mGenDuoInfoTV.setText(String.valueOf(catchUserInfo
						.getSignature()));
			} else {
				mGenDuoInfoTV.setText(String.valueOf(userInfo.getSignature()));
			}
		}
	}

	/**
	 * 将缓存数据合并到用户信息并保存
	 */
	private void mergeInfoByCatchUserInfo() {
		// Only non-empty staged fields overwrite the stored user, so an empty field leaves the
		// stored value alone; the "null" marker is turned into an empty signature.
		if(catchUserInfo!=null){
			UserInfo userInfo = MainApplication.getUserInfo();
			if (!TextUtils.isEmpty(catchUserInfo.getLocationCode())) {
				userInfo.setLocationCode(catchUserInfo.getLocationCode());
				}
			if (!TextUtils.isEmpty(catchUserInfo.getCompanyTitle())) {
				userInfo.setCompanyTitle(catchUserInfo.getCompanyTitle());
				}
			if ("null".equals(catchUserInfo.getSignature())) {
				userInfo.setSignature("");
			} else if (!TextUtils.isEmpty(catchUserInfo.getSignature())) {
				userInfo.setSignature(catchUserInfo.getSignature());
			}
			MainApplication.saveUserInfo(userInfo);
		}
		// Runs even when nothing was staged, resetting the screen to the stored values.
		clearCatchUserInfoData();
	}

	/**
	 * 发送个人中心请求
	 */
	private void requestPersonalCenterData() {
		UserInfo userInfo = MainApplication.getUserInfo();
		if (userInfo != null) {
			PersonalCenterReqModel req = new PersonalCenterReqModel();
			req.setUserInfoId(userInfo.getUserInfoId());
			String url = getString(R.string.Url_Server)
					+ getString(R.string.PersonCenter_myPersonalInfo);
			setHideRequestDialog(false);
			// The reply is handled in onResponseSucceed, which matches it by the
			// PersonalCenterReqModel type and reads it as a LoginResModel.
			sendRequest(HttpReqUtils.getReqData(url, req),
					HttpReqConfigUtils.getReqConfig(LoginResModel.class, null, null));
		}
	}

	/**
	 * 发送修改用户信息请求
	 */
	private void requestUpdateCData() {
		UserInfo userInfo = MainApplication.getUserInfo();
		// A company name that fails checkfilename stops the request before anything is sent.
		if (!checkfilename())
			Toast.makeText(
					aty,
					aty.getResources().getString(R.string.PersionCenter_CompanyName),
					Toast.LENGTH_SHORT).show();
		else {
			UpdateCPersonalInfoReqModel req = new UpdateCPersonalInfoReqModel();
			// Uses the id captured by initUserInfoOldAttribute.
			req.setUserInfoId(userInfoId);

			// Each field is sent only when it is staged and differs from the stored value, so an
			// unchanged field stays unset; staging the stored company name, for example, sends no
			// company title.
			if (!TextUtils.isEmpty(catchUserInfo.getCompanyTitle())
					&& !catchUserInfo.getCompanyTitle().equals(
							userInfo.getCompanyTitle())) {
				req.setCompanyTitle(catchUserInfo.getCompanyTitle());
			}
			if (!TextUtils.isEmpty(catchUserInfo.getLocationCode())
					&& !catchUserInfo.getLocationCode().equals(
							userInfo.getLocationCode())) {
				req.setLocationCode(catchUserInfo.getLocationCode());
			}

			if (!TextUtils.isEmpty(catchUserInfo.getSignature())
					&& !catchUserInfo.getSignature().equals(
							userInfo.getSignature())) {
				// The "null" marker from saveCatchUserInfo is sent as an empty signature.
				if ("null".equals(catchUserInfo.getSignature())) {
					req.setSignature("");
				} else {
					req.setSignature(String.valueOf(catchUserInfo
							.getSignature()));
				}
			}
			String url = getString(R.string.Url_Server)
					+ getString(R.string.PersonCenter_updateUserInfo);
			setHideRequestDialog(false);
			sendRequest(HttpReqUtils.getReqData(url, req),
					HttpReqConfigUtils.getReqConfig(
							UpdateCPersonalInfoResModel.class, null, null));
		}
	}

	/**
	 * 校验公司的名字合法性
	 */
	public boolean checkfilename() {
		boolean flag = false;
		UserInfo userInfo = MainApplication.getUserInfo();
		// The name check applies only to identity 700102; for any other identity this returns true
		// whatever the text.
		if (!PersonCenterUtils.isCompanyNameValid(mCompanyName.getText() + "")
				&& userInfo.getUserIdentityId() == 700102) {
			Toast.makeText(aty,
					aty.getResources().getString(R.string.PersionCenter_CompanyName),
					Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 退出用户登录
	 */
	public void exitAccount() {
		// Broadcasts a module change carrying 0 under the data key before local data and session
		// are cleared.
		Intent intent1 = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent1.putExtra(getActivity().getString(R.string.data), 0);
		getActivity().sendBroadcast(intent1);

		PersonCenterUtils.clearLocalData();
		PersonCenterUtils.clearSession(getActivity());
		
		// IM logout comes after the local clearing, and then receivers are told of the logout and
		// asked to refresh the contact list.
		IMManager.getInstance(getActivity()).logout();
		getActivity().sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyLoginOutAndLogin"));
		
        
        //刷新联系人列表
        getActivity().sendBroadcast(new Intent("contact_list_refresh"));
        
        //订单管理模块的红点
		Intent intent3=new Intent();
		// Turns off the red pointer at index 3 for order management and at index 4 for
		// conversations.
		intent3.setAction("com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER");
		intent3.putExtra("red_pointer_index", 3);
		getActivity().sendBroadcast(intent3);
		//消息模块的红点
		Intent intent4=new Intent();
		intent4.setAction("com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER");
		intent4.putExtra("red_pointer_index", 4);
		getActivity().sendBroadcast(intent4);

		
		// The session cleaner runs last, after every broadcast has been sent.
		PersonalCenterSessionCleaner cleaner = PersonalCenterSessionCleaner
				.getInstance(getActivity());
		cleaner.clear();
	}

	/**
	 * 获取按钮状态
	 */
	public boolean getSaveBtnState() {
		// Besides returning the answer, every call updates the save button and unsaved hint, so
		// the rest of the class calls this to refresh them.
		UserInfo userInfo = MainApplication.getUserInfo();
		boolean isSave = false;
		if (catchUserInfo != null) {
			String companyTitle = catchUserInfo.getCompanyTitle();
			String locationCode = catchUserInfo.getLocationCode();
			String signature = catchUserInfo.getSignature();

			// With nothing staged the answer is false at once.
			if (TextUtils.isEmpty(companyTitle)
					&& TextUtils.isEmpty(locationCode)
					&& TextUtils.isEmpty(signature)) {
				isSave = false;
				UpdateSaveBtnState(isSave);
			} else {
				// True when at least one staged, non-empty field differs from the stored user; a
				// field staged with its stored value, as saveCatchUserInfo does when an edit is
				// undone, counts as unchanged.
				if ((!TextUtils.isEmpty(catchUserInfo.getCompanyTitle()) && !catchUserInfo
						.getCompanyTitle()
						.equals(userInfo.getCompanyTitle()))
						|| (!TextUtils.isEmpty(catchUserInfo.getLocationCode()) && !catchUserInfo
								.getLocationCode().equals(
										userInfo.getLocationCode()))
						|| (!TextUtils.isEmpty(catchUserInfo.getSignature()) && !catchUserInfo
								.getSignature()
								.equals(userInfo.getSignature()))) {
					isSave = true;
					UpdateSaveBtnState(isSave);
				} else {
					isSave = false;
					UpdateSaveBtnState(isSave);
				}
			}
		}
		return isSave;
	}

	/**
	 * 初始化用户个人中心界面老数据
	 */
	public void initUserInfoOldAttribute() {
		// Resets staging and re-reads the baseline from the stored user; the split on "-" needs a
		// code with both a province and a city part.
		saveRightBtn.setVisibility(View.GONE);
		catchUserInfo = new UserInfo();
		userInfoId = MainApplication.getUserInfo().getUserInfoId();
		oldProvinceCode = MainApplication.getUserInfo().getLocationCode()
				.split("-")[0];
		oldCityCode = MainApplication.getUserInfo().getLocationCode()
				.split("-")[1];
		oldCommanyName = MainApplication.getUserInfo().getCompanyTitle();
		oldMoreInfo = MainApplication.getUserInfo().getSignature();
	}

	@Override
	public void noSaveData(boolean isHide) {
		// Marks the dialog as declined before the staged edits are discarded.
		isSelectYesOrNo = false;
		clearCatchUserInfoData();
		// Coming from logout the account exits; coming from the menu button, DelayedMenuRunnable
		// is posted after 100 ms only when the menu is not already showing.
		if (isHide) {
			exitAccount();
		} else {
			if (!((MainActivity) aty).getSlidingMenu().isMenuShowing()) {
				new Handler().postDelayed(new DelayedMenuRunnable(this), 100);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; the literal cases 1, 2 and 3 match
		// PHOTO_REQUEST_GALLERY, PHOTO_REQUEST_CAREMA and PHOTO_REQUEST_CUT.
		if (aty.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				if (aty.RESULT_OK == resultCode) {
					myPersonalHead.refreshHead(mOptions);
				}
				break;
			case 2:
				// 裁剪图片
				if (aty.RESULT_OK == resultCode) {
					// Crops the same file that the avatar click passed to PhotoPicker, and the
					// crop result comes back as case 3.
					Uri uri = Uri.fromFile(new File(ImageFileUtils
							.getImageDir().getPath()
							+ "/small_information_0.jpg"));
					PhotoCropper.crop(this, getActivity(), uri, PHOTO_REQUEST_CUT);
				}
				break;
			case 3:
				myPersonalHead.refreshHead(mOptions);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for toasts, resources and the MainActivity casts; several methods cast it to
		// MainActivity, so the host must be one.
		aty = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.titleLayoutMenuBtn:
			alertUserSaveData(false);
			// With pending edits the dialog decides what happens next; otherwise the menu toggles
			// at once.
			if (isSelectYesOrNo && alertUserSaveData.isShowing()) {
			} else {
				((MainActivity) aty).toggleSlidingMenu();
			}
			break;

		case R.id.titleLayoutRightTxt:
			// Moving focus to the background first ends editing in the text fields before the
			// update is built.
			partentGetFocusable();
			requestUpdateCData();
			break;

		case R.id.rl_c_partent: //底布局可获取焦点
			partentGetFocusable();
			break;

		case R.id.btn_quitapplication: //退出登录
			alertUserSaveData(true);
			// With pending edits the exit waits for the dialog, whose noSaveData(true) answer
			// exits without saving.
			if (isSelectYesOrNo && getSaveBtnState()) {
			} else {
				exitAccount();
			}
			break;

		case R.id.ll_bindingmobile: //绑定手机
			Intent intent = new Intent(getActivity(), UpdateTelAty.class);
			// Passes the masked phone text to UpdateTelAty.
			intent.putExtra("data", mBindingMobileTv.getText() + "");
			getActivity().startActivity(intent);
			break;

		case R.id.iv_nimingstateyulan: //匿名效果预览
			new AnonymityDialog(aty).show();
			break;

		case R.id.iv_photo: //修改头像
			// SELECTPCI is set to 0 and passed to PhotoPicker together with the fixed output file
			// and both request codes.
			SELECTPCI = 0;
			Uri uri = Uri.fromFile(new File(ImageFileUtils.getImageDir()
					.getPath()
					+ "/small_information_0.jpg"));

			PhotoPicker.getInstance().pick(1,
					PersonCenter_CFragment.this, aty, uri, PHOTO_REQUEST_GALLERY,
					PHOTO_REQUEST_CAREMA, SELECTPCI);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.personcenter_c, container, false);
		setShowErrorNoticeToast(true); 
		// With this false, onUpdateLocation ignores callbacks until partentGetFocusable runs,
		// including any fired while the spinners are first filled below.
		isFirstPage = false;
		mCPartent = (RelativeLayoutFocusable) view.findViewById(R.id.rl_c_partent);
		mCPartent.setOnClickListener(this);

		RelativeLayoutFocusable.setCorFFragmentPage(7); 

		mTitleLayoutMenuBtn = (ImageButton) view
				.findViewById(R.id.titleLayoutMenuBtn); 
		mTitleLayoutMenuBtn.setOnClickListener(this);
		mTitleLayoutTitleTxt = (TextView) view.findViewById(R.id.titleLayoutTitleTxt);
		mTitleLayoutTitleTxt.setText(aty.getResources().getString(
				R.string.PersionCenter_Name));
		saveRightBtn = (Button) view.findViewById(R.id.titleLayoutRightTxt);
		// Made visible here, then hidden again by initUserInfoOldAttribute and recomputed by
		// getSaveBtnState at the end of this method.
		saveRightBtn.setVisibility(View.VISIBLE); 
		saveRightBtn.setOnClickListener(this);
		mBindingMobileLL = (LinearLayout) view
				.findViewById(R.id.ll_bindingmobile);
		mBindingMobileLL.setOnClickListener(this);
		mBindingMobileTv = (TextView) view.findViewById(R.id.tv_bindingmobile);
		mNimMingStateYuLanIV = (ImageView) view
				.findViewById(R.id.iv_nimingstateyulan);
		mNimMingStateYuLanIV.setOnClickListener(this);

		// Empty or failed avatar URLs fall back to the default drawable; RGB_565 uses two bytes
		// per pixel instead of four.
		mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(
				R.drawable.personcenter_base)
				.showImageOnFail(R.drawable.personcenter_base)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		myPersonalHead = (UploadingHeadPic) view
				.findViewById(R.id.iv_photo);
		myPersonalHead.setOnClickListener(this);
		mName = (EditText) view.findViewById(R.id.et_name);

		mGaoJiZhiOrQiYe = (TextView) view
				.findViewById(R.id.tv_gaojinzhiorqiye);
		companyPatentLL = (LinearLayout) view.findViewById(R.id.ll_company);
		mCompanyNameTitle = (TextView) view
				.findViewById(R.id.tv_companyname_title);
		mCompanyName = (EditText) view.findViewById(R.id.et_companyname);
		// Caps the company name at 20 characters.
		mCompanyName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20)
				});
		mCompanyName.setTextColor(Color.parseColor("#929798"));
		mCompanyName.setOnFocusChangeListener(new CompanyNameFocusListener(this));
		mCompanyName.addTextChangedListener(new CompanyNameTextWatcher(this));

		perSonCenterLocationSelector = (PerSonCenter_C_LocationSelector) view
				.findViewById(R.id.locationselector);
		perSonCenterLocationSelector.setmUpdateLocalhost(this);
		mProvince = (Spinner) perSonCenterLocationSelector
				.findViewById(R.id.province);
		mCity = (Spinner) perSonCenterLocationSelector.findViewById(R.id.city);
		mProvince.setBackgroundResource(R.drawable.orderconfirm_spinner_bg);
		mCity.setBackgroundResource(R.drawable.orderconfirm_spinner_bg);

		mGenDuoInfoTV = (EditText) view.findViewById(R.id.tv_moreinfo);
		mGenDuoInfoTV.setOnTouchListener(new MoreInfoTouchListener(this));
		mGenDuoInfoTV.setOnFocusChangeListener(new MoreInfoFocusListener(this));
		mGenDuoInfoTV.addTextChangedListener(new MoreInfoTextWatcher(this));
		mCanOrderNum = (TextView) view.findViewById(R.id.tv_MaxOrderNum);
		mBeingTogetherSingular = (TextView) view.findViewById(R.id.tv_being_together_singular);
		
		mWanChengXinXiCuoHe = (TextView) view.findViewById(R.id.tv_wanchengxinxicuohe_result);
		mShiJiChengJiao = (TextView) view.findViewById(R.id.tv_shijichengjiao_result);

		mQuit = (Button) view.findViewById(R.id.btn_quitapplication);
		mQuit.setOnClickListener(this);
		// Order matters: the baseline is read first, the screen is filled from stored data, the
		// server refresh is started, and the save button is computed last.
		initUserInfoOldAttribute();
		loadPersonCenterData(true);
		requestPersonalCenterData();
		getSaveBtnState();

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding drops the keyboard and disables slide; showing again resets staging and reloads
		// from the server and from storage.
		if (hidden) {
			if(isAdded()){
			FocusUtils.hideSoftKeyBoard(aty);
			isTriggerSlide = false;
			}
		} else {
			isTriggerSlide = true;
			initUserInfoOldAttribute();
			requestPersonalCenterData();
			loadPersonCenterData(true);
		}
	}

	@Override
	public void onResponseFailed(RequestModel reqModel, AccessResult result) {
		super.onResponseFailed(reqModel, result);
		// Only a failed profile update gets its own network-error toast.
		if (reqModel instanceof UpdateCPersonalInfoReqModel) {
			Toast.makeText(aty, aty.getResources().getString(R.string.PersionCenterNetError),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResponseSucceed(RequestModel reqModel, ResponseModel resModel,
			boolean isLoader) {
		super.onResponseSucceed(reqModel, resModel, isLoader); 
		// After the first non-null reply, the base class error toast is switched off.
		if (resModel != null){
		setShowErrorNoticeToast(false);
		}
		// Copies the server's phone, photo and order counters into the stored user, saves it, and
		// redraws without resetting the location spinners.
		if (reqModel instanceof PersonalCenterReqModel) {
			LoginResModel lrm = (LoginResModel) resModel;
			UserInfo userInfo = MainApplication.getUserInfo();
			userInfo.setMobilePhone(lrm.getMobilePhone());
			userInfo.setPhotoUrl(lrm.getPhotoUrl());
			userInfo.setLastLoadingTime(lrm.getLastLoadingTime());
			userInfo.setCanOrderNum(lrm.getCanOrderNum());
			userInfo.setCuoheOrderNum(lrm.getCuoheOrderNum());
			userInfo.setMaxOrderNum(lrm.getMaxOrderNum());
			userInfo.setOneselfConfirmOrderNum(lrm.getOneselfConfirmOrderNum());
			userInfo.setOthersConfirmOrderNum(lrm.getOthersConfirmOrderNum());

			userInfo.setLastLoadingTime(lrm.getLastLoadingTime());
			MainApplication.saveUserInfo(userInfo);  
			loadPersonCenterData(false); 
		}

		if (reqModel instanceof UpdateCPersonalInfoReqModel) {
			Toast.makeText(aty, aty.getResources().getString(
					R.string.PersionCenterSaveSuccessToast),
					Toast.LENGTH_SHORT).show(); 
			// Merging also resets staging and redraws, so the two calls after it repeat the hidden
			// state.
			mergeInfoByCatchUserInfo();
			UpdateSaveBtnState(false);
			PersonCenterUtils.hideUnsavedHint(aty);
		}
	}

	@Override
	public void onUpdateLocation(String provinceCode, String cityCode) {
		// The province is checked first, so a call that changes both codes records only the new
		// province; the city baseline is updated on a later call.
		if (isFirstPage) {
			if (!TextUtils.isEmpty(provinceCode)
					&& !provinceCode.equals(oldProvinceCode)) {
				saveCatchUserInfo(CatchInfoType.LOCATION);
				oldProvinceCode = provinceCode;
			} else if (!TextUtils.isEmpty(cityCode)
					&& !cityCode.equals(oldCityCode)) {
				saveCatchUserInfo(CatchInfoType.LOCATION);
				oldCityCode = cityCode;
			}
		}
	}

	/**
	 * 底布局获取焦点
	 */
	public void partentGetFocusable() {
		// Sets isFirstPage so later location changes are staged, then moves focus from both edit
		// fields to the focusable background.
		isFirstPage = true;
		mCompanyName.clearFocus();
		mGenDuoInfoTV.clearFocus();
		mCPartent.setFocusable(true);
		mCPartent.setFocusableInTouchMode(true);
		mCPartent.requestFocus();
		mCPartent.requestFocusFromTouch();
	}

	/**
	 * 保存用户信息到catchUserInfo
	 * 
	 * @param type
	 *            存入数据类型
	 */
	public void saveCatchUserInfo(CatchInfoType type) { 

		// Each case stages the current widget value; when it equals the stored value, the stored
		// value itself is staged, which getSaveBtnState treats as no change.
		UserInfo userInfo = MainApplication.getUserInfo();
		switch (type) {
		case COMPANYNAME:
			if (!userInfo.getCompanyTitle().equals(
					String.valueOf(mCompanyName.getText()))) {
				catchUserInfo.setCompanyTitle(String.valueOf(mCompanyName
						.getText()));
			} else {
				catchUserInfo.setCompanyTitle(userInfo.getCompanyTitle());
			}
			break;
		case LOCATION:
			if (!userInfo.getLocationCode().equals(
					perSonCenterLocationSelector.getLocationCode())) {
				catchUserInfo.setLocationCode(perSonCenterLocationSelector
						.getLocationCode());
			} else {
				catchUserInfo.setLocationCode(userInfo.getLocationCode());
			}
			break;
		case MOREINFO:
			// Clearing a non-empty signature stages "null"; for example, stored "abc" with an
			// empty field stages "null", which is later sent and saved as "".
			if (!TextUtils.isEmpty(userInfo.getSignature())
					&& TextUtils.isEmpty(String.valueOf(mGenDuoInfoTV
							.getText()))) {
				catchUserInfo.setSignature("null");
			} else if (!userInfo.getSignature().equals(
					String.valueOf(mGenDuoInfoTV.getText()))) {
				catchUserInfo.setSignature(String.valueOf(mGenDuoInfoTV
						.getText()));
			} else {
				catchUserInfo.setSignature(userInfo.getSignature());
			}
			break;
		}
		// Refreshes the save button after every staging.
		getSaveBtnState();
	}

	/**
	 * 触发滑动菜单
	 */
	public void slide() { 
		// Ignored while the fragment is hidden; with the menu showing and edits pending, the
		// content is brought back before the save dialog is raised.
		if (isTriggerSlide) { 
			if (((MainActivity) aty).getSlidingMenu().isMenuShowing()) {
				if (saveRightBtn.getVisibility() == View.VISIBLE) {
					((MainActivity) aty).getSlidingMenu().showContent();
				}
			}
			partentGetFocusable(); 
			FocusUtils.hideSoftKeyBoard(aty);
			alertUserSaveData(false);
		}
	}

	@Override
	public void yesSaveDate() {
		// Sends the update and closes the menu if it is open; the merge happens only when the
		// reply succeeds.
		requestUpdateCData();
		if (((MainActivity) aty).getSlidingMenu().isMenuShowing()) {
			((MainActivity) aty).toggleSlidingMenu();
		}
	}

}
