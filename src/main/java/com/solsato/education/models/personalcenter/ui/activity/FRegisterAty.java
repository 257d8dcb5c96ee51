/*
 * Registration screen that checks the phone number, verification code, name, region, organisation
 * type and organisation name in a fixed order, then posts one registration request. The
 * organisation type comes from a popup whose selector is built once from the home fragment's
 * order-confirm model. The organisation name and code come back from a search screen through
 * onActivityResult under request code defaultCode. On success, fields from both the response and
 * the sent request are written into the shared UserInfo, IM is reconnected, a refresh broadcast
 * goes out and a success dialog is shown. On failure, a toast shows either a server-busy message
 * or the raw result content.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.network.request.RequestBuilder;
import com.solsato.BaseFramework.network.request.RequestConfig;
import com.solsato.BaseFramework.network.request.ResponseParserFactory;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserIdentityIds;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.conversation.im.ImConnectionHolder;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.OrgTypePopWindow;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.utils.DateFormatHelper;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.utils.PersonalCenterSessionCleaner;
import com.solsato.education.models.personalcenter.network.reqmodel.RegisterReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.SendMobileCodeReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.RegisterResModel;
import com.solsato.education.models.personalcenter.network.respmodel.SendMobileCodeResModel;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityDialog;
import com.solsato.education.models.personalcenter.ui.dialog.PersonalCenterCallback;
import com.solsato.education.models.personalcenter.ui.dialog.RegisterSuccessDialog2;
import com.solsato.education.models.personalcenter.ui.view.OrgTypeSelector;
import com.solsato.education.models.personalcenter.ui.view.PerSonCenterLocationSelector;
import com.solsato.education.models.personalcenter.ui.view.ProvinceChangeListener;

import java.util.Date;

/**
 * 注册页面
 */
