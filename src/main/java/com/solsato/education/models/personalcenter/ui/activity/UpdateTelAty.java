/*
 * Changes the user's phone number. The screen shows the current number, taken from an intent
 * extra, limits the code field to 4 characters, and on submit checks the new number and code
 * before sending the update request. On success the submitted number is written into the stored
 * UserInfo and the screen closes. On failure a toast asks the user to retry. The keyboard is
 * hidden on every click and on finishRightNow.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.UpdateTelReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.UpdateTelResModel;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenterFragment;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

/**
 * 修改手机号
 */
public class UpdateTelAty extends BaseNetActivity implements View.OnClickListener {
	@Bind(R.id.et_register_tel)
	EditText newTel;
	@Bind(R.id.et_verification)
	EditText mRegisterVerification;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_updateaty);
		ButterKnife.bind(this);

		TextView oldTel = ButterKnife.findById(this, R.id.tv_old_tel);

		// The extra key is the value of the string resource R.string.data. A missing or empty
		// extra leaves the old-number label as it is in the layout.
		String telTxt = getIntent().getStringExtra(getString(R.string.data));
		if(!TextUtils.isEmpty(telTxt))
		oldTel.setText(PersonCenterFragment.getSecurityMobileNumber(telTxt));

		// The verification code input is cut off at 4 characters.
		mRegisterVerification.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(4)});
	}

	@Override
	@OnClick({R.id.personcenter_back_login, R.id.btn_submit})
	public void onClick(View view) {
		// Hides the keyboard before handling either button.
		DeviceInfoUtils.hideSoftInput(this);
		switch (view.getId()) {
			case R.id.personcenter_back_login:
				finish();
				break;
			case R.id.btn_submit:
				submitTelUpdate();
				break;
		}
	}

	/** 提交修改手机请求 */
	private void submitTelUpdate() {
		// The request is filled step by step. A number or code that fails its check shows a toast
		// and returns early, so no request is sent.
		UpdateTelReqModel reqModel = new UpdateTelReqModel();
		reqModel.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
		reqModel.setMobileImei(DeviceInfoUtils.getImei(this));
		String mobilePhone = String.valueOf(newTel.getText());
		if (!PersonalCenterUtils.isValidPhoneNumber(mobilePhone)) {
			Toast.makeText(
					this,
					getString(R.string.PersonCenter_Register_Mobile_Error)
							+ getString(R.string.PersonCenter_Mobile_Limit), Toast.LENGTH_SHORT).show();
			return;
		}
		reqModel.setMobilePhone(mobilePhone);
		String vCode = String.valueOf(mRegisterVerification.getText());
		if (!PersonalCenterUtils.isValidPinCode(vCode)) {
			Toast.makeText(this,
					getString(R.string.PersonCenter_Register_VCode_Error)+getString(R.string.PersonCenter_VCode_Limit), Toast.LENGTH_SHORT).show();
			return;
		}
		reqModel.setVcode(vCode);
		// No progress indicator is shown for this request, and error toasts are switched on.
		setShowProgress(false);
		setShowErrorToast(true);
		// The URL is the Url_Server string followed directly by the PersonCenter_updateUserInfo
		// path, and the response is parsed as UpdateTelResModel.
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)+getString(R.string.PersonCenter_updateUserInfo), reqModel),
				CallbackParams.create(UpdateTelResModel.class, null, null));
	}

	@Override
	public void onResponseSucceed(RequestModel reqModel, ResponseModel respModel, boolean cachedData) {
		super.onResponseSucceed(reqModel, respModel, cachedData);
		if(reqModel instanceof UpdateTelReqModel) {
			UpdateTelReqModel updateTelReqModel = (UpdateTelReqModel) reqModel;
			UserInfo user = MainApplication.getUserInfo();
			// The new number is read from the request model, which holds what was submitted, not
			// from the response.
			user.setMobilePhone(updateTelReqModel.getMobilePhone());
			MainApplication.saveUserInfo(user);
			CrashLogger.showToast(this, "修改手机号成功!", false);
			finish();
		}
	}

	@Override
	public void onResponseFailed(RequestModel reqModel, AccessResult acResult) {
		super.onResponseFailed(reqModel, acResult);
		// Shown after base handling, for any failed request from this screen.
		CrashLogger.showToast(this, "修改手机号失败，请重试!", false);
	}

	@Override
	protected void finishRightNow() {
		// The keyboard is hidden before closing, as in onClick.
		DeviceInfoUtils.hideSoftInput(this);
		finish();
	}

}
