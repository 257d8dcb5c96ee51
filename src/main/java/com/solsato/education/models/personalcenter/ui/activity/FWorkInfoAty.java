/*
 * Drives a screen for editing a user's work details: organization type and name, province and
 * city, work address, work phone, work time, and two photos. On creation it fills every field from
 * the shared editing UserInfo, falling back field by field to the application's stored UserInfo.
 * Taps open a popup or start search and photo-picking activities, and their results come back
 * through onActivityResult. Changes are written into the editing object through
 * updateWorkInfoField. Leaving through the title bar or the back key is allowed only after
 * validateInput passes; onNavigateBack saves and finishes instead.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.utils.log.Logger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.OrgTypePopWindow;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.utils.ImageFileUtils;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.ui.helper.PhotoPicker;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenter_FFragment;
import com.solsato.education.models.personalcenter.ui.view.LocationChangeListener;
import com.solsato.education.models.personalcenter.ui.view.OrgTypeSelector;
import com.solsato.education.models.personalcenter.ui.view.PerSonCenter_FWorkInfo_LocationSelector;
import com.solsato.education.models.personalcenter.ui.view.UploadingPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Gets location changes from the location selector through LocationChangeListener and handles all
 * field taps in one onClick switch.
 */
public class FWorkInfoAty extends BaseActivity implements View.OnClickListener, LocationChangeListener {

	// 存放图片的LinearLayout与标题栏
	private LinearLayout workPhotoLayout, companyPhotoLayout, titleLayout;
	/**
	 * Custom views that show and upload the proof photo and the interior photo; onActivityResult
	 * picks one by selectedPicType.
	 */
	private UploadingPic workPhotoView, companyPhotoView;
	private DisplayImageOptions imageOptions; // 显示图片的设置
	// 当前选择的图片：1 单位证明，2 单位内景
	private static int selectedPicType = -1;
	/**
	 * The object edits are written into; it is PersonCenter_FFragment.catchUserInfo itself, so
	 * changes made here are visible through that field after this screen closes.
	 */
	private UserInfo editingUserInfo;
	TextView organTypeView, organNameView, workAddressView;
	String organCode;
	private String organTitleCode;
	/**
	 * The title code accepted before the latest organization-name pick; onActivityResult compares
	 * the new code with it to decide whether to clear the address.
	 */
	private String lastOrganTitleCode;
	EditText workPhoneView, workTimeView;
	private PerSonCenter_FWorkInfo_LocationSelector locationSelector;
	private OrderConfirmRespModel orderConfirmModel = null;
	final private int orgNameRequestCode = 0x07;
	/**
	 * Both initializers need the stored location code to contain "-": for "32-3201" provinceCode
	 * is "32" and cityCode "3201", and with no dash index 1 throws. fillWorkInfo overwrites both
	 * values.
	 */
	private String provinceCode = MainApplication.getUserInfo().getLocationCode().split("-")[0];// 省份
	private String cityCode = MainApplication.getUserInfo().getLocationCode().split("-")[1];// 城市
	