public class FRegisterAty extends BaseActivity implements View.OnClickListener,
		PersonalCenterCallback, ProvinceChangeListener {

	private ImageView backView;
	/** checkbox 同意《用户协议》 */
	private CheckBox agreeCheckBox;
	private EditText telEdit;
	private EditText verificationEdit;
	/** 自定义地区弹窗Selector */
	private PerSonCenterLocationSelector locationSelector;
	public EditText regionEdit;
	private EditText nameEdit;
	TextView organTypeView;
	OrgTypeSelector organTypeSelector;
	TextView organNameView;
	private TextView agreementView;
	private TextView submitView;
	/** 搜索机构名称的请求码 */
	private final int defaultCode = 1;
	/**
	 * Stays null until the type popup is first opened, when it is read from the home fragment; its
	 * org types feed the selector.
	 */
	private OrderConfirmRespModel orderConfirmRespModel = null;
	/**
	 * Organisation code returned by the search screen and sent as organTitleCode; it stays null
	 * until a search result arrives.
	 */
	private String organTitleCode;

	/**
	 * Toast
	 * 
	 * @param resid
	 */
	private void showToast(int resid) {
		Toast.makeText(this, getResources().getString(resid), Toast.LENGTH_SHORT)
				.show();
	}

	String pendingCode;

	/**
	 * 显示选择机构类型的窗体
	 * 
	 */
	private void showOrgTypePopup(View parentView) {
		// A new popup and layout are made on every call, but the selector inside is built only
		// once and reused, so the current choice survives between openings.
		final OrgTypePopWindow commonPopWindow = new OrgTypePopWindow(this,
				null, R.attr.orderPopWindowStyle);
		View popView = LayoutInflater.from(this).inflate(
				R.layout.orderconfirmedaty_orgtypeswindow, null);
		// 取消按钮点击事件
		popView.findViewById(R.id.btn_close).setOnClickListener(
				new PopupCloseListener(this, commonPopWindow));
		// 初始化机构类型选择框
		if (organTypeSelector == null) {
			// Needs MainActivity.instance to exist and its fragment at index 1 to be a
			// HomeFragment; otherwise the cast or the call fails before the popup appears.
			orderConfirmRespModel = ((HomeFragment) MainActivity.instance
					.getFragment(1)).getOrderConfirmRespModel();
			organTypeSelector = new OrgTypeSelector(this, null,
					orderConfirmRespModel.getOrgTypes());
			organTypeSelector.setText(orderConfirmRespModel.getOrgTypes());
		}
		ScrollView containner = (ScrollView) popView
				.findViewById(R.id.selector_container);
		// Android will not add a view that already has a parent, so reusing the selector depends
		// on it being detached between openings; the container is handed to PopupDismissListener
		// for that moment.
		containner.addView(organTypeSelector, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		commonPopWindow.setContentView(popView);
		commonPopWindow
				.setHeight(getResources()
						.getDimensionPixelSize(
								R.dimen.orderconfirmedaty_orgtypeswindow_height));
		commonPopWindow.setBackgroundDim(true);
		commonPopWindow.setAnimated(true);
		commonPopWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		// The dismiss listener is set after showAtLocation and receives the scroll container
		// holding the shared selector.
		commonPopWindow.setOnDismissListener(new PopupDismissListener(this,
				containner));

	}

	/**
	 * 提交注册信息
	 */
	private void submitRegister() {

		// 验证是否同意用户协议
		if (!agreeCheckBox.isChecked()) {
			// The checks run in order and each one returns on failure, so only the first problem
			// found is reported.
			showToast(R.string.PersonCenter_Register_user_agreement_cb);
			return;
		}

		// 电话码验证
		String tel = String.valueOf(telEdit.getText());
		if (TextUtils.isEmpty(tel)) {
			showToast(R.string.PersonCenter_Register_tel_nonull);
			return;
		} else if (!PersonCenterUtils.isMobilePhone(tel)) {
			showToast(R.string.PersonCenter_Register_tel_format);
			return;
		}
		// 验证码验证
		String vertCode = String.valueOf(verificationEdit.getText());
		if (TextUtils.isEmpty(vertCode)) {
			showToast(R.string.PersonCenter_Register_verification);
			return;
		}
		// 用户姓名
		String name = String.valueOf(nameEdit.getText());
		if (TextUtils.isEmpty(name)) {
			showToast(R.string.PersonCenter_Register_username_nonull);
			return;
		} else if (!PersonCenterUtils.isValidUserName(name)) {
			// A name containing a space gets the space-specific toast followed by the general
			// username toast.
			if (name.contains(" ")) {
				showToast(R.string.PersionCenterUserNameToastSPace);
			}
			showToast(R.string.PersionCenterUserNameToast);
			return;
		}

		// 地区代码
		String locCode = locationSelector.getLocationCode();
		// An empty region code ends the submit with no toast, unlike every other field.
		if (TextUtils.isEmpty(locCode)) {
			return;
		}
		// 机构类型
		String selectorOrgType = String.valueOf(organTypeView.getText());
		if (TextUtils.isEmpty(selectorOrgType)) {
			showToast(R.string.PersonCenter_Register_organization_type_toast);
			return;
		}
		// 机构名称
		String selectorOrgName = String.valueOf(organNameView.getText());
		if (TextUtils.isEmpty(selectorOrgName)) {
			showToast(R.string.PersonCenter_Register_organization_name_toast);
			return;
		}
		// 提交注册信息
		RegisterReqModel requset = new RegisterReqModel();
		// 手机号（字符串）
		requset.setMobilePhone(tel);
		// 手机验证码（字符串）
		requset.setVcode(vertCode);
		// 手机IMEI（字符串）
		requset.setMobileImei(DeviceInfoUtils.getImei(FRegisterAty.this));

		// 手机mac地址
		requset.setMobileMac(DeviceInfoUtils.getMacAddress(FRegisterAty.this));
		// 用户身份
		requset.setUserIdentityId(UserIdentityIds.IDS[0]);

		// 注册方式
		requset.setRegisterType(201301);
		// The code is split on "-" and only the first segment is compared, so "1-…" is rejected
		// with the choose-city toast while "11-…" passes; this check runs after part of the
		// request is already filled in.
		if (locCode.split("-")[0].equals("1")) {
			Toast.makeText(FRegisterAty.this, getString(R.string.PersonCenter_selelct_city),
					Toast.LENGTH_SHORT).show();
			return;
		} else
			// 地区代码
			requset.setLocationCode(locCode);
		// 真实姓名（字符串）
		requset.setRealName(name);
		// 机构/银行名称(字符串)
		requset.setOrganTitle(String.valueOf(organNameView.getText()));
		// 机构/银行类别(字符串)
		requset.setOrganCode(String.valueOf(organTypeView.getTag()));
		// 机构/银行编号(字符串)
		requset.setOrganTitleCode(organTitleCode);
		// The endpoint is the server base string joined to the register path, both taken from
		// resources.
		String requsetUrl = getString(R.string.Url_Server)
				+ getString(R.string.PersonCenter_Register);

		setDialogCancelable(false);
		setShowDialog(false);
		RequestConfig requestConfig = new RequestConfig();
		// Sets this request's timeouts to -1 and 20 000 ms (1000 * 20).
		requestConfig.setTimeouts(new int[] { -1, 1000 * 20 });
		startRequest(RequestBuilder.build(requsetUrl, requset, requestConfig),
				ResponseParserFactory.create(RegisterResModel.class, null, null));
	}

	@Override
	protected void finishWithAgreement() {
		PersonCenterUtils.dismissKeyboard(this);
		finish();
	}

	@Override
	public void onLocationChanged(String code) {
		// The unchecked placeholder value puts the region field back to its empty state, with
		// hint, icon and padding, and places the selector to its right. Any real code centres the
		// selector and clears the hint.
		if (code.equals(getResources().getString(
				R.string.PersionCenterUnchecked))) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			regionEdit.setLayoutParams(params);
			regionEdit
					.setPadding(
							(int) getResources()
									.getDimension(
											R.dimen.persioncenterfragment_ll_login_paddingLeft),
							0, 0, 0);
			// The leading tab pushes the hint text away from the left icon set just below.
			regionEdit.setHint("\t地区");
			// 处理图片
			Drawable drawable = getResources().getDrawable(
					R.drawable.persioncenter_8);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			// setCompoundDrawables uses the bounds set above, which is why setBounds has to come
			// first.
			regionEdit.setCompoundDrawables(drawable, null, null, null);

			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			p.addRule(RelativeLayout.RIGHT_OF, R.id.et_register_shengshi);
			locationSelector.setLayoutParams(p);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_shengshi);
			locationSelector.setLayoutParams(params);
			regionEdit.setHint(null);
		}

	}

	@Override
	public void showWelcomeDialog() {
		// 设置上次更新时间
		UserInfo userInfo = MainApplication.getUserInfo();
		// Stores today's date as year, month and day joined with the Chinese unit characters,
		// taking each part from a separate new Date().
		userInfo.setLastLoadingTime(DateFormatHelper.getYear(new Date()) + "年"
				+ DateFormatHelper.getMonth(new Date()) + "月"
				+ DateFormatHelper.getDay(new Date()) + "日");
		MainApplication.saveUserInfo(userInfo);
		AnonymityDialog anonymity = new AnonymityDialog(this);
		anonymity.show();
	}

	@Override
	public void closeActivity() {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so any earlier organisation name and code stay
		// in place.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case defaultCode:

				String orgName = data.getStringExtra("org_name");
				organTitleCode = data.getStringExtra("org_code");
				// A missing org_code is stored as an empty string, so a picked organisation never
				// sends a null code.
				if (TextUtils.isEmpty(organTitleCode)) {
					organTitleCode = "";
				}
				organNameView.setText(orgName);
				break;
			default:
				break;
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_i_gree_info:
			Intent intent1 = new Intent(FRegisterAty.this,
					YongHuXieyiAty.class);
			// The agreement screen gets the integer 3 under the key held in the data string
			// resource.
			intent1.putExtra(getString(R.string.data), 3);
			startActivity(intent1);
			break;
		case R.id.tv_sumbit:
			PersonCenterUtils.hideKeyboard(this, submitView);
			// Any network type other than "unknown" counts as online; offline taps only show a
			// toast.
			if (!NetworkUtils.getNetworkType(FRegisterAty.this).equals("unknown")) {
				submitRegister();
			} else {
				showToast(R.string.PersionCenter_NetError);
			}
			break;
		case R.id.et_register_organization_type:
			// 隐藏键盘和光标
			DeviceInfoUtils.hideSoftInput(this);
			showOrgTypePopup(getWindow().getDecorView());
			break;
		case R.id.et_register_organization_name:
			PersonCenterUtils.hideKeyboard(this, organNameView);
			// 判断是鱼机构类型是否已经选择
			if (TextUtils.isEmpty(organTypeView.getText())) {
				showToast(R.string.PersonCenter_Register_organization_type_toast);
				return;
			}
			Intent intent = new Intent(FRegisterAty.this,
					BankAndAddressSearchAty.class);
			intent.putExtra("type_key", "type_bank");
			intent.putExtra("type_code", (String) organTypeView
					.getTag());
			// The result comes back in onActivityResult under defaultCode.
			startActivityForResult(intent, defaultCode);
			break;
		case R.id.personcenter_back_f:
			PersonCenterUtils.hideKeyboard(this, backView);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personfragment_f_register);
		setShowDialog(true);
		telEdit = (EditText) findViewById(R.id.et_register_tel);
		// Input limits: phone 11, verification code 4, name 7, organisation name 16 characters.
		telEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		verificationEdit = (EditText) findViewById(R.id.et_register_verification);
		verificationEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				4) });
		locationSelector = (PerSonCenterLocationSelector) findViewById(R.id.locationselector);
		// Hands this activity to the location selector, which is how region changes reach
		// onLocationChanged.
		locationSelector.setmUpdateLocalhost(this);
		regionEdit = (EditText) findViewById(R.id.et_register_shengshi);
		nameEdit = (EditText) findViewById(R.id.et_register_name);
		nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
		organTypeView = (TextView) findViewById(R.id.et_register_organization_type);
		// TYPE_NULL stops the soft keyboard from opening on the type field, so a tap goes to
		// onClick and opens the popup.
		organTypeView.setInputType(InputType.TYPE_NULL);
		organTypeView.setOnClickListener(this);
		organNameView = (TextView) findViewById(R.id.et_register_organization_name);
		organNameView.setOnClickListener(this);
		organNameView
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
		agreementView = (TextView) findViewById(R.id.tv_i_gree_info);
		agreementView.setOnClickListener(this);
		// Wraps the agreement string in <u> tags so Html.fromHtml shows it underlined, like a
		// link.
		agreementView.setText(Html.fromHtml("<u>"
				+ getResources().getString(
						R.string.PersonCenter_Register_user_agreement)
				+ "</u>"));
		submitView = (TextView) findViewById(R.id.tv_sumbit);
		submitView.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.personcenter_back_f);
		backView.setOnClickListener(this);
	}

	@Override
	public void onResponseFailed(RequestModel request, AccessResult result) {
		super.onResponseFailed(request, result);
		// Only registration failures get a toast here; other requests rely on the base class
		// handling.
		if (request instanceof RegisterReqModel) {
			// If the content equals the data-error string, a friendlier server-busy message is
			// shown; otherwise the content is shown as-is, and String.valueOf shows a null content
			// as "null".
			if (getString(R.string.PersionCenterDataError).equals(
					result.getContent())) {
				showToast(R.string.PersionCenterServerBusy);
			} else {
				Toast.makeText(this, String.valueOf(result.getContent()),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response,
			boolean isCache) {
		super.onResponseSucceed(request, response, isCache);
		// The loading dialog flag is cleared only when a response object arrived.
		if (null != response) {
			setShowDialog(false);
		}

		if (request instanceof RegisterReqModel) {
			RegisterResModel resMode = (RegisterResModel) response;
			UserInfo userInfo = MainApplication.getUserInfo();
			// User id, identity and real name come from the server response; phone, location,
			// organ code, title and title code are copied from the request that was sent.
			userInfo.setUserInfoId(resMode.getUserInfoId());
			userInfo.setMobilePhone(((RegisterReqModel) request)
					.getMobilePhone());
			userInfo.setUserIdentityId(resMode.getUserIdentityId());
			userInfo.setRealName(resMode.getRealName());
			userInfo.setLocationCode(((RegisterReqModel) request)
					.getLocationCode());
			userInfo.setOrganCode(((RegisterReqModel) request).getOrganCode());
			userInfo.setOrganTitle(((RegisterReqModel) request).getOrganTitle());
			userInfo.setOrganTitleCode(((RegisterReqModel) request)
					.getOrganTitleCode());
			// 设置最大与可抢课表数量
			userInfo.setCanOrderNum(5);
			userInfo.setMaxOrderNum(5);
			userInfo.setCuoheOrderNum(0);

			// Saved before the IM reconnect and broadcast, so anything reacting to them reads the
			// new user.
			MainApplication.saveUserInfo(userInfo);

			// 更新登录后的IM状态
			if (ImConnectionHolder.connection != null
					&& ImConnectionHolder.connection.isConnected() == true) {
				IMManager.getInstance(getApplicationContext()).disconnect();
			}
			IMManager.getInstance(getApplicationContext()).connect();

			Intent login = new Intent();
			// Action string that receivers of the contact_list_refresh broadcast must match.
			login.setAction("contact_list_refresh");
			sendBroadcast(login);

			RegisterSuccessDialog2 dg2 = new RegisterSuccessDialog2(
					FRegisterAty.this);
			// Confirming the success dialog is handled by WelcomeDialogListener, which is given
			// this activity.
			dg2.setOnConfirmListener(new WelcomeDialogListener(this));
			dg2.show();
			// Session cleanup runs right after the dialog is shown, not when it is confirmed.
			PersonalCenterSessionCleaner
					.getInstance(FRegisterAty.this).clear();
		} else if (request instanceof SendMobileCodeReqModel) {
			// For a SendMobileCodeReqModel request, only the server's message is shown as a toast.
			Toast.makeText(FRegisterAty.this,
					((SendMobileCodeResModel) response).getMsg(),
					Toast.LENGTH_SHORT).show();

		}

	}
}