	/**
	 * Created lazily on the first showOrgTypeWindow call and then reused, so a choice made in the
	 * popup stays selected the next time it opens.
	 */
	OrgTypeSelector organTypeSelector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_workinfo_layout);
		// Taken before fillWorkInfo runs, which reads it on every branch, so it must be non-null
		// here.
		editingUserInfo = PersonCenter_FFragment.catchUserInfo;
		// Cleared in onResponseSucceed once a non-null response arrives.
		setLoading(true);

		titleLayout = (LinearLayout) findViewById(R.id.titleLayoutMenull);
		titleLayout.setOnClickListener(this);
		organTypeView = (TextView) findViewById(R.id.et_register_organization_type);
		organTypeView.setOnClickListener(this);
		organNameView = (TextView) findViewById(R.id.et_register_organization_name);
		organNameView.setOnClickListener(this);
		locationSelector = (PerSonCenter_FWorkInfo_LocationSelector) findViewById(R.id.locationselector);
		locationSelector.setOnLocationChangeListener(this);
		workAddressView = (TextView) findViewById(R.id.et_register_organization_address);
		workAddressView.setOnClickListener(this);
		workPhoneView = (EditText) findViewById(R.id.et_register_organization_tel);
		workPhoneView.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		workTimeView = (EditText) findViewById(R.id.et_register_organization_worktime);
		workTimeView.setOnClickListener(this);
		workTimeView.setOnFocusChangeListener(new WorkTimeFocusChangeListener(this));
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.tianjia).showImageOnFail(R.drawable.tianjia).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// 单位证明
		workPhotoLayout = (LinearLayout) findViewById(R.id.ll_picture_2);
		workPhotoLayout.setOnClickListener(this);
		workPhotoView = (UploadingPic) findViewById(R.id.iv_picture_2);
		// 单位内景
		companyPhotoLayout = (LinearLayout) findViewById(R.id.ll_picture_3);
		companyPhotoLayout.setOnClickListener(this);
		companyPhotoView = (UploadingPic) findViewById(R.id.iv_picture_3);
		// 加载数据
		fillWorkInfo();
		if (savedInstanceState != null) {
			selectedPicType = savedInstanceState.getInt("selectpci");
		}
	}

	/**
	 * Searches every member of every organization group for a code equal to the user's organCode.
	 * The break leaves only the inner loop, so a match in a later group replaces an earlier one.
	 * Returns null when nothing matches. The group list comes from the home fragment's
	 * order-confirm model, so MainActivity.instance and fragment 1 must already exist.
	 */
	private String findOrganName(UserInfo userInfo){
		orderConfirmModel = ((HomeFragment) MainActivity.instance.getFragment(1)).getOrderConfirmRespModel();
		List<OrgType> orgTypes = orderConfirmModel.getOrgTypes();
		String organName = null;
		for(int i=0; i<orgTypes.size(); i++){
			List<OrgTypeMember> tempList = orgTypes.get(i).getMemberList();
			for(int j=0; j<tempList.size(); j++){
				OrgTypeMember tempMember = tempList.get(j);
				if(tempMember.getCode().equals(userInfo.getOrganCode())){
					organName = tempMember.getName();
					break;
				}
			}
		}
		return organName;
	}
	
	// 单位类型选择框
	private void showOrgTypeWindow(View layoutRoot) {
		final OrgTypePopWindow orgTypePopWindow = new OrgTypePopWindow(FWorkInfoAty.this, null, R.attr.orderPopWindowStyle);
		View orgTypePopView = LayoutInflater.from(this).inflate(R.layout.orderconfirmedaty_orgtypeswindow, null);
		orgTypePopView.findViewById(R.id.btn_close).setOnClickListener(new CloseWindowListener(FWorkInfoAty.this, orgTypePopWindow));
		// The selector is built once from the order-confirm organization types. After it is built,
		// each later call adds the same view into a newly inflated container.
		if (organTypeSelector == null) {
			orderConfirmModel = ((HomeFragment) MainActivity.instance.getFragment(1)).getOrderConfirmRespModel();
			organTypeSelector = new OrgTypeSelector(FWorkInfoAty.this, null, orderConfirmModel.getOrgTypes());
			organTypeSelector.setText(orderConfirmModel.getOrgTypes());
		}
		final ScrollView orgTypePopViewContainer = (ScrollView) orgTypePopView.findViewById(R.id.selector_container);
		orgTypePopViewContainer.addView(organTypeSelector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		orgTypePopWindow.setContentView(orgTypePopView);
		orgTypePopWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.orderconfirmedaty_orgtypeswindow_height));
		orgTypePopWindow.setDimBackground(true);
		orgTypePopWindow.setTouchOutsideDismiss(true);

		// 这里相当于将窗体布局填充在布局的最中央成为一个menu
		orgTypePopWindow.showAtLocation(layoutRoot, Gravity.CENTER, 0, 0);
		// 设置在单击返回键时或其他情况下窗体消失时触发
		orgTypePopWindow.setOnDismissListener(new OrgTypeWindowDismissListener(FWorkInfoAty.this, orgTypePopViewContainer));
	}

	/**
	 * For each field, a non-empty value in editingUserInfo wins over the stored profile. Phone and
	 * work time also treat the literal text "null" as empty and show "". The type view's tag holds
	 * the organ code, and the org-name search reads that tag later. The photos always load from
	 * the stored profile URLs. Missing or failed images show the add drawable.
	 */
	private void fillWorkInfo() {
		UserInfo userInfo = MainApplication.getUserInfo();
		//单位名称Code
		if (!TextUtils.isEmpty(editingUserInfo.getOrganTitleCode()))
			lastOrganTitleCode = editingUserInfo.getOrganTitleCode();
		else
			lastOrganTitleCode = userInfo.getOrganTitleCode();
		//单位Code
		if (!TextUtils.isEmpty(editingUserInfo.getOrganCode()))
			organCode = editingUserInfo.getOrganCode();
		else
			organCode = userInfo.getOrganCode();
		
		// Same "-" split as the field initializers: the location code must have at least two
		// parts.
		if (!TextUtils.isEmpty(editingUserInfo.getLocationCode())) {
			provinceCode = editingUserInfo.getLocationCode().split("-")[0];// 省份
			cityCode = editingUserInfo.getLocationCode().split("-")[1];// 城市
		} else {
			provinceCode = userInfo.getLocationCode().split("-")[0];// 省份
			cityCode = userInfo.getLocationCode().split("-")[1];// 城市
		}
		
		if (!TextUtils.isEmpty(editingUserInfo.getOrganCode())) {
			String organName = findOrganName(editingUserInfo);
			organTypeView.setText(organName);
			organTypeView.setTag(editingUserInfo.getOrganCode());
		} else {
			String organName = findOrganName(userInfo);
			organTypeView.setText(organName);
			organTypeView.setTag(userInfo.getOrganCode());
		}

		if (!TextUtils.isEmpty(editingUserInfo.getOrganTitleCode())) {
			organNameView.setText(editingUserInfo.getOrganTitle());
			organTitleCode = editingUserInfo.getOrganTitleCode();
		} else {
			organNameView.setText(userInfo.getOrganTitle());
			organTitleCode = userInfo.getOrganTitleCode();
		}
		if (!TextUtils.isEmpty(editingUserInfo.getLocationCode())) {
			locationSelector.setProvinceAndCityIdx(editingUserInfo.getLocationCode());
		} else {
			locationSelector.setProvinceAndCityIdx(userInfo.getLocationCode());
		}
		if (!TextUtils.isEmpty(editingUserInfo.getWorkAdderss()))
			workAddressView.setText(editingUserInfo.getWorkAdderss());
		else
			workAddressView.setText(userInfo.getWorkAdderss());
		if (!TextUtils.isEmpty(editingUserInfo.getWorkPhone())) {
			if ("null".equals(editingUserInfo.getWorkPhone())) {
				workPhoneView.setText("");
			} else {
				workPhoneView.setText(editingUserInfo.getWorkPhone());
			}
		} else {
			workPhoneView.setText(userInfo.getWorkPhone());
		}
		if (!TextUtils.isEmpty(editingUserInfo.getWorkDate()))
			if ("null".equals(editingUserInfo.getWorkDate())) {
				workTimeView.setText("");
			} else
				workTimeView.setText(editingUserInfo.getWorkDate());
		else
			workTimeView.setText(userInfo.getWorkDate());
		// 图片
		ImageLoader.getInstance().displayImage(userInfo.getWorkPhotoUrl(), workPhotoView, imageOptions);
		ImageLoader.getInstance().displayImage(userInfo.getCompanyPhotoUrl(), companyPhotoView, imageOptions);

	}
	private final int addressRequestCode = 0x06;
	/**
	 * Focus is cleared first so the phone and time focus-change listeners see those fields lose
	 * focus before any navigation or validation.
	 */
	@Override
	public void onClick(View v) {
		clearAllFocus();
		switch (v.getId()) {
		case R.id.titleLayoutMenull:
			clearAllFocus();
			if (validateInput()) {
				PersonCenterUtils.hideSoftInput(this, titleLayout); // 隐藏软键盘
				FWorkInfoAty.this.finish();
			}
			break;
		case R.id.et_register_organization_type:
			// showOrgTypeWindow creates organTypeSelector if needed, so setRadioSelection just
			// below always has an object to call.
			showOrgTypeWindow(getWindow().getDecorView());
			UserInfo userInfo = MainApplication.getUserInfo();
			if (!TextUtils.isEmpty(editingUserInfo.getOrganCode())) {
				organTypeSelector.setRadioSelection(editingUserInfo.getOrganCode());
			}
			else {
				organTypeSelector.setRadioSelection(userInfo.getOrganCode());
			}
				
			break;
		case R.id.et_register_organization_name:
			PersonCenterUtils.hideSoftInput(this, organNameView);
			// The organization name depends on the type: without a type the search is not opened.
			// The type's organ code is passed from the view's tag.
			if (TextUtils.isEmpty(String.valueOf(organTypeView.getText()).trim())) {
				Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersonCenter_Register_organization_type_toast), Toast.LENGTH_LONG).show();
				return;
			}else{
				Intent intent = new Intent(FWorkInfoAty.this, BankAndAddressSearchAty.class);
				intent.putExtra("type_key", "type_bank");
				//根据organCode 来判断机构 然后再通过organCode 再去判断 是那一种机构
				intent.putExtra("type_code", String.valueOf(organTypeView.getTag()));
				startActivityForResult(intent, orgNameRequestCode);
			}
			break;
		case R.id.et_register_organization_address:
			PersonCenterUtils.hideSoftInput(this, workAddressView);
			// An address search needs an organization name. It is scoped by the city part of the
			// selector's current location code and the chosen title code.
			if (TextUtils.isEmpty(String.valueOf(organNameView.getText()).trim())) {
				Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersonCenter_Register_organization_name_toast), Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent(FWorkInfoAty.this, BankAndAddressSearchAty.class);
			intent.putExtra("type_key", "type_address");
			intent.putExtra("city_code", locationSelector.getLocationCode().split("-")[1]);
			intent.putExtra("organtitlecode_key",organTitleCode);
			startActivityForResult(intent,addressRequestCode);
			break;
		case R.id.ll_picture_2:
			PersonCenterUtils.hideSoftInput(this, workPhotoLayout);
			// The type is set before the picker opens so that onActivityResult sends the returned
			// image to the proof photo (1) or the interior photo (2).
			selectedPicType = 1;
             // A network type of "unknown" is treated as offline, and the picker is not opened.
             if(!NetworkUtils.getNetworkType(this).equals("unknown")){
 			PhotoPicker.getInstance().showPicker(2, null, FWorkInfoAty.this, null, 1, 2, selectedPicType);
             }else{
            	 Toast.makeText(this, getResources().getString(R.string.PersionCenter_NetError), Toast.LENGTH_SHORT).show();
             }
			break;
		case R.id.ll_picture_3:
			PersonCenterUtils.hideSoftInput(this, companyPhotoLayout);
			selectedPicType = 2;
            if(!NetworkUtils.getNetworkType(this).equals("unknown")){
			PhotoPicker.getInstance().showPicker(2, null, FWorkInfoAty.this, null, 1, 2, selectedPicType);
            }else{
            	Toast.makeText(this, getResources().getString(R.string.PersionCenter_NetError), Toast.LENGTH_SHORT).show();
            }
			break;
		}
	}

	@Override
	public void onBackPressed() {
		clearAllFocus();
		// Like the title-bar tap, the back key does nothing unless validation passes; the user
		// stays on the screen with the toast shown.
		if (validateInput()) {
			PersonCenterUtils.hideSoftInput(this, titleLayout); // 隐藏软键盘
			finish();
			super.onBackPressed();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; any other result goes straight to the superclass.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 1 carries the image in the returned Intent. Code 2 leaves the view to
			// load the picture itself. Any type other than 1 goes to the interior photo.
			case 1:// 图片随返回数据带回
				if (resultCode == RESULT_OK) {
					if (selectedPicType == 1) {
						workPhotoView.loadPictureFromIntent(data);
					} else {
						companyPhotoView.loadPictureFromIntent(data);
					}
				} else {
					ImageFileUtils.deletePicture(ImageFileUtils.getPicturePath(selectedPicType));
				}
				break;
			case 2:// 图片不随返回数据带回
				if (resultCode == RESULT_OK) {
					if (selectedPicType == 1) {
						workPhotoView.loadPicture();
					} else {
						companyPhotoView.loadPicture();
					}
				} else {
					ImageFileUtils.deletePicture(ImageFileUtils.getPicturePath(selectedPicType));
				}
				break;
			// The picked name is stored both on screen and as the work address in editingUserInfo.
			case addressRequestCode://工作地址
					workAddressView.setText(null);
					String mDepotName = data.getStringExtra("org_name");
					workAddressView.setText(mDepotName);
					updateWorkInfoField(WorkInfoField.WORKADDRESS, mDepotName);
				break;	
			case orgNameRequestCode://单位名称
					String orgName = data.getStringExtra("org_name");
					// A missing code becomes "" so the comparisons below never run on null.
					// orgName itself must be present, because trim is called on it.
					organTitleCode = data.getStringExtra("org_code");
					if(TextUtils.isEmpty(organTitleCode)){
						organTitleCode = "";
					}
					// The address is cleared when the code changes, or when both old and new codes
					// are empty. Last "A1" and new "B2" clears it, last "" and new "" clears it,
					// and last "A1" and new "A1" keeps it.
					if(!organTitleCode.equals(lastOrganTitleCode)||("").equals(organTitleCode)&&("").equals(lastOrganTitleCode)){
						workAddressView.setText(null);
					}
					 organNameView.setText(orgName.trim());
					this.lastOrganTitleCode = organTitleCode;
					updateWorkInfoField(WorkInfoField.ORGANIZATIONNAME, orgName);
					updateWorkInfoField(WorkInfoField.ORGANIZATIONTYPECODE, organTitleCode);
					break;	
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks run in order and the first failure returns false. First the org name must not be
	 * blank. Then the phone must be empty or pass checkPhone. Then the address must be present and
	 * pass isValidAddress. Work time is optional but, if given, must contain no spaces and be 2 to
	 * 16 characters long: "9-18" passes, "9" fails. An invalid phone falls through to the final
	 * false with no toast shown here.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(String.valueOf(organNameView.getText()).trim())) {
			Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersonCenter_Register_organization_name_toast), Toast.LENGTH_LONG).show();
			return false;
		} else if (TextUtils.isEmpty(String.valueOf(workPhoneView.getText())) || PersonCenterUtils.checkPhone(this, String.valueOf(workPhoneView.getText()))) {
			if (TextUtils.isEmpty(String.valueOf(workAddressView.getText()))) {
				Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersionCenterWorkAddressToast), Toast.LENGTH_SHORT).show();
				return false;
			} else {
				if (!PersonCenterUtils.isValidAddress(String.valueOf(workAddressView.getText()))) {
					// For an address of exactly one space, the space-specific toast appears and
					// then the general address toast.
					if (String.valueOf(workAddressView.getText()).equals(" ")) {
						Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersionCenterWorkAddressToastSPace), Toast.LENGTH_SHORT).show();
					}
					Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersionCenterWorkAddressToast), Toast.LENGTH_SHORT).show();
					
					return false;
				} else if (!TextUtils.isEmpty(String.valueOf(workTimeView.getText()))) {
					if (String.valueOf(workTimeView.getText()).contains(" ")) {
						Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersionCenterWorkTimeToastSpace), Toast.LENGTH_SHORT).show();
						return false;
					} else if (workTimeView.length() < 2 || workTimeView.length() > 16) {
						Toast.makeText(FWorkInfoAty.this, getResources().getString(R.string.PersionCenterWorkTimeToast), Toast.LENGTH_SHORT).show();
						Logger.log("FWorkInfoAty", "mETWorkTime");
						return false;
					}
				}
				Logger.log("FWorkInfoAty", "end");
				return true;
			}
		}
		// 电话号码不合法
		return false;
	}

	@Override
	public void onResponseFailed(RequestModel baseRequestModel, AccessResult accessResult) {
		super.onResponseFailed(baseRequestModel, accessResult);
	}

	@Override
	public void onResponseSucceed(RequestModel baseRequestModel, ResponseModel baseResponseModel, boolean isFromCache) {
		super.onResponseSucceed(baseRequestModel, baseResponseModel, isFromCache);
		// Only a non-null response hides the loading indicator; failures are passed to the
		// superclass with no change here.
		if (baseResponseModel != null) {
			setLoading(false);
		}
	}

	@Override
	protected void onNavigateBack() {
		// This exit saves without running validateInput, unlike the title-bar and back-key exits.
		saveAndFinish();
	}

	/*
	 * 清除控件焦点
	 */

	private void clearAllFocus() {
		workPhoneView.clearFocus();
		workTimeView.clearFocus();
		// Focus can only move to the title bar if it accepts it in both touch and non-touch modes,
		// so both flags are set before the request.
		titleLayout.setFocusable(true);
		titleLayout.setFocusableInTouchMode(true);
		titleLayout.requestFocus();
		titleLayout.requestFocusFromTouch();

	}

	/**
	 * Each case compares the new value with the application's stored UserInfo. If they differ it
	 * stores the new value, otherwise it stores the stored one, so editingUserInfo ends up holding
	 * the value either way. equals is called on the stored value, so that field must be non-null.
	 * PROVINCE ignores the argument when writing and stores the selector's full location code.
	 */
	public void updateWorkInfoField(WorkInfoField fieldType, String value) {
		UserInfo us = MainApplication.getUserInfo();
		switch (fieldType) {
		case ORGANIZATIONTYPE:
			if (!us.getOrganCode().equals(value)) {
				editingUserInfo.setOrganCode(value);
			}else
			{
				editingUserInfo.setOrganCode(us.getOrganCode());
			}
			
			break;
		case ORGANIZATIONTYPECODE:
			if (!us.getOrganTitleCode().equals(value)) {
				editingUserInfo.setOrganTitleCode(value);
			}else
			{
				editingUserInfo.setOrganTitleCode(us.getOrganTitleCode());
			}
			break;
		case ORGANIZATIONNAME:
			if (!us.getOrganTitle().equals(value)) {
				editingUserInfo.setOrganTitle(value);
			}else
			{
				editingUserInfo.setOrganTitle(us.getOrganTitle());
			}
			
			break;
		case PROVINCE:
			if (!us.getLocationCode().equals(value)) {
				editingUserInfo.setLocationCode(locationSelector.getLocationCode());
			}else
			{
				editingUserInfo.setLocationCode(us.getLocationCode());
			}
			break;
		case WORKADDRESS:
			if (!us.getWorkAdderss().equals(value)) {
				editingUserInfo.setWorkAdderss(value);
			}else
			{
				editingUserInfo.setWorkAdderss(us.getWorkAdderss());
			}
			
			break;
		case WORKTEL:
			if (!us.getWorkPhone().equals(value)) {
				editingUserInfo.setWorkPhone(value);
			}else
			{
				editingUserInfo.setWorkPhone(us.getWorkPhone());
			}
			break;
		case WORKTIME:
			if (!us.getWorkDate().equals(value)) {
				editingUserInfo.setWorkDate(value);
			}else
			{
				editingUserInfo.setWorkDate(us.getWorkDate());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Saving goes through PersonCenterUtils with this activity, and then the screen closes.
	 */
	public void saveAndFinish() {
		PersonCenterUtils.saveUserInfo(this);
		finish();
	}
	@Override
	public void onLocationChanged(String provinceCode, String cityCode) {
		// A province change is checked first, so a change to both province and city takes this
		// branch. Either branch stores the selector's location code, clears the address, and
		// records "" as the work address. In the else branch only cityCode is updated, and
		// updateWorkInfoField ignores the province argument.
		if(!TextUtils.isEmpty(provinceCode)&&!provinceCode.equals(this.provinceCode)){
			updateWorkInfoField(WorkInfoField.PROVINCE, provinceCode);
			workAddressView.setText(null);
			this.provinceCode = provinceCode;
			updateWorkInfoField(WorkInfoField.WORKADDRESS, String.valueOf(workAddressView.getText()));
		}else if(!TextUtils.isEmpty(cityCode)&&!cityCode.equals(this.cityCode)){
			updateWorkInfoField(WorkInfoField.PROVINCE, provinceCode);
			workAddressView.setText(null);
			this.cityCode = cityCode;
			updateWorkInfoField(WorkInfoField.WORKADDRESS, String.valueOf(workAddressView.getText()));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onCreate.
		outState.putInt("selectpci", selectedPicType);
	}
}
