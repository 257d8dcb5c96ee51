/*
 * Shows one contact's profile and lets the current user set that contact's status and whether
 * personal info is open to them. onCreate builds the views and requests the detail for the
 * "taUserInfoId" extra. onResponseSucceed stores the returned ContactDetail and binds it, choosing
 * which sections to show from the contact type and anonymity flag. The three radio buttons post
 * status codes 1, 2 or 3, and a success reply triggers a refresh broadcast. The open-info row
 * flips a local flag and posts the new setting. contactDetail is null until the first detail
 * response, so click paths check it before use.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.conversation.dao.ContactDetailDbCtrl;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactDetailModel;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactDetailOpenModel;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactStatusModel;
import com.solsato.education.models.conversation.network.respmodel.ContactDetail;
import com.solsato.education.models.conversation.network.respmodel.MsgModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户详情界面
 */
public class ContactDetailActivity extends BaseNetActivity implements
		View.OnClickListener {
	private ImageView headImage;
	private TextView nameText, typeText, lastLoadingTimeText,
			completeOrderNumText, successOrderNumText;
	/**
	 * 标题
	 */
	private RelativeLayout titleLayout;
	private ImageButton titleMenuButton;
	private TextView titleTextView, titleRightText;

	private RelativeLayout companyLayout, orgTypeLayout, areaLayout,
			workAreaLayout, workPhoneLayout, workTimeLayout,
			certificateLayout, moreIntroduceLayout;
	private TextView companyText, orgTypeText, areaText, workAreaText,
			workPhoneText, workTimeText, moreIntroduceText;
	private LinearLayout certificateWorkLayout;
	private LinearLayout certificateIconsLayout, openInfoLayout;// 行业标识层
	private ImageView employeeCardImage, businessLicenseImage, openInfoImage;
	private TextView openInfoText;// 是否公开个人资料

	private RadioButton vipButton, normalButton, blackButton;

	/**
	 * Set only by a detail response; bindContactDetail and updateOpenInfo assume it is non-null,
	 * while updateContactStatus and the open-info click check it first.
	 */
	ContactDetail contactDetail;

	/**
	 * @param targetUserId
	 *            对方的Id
	 * **/
	private void loadContactDetail(int targetUserId) {
		RequestContactDetailModel request = new RequestContactDetailModel(MainApplication
				.getUserInfo().getUserInfoId(), targetUserId);
		// The reply is parsed as ContactDetail and comes back to onResponseSucceed, where it is
		// recognised by its RequestContactDetailModel request type.
		CallbackParams params = CallbackParams.create(ContactDetail.class,
				new ContactDetailDbCtrl(), null);
		sendRequest(
				CachedRequest.create(getString(R.string.Url_Server)
						+ getString(R.string.Url_Conversation_ContactDetail),
						request), params);
	}


	// 添加行业证书
	private void addCertificateIcons(String certificate) {
		// Input is a comma-separated list, and the text before the first "_" in each entry picks
		// the icon. For "AFP_a,CCA_b" an AFP icon and then the capital icon are appended. Unknown
		// prefixes add nothing, and a null or empty string adds nothing. Icons are only appended,
		// so callers clear certificateIconsLayout first.
		if (!TextUtils.isEmpty(certificate)) {
			String[] cert = certificate.split(",");
			for (String cerName : cert) {
				// An entry with no "_" is matched as a whole, so "CTP" alone still adds the CTP
				// icon.
				String[] cerObj = cerName.split("_");
				switch (cerObj[0]) {
				case "AFP":
					ImageView afpCearImage = new ImageView(this);
					afpCearImage.setImageDrawable(getResources().getDrawable(
							R.drawable.personal_afp));

					certificateIconsLayout.addView(afpCearImage);

					break;
				case "CFP":
					ImageView cfpCearImage = new ImageView(this);
					cfpCearImage.setImageDrawable(getResources().getDrawable(
							R.drawable.personal_cfp));

					certificateIconsLayout.addView(cfpCearImage);

					break;
				case "CTP":
					ImageView ctpCearImage = new ImageView(this);
					ctpCearImage.setImageDrawable(getResources().getDrawable(
							R.drawable.personal_ctp));

					certificateIconsLayout.addView(ctpCearImage);

					break;
				case "CPB":
					ImageView cpbCearImage = new ImageView(this);
					cpbCearImage.setImageDrawable(getResources().getDrawable(
							R.drawable.personal_cpb));

					certificateIconsLayout.addView(cpbCearImage);

					break;
				case "CCA":
					ImageView ccaCearImage = new ImageView(this);
					ccaCearImage.setImageDrawable(getResources().getDrawable(
							R.drawable.personal_capital));

					certificateIconsLayout.addView(ccaCearImage);

					break;

				default:
					break;
				}
			}

		}

	}

	private void initViews() {
		headImage = (ImageView) findViewById(R.id.contact_head_iv);
		nameText = (TextView) findViewById(R.id.contact_name_tv);
		typeText = (TextView) findViewById(R.id.contact_type_tv);
		lastLoadingTimeText = (TextView) findViewById(R.id.contact_last_loading_time_tv);
		completeOrderNumText = (TextView) findViewById(R.id.contact_complete_order_num_tv);
		successOrderNumText = (TextView) findViewById(R.id.contact_success_order_num_tv);
		titleLayout = (RelativeLayout) findViewById(R.id.contact_detail_title_rl);
		titleMenuButton = (ImageButton) titleLayout
				.findViewById(R.id.titleLayoutMenuBtn);
		titleTextView = (TextView) titleLayout
				.findViewById(R.id.titleLayoutTitleTxt);
		titleRightText = (TextView) titleLayout
				.findViewById(R.id.titleLayoutRightTxt);
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		titleMenuButton.setImageResource(R.drawable.back);
		titleMenuButton.setOnClickListener(this);
		
		titleRightText.setVisibility(View.VISIBLE);
		Drawable drawable= getResources().getDrawable(R.drawable.conversatioin_contact_detail_open__icon);
		//这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Placing the drawable on the left of the title's right-hand text shows it as that text's
        // icon.
        titleRightText.setCompoundDrawables(drawable, null, null,null);
		// Taps on the right-hand title text go to ContactDetailChatClickListener rather than to
		// onClick.
		titleRightText.setOnClickListener(new ContactDetailChatClickListener(
				this));

		companyLayout = (RelativeLayout) findViewById(R.id.company_rl);
		companyText = (TextView) findViewById(R.id.company_tv);
		orgTypeLayout = (RelativeLayout) findViewById(R.id.orgType_rl);
		orgTypeText = (TextView) findViewById(R.id.contact_orgType_tv);
		areaLayout = (RelativeLayout) findViewById(R.id.area_rl);
		areaText = (TextView) findViewById(R.id.contact_area_tv);
		workAreaLayout = (RelativeLayout) findViewById(R.id.work_area_rl);
		workAreaText = (TextView) findViewById(R.id.contact_work_area_tv);
		workPhoneLayout = (RelativeLayout) findViewById(R.id.work_phone_rl);
		workPhoneText = (TextView) findViewById(R.id.contact_work_phone_tv);
		workTimeLayout = (RelativeLayout) findViewById(R.id.work_time_rl);
		workTimeText = (TextView) findViewById(R.id.contact_work_time_tv);
		certificateLayout = (RelativeLayout) findViewById(R.id.certificate_rl);
		certificateIconsLayout = (LinearLayout) findViewById(R.id.contact_certificate_ll);
		moreIntroduceLayout = (RelativeLayout) findViewById(R.id.more_introduce_rl);
		moreIntroduceText = (TextView) findViewById(R.id.contact_mroe_introduce_tv);

		certificateWorkLayout = (LinearLayout) findViewById(R.id.certificate_work_ll);
		employeeCardImage = (ImageView) findViewById(R.id.certificate_employee_card_iv);
		businessLicenseImage = (ImageView) findViewById(R.id.certificate_business_license_iv);

		openInfoLayout = (LinearLayout) findViewById(R.id.open_my_information_ll);
		openInfoImage = (ImageView) findViewById(R.id.open_my_information_iv);
		openInfoText = (TextView) findViewById(R.id.open_my_information_tv);

		vipButton = (RadioButton) findViewById(R.id.add_vip_bt);
		normalButton = (RadioButton) findViewById(R.id.add_normal_bt);
		blackButton = (RadioButton) findViewById(R.id.add_black_bt);

		vipButton = (RadioButton) findViewById(R.id.add_vip_bt);
		normalButton = (RadioButton) findViewById(R.id.add_normal_bt);
		blackButton = (RadioButton) findViewById(R.id.add_black_bt);
		// The open-info row and the three status buttons all route to onClick, which tells them
		// apart by view id.
		openInfoLayout.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		normalButton.setOnClickListener(this);
		blackButton.setOnClickListener(this);
	}

	// 更新用户的属性
	private void updateContactStatus(int contactStatus) {
		// Does nothing before the detail has loaded, because the contact's id comes from
		// contactDetail. The reply is matched in onResponseSucceed by the
		// RequestContactStatusModel type.
		if (contactDetail != null) {
			RequestContactStatusModel request = new RequestContactStatusModel(
					MainApplication.getUserInfo().getUserInfoId(),
					contactDetail.getUserInfoId(), contactStatus);
			CallbackParams params = CallbackParams.create(MsgModel.class, null,
					null);
			sendRequest(
					CachedRequest
							.create(getString(R.string.Url_Server)
									+ getString(R.string.Url_Conversation_ContactDetailVipOrBlackOrCommon),
									request), params);
		}

	}

	/**
	 * 用于绑定界面信息，按照用户类型展示不同的信息 company, orgType,
	 * workArea,workPhone,workTime, certificate, moreInfo 默认gone，
	 * 再根据用户类型和是否匿名显示对应信息
	 * */
	private void bindContactDetail() {
		// 默认全部布局Gone
		companyLayout.setVisibility(View.GONE);
		orgTypeLayout.setVisibility(View.GONE);
		workAreaLayout.setVisibility(View.GONE);
		workTimeLayout.setVisibility(View.GONE);
		workPhoneLayout.setVisibility(View.GONE);
		certificateWorkLayout.setVisibility(View.GONE);
		certificateLayout.setVisibility(View.GONE);
		moreIntroduceLayout.setVisibility(View.GONE);

		// 添加默认头像
		ImageLoader.getInstance().displayImage("",
				headImage, ImManager.displayOptions);
		// The nickname passed by the caller is the default name; the branches below replace it
		// with getName() only for the identity and anonymity cases they match.
		nameText.setText(getIntent().getExtras().getString("toUserNickName"));
		typeText.setText(contactDetail.getUserTypeName());
		lastLoadingTimeText.setText(contactDetail.getLastLoadingTime());
		completeOrderNumText.setText(contactDetail.getCompleteOrderNum());
		successOrderNumText.setText(contactDetail
				.getActuallySuccessOrderNum());

		// Three cases. identityIds[1] with isAnonymous 1 shows photo, name, company and
		// introduction. identityIds[0] shows every section, including certificates and work
		// images, whatever the anonymity flag. identityIds[2] with isAnonymous 1 shows photo, name
		// and introduction. Any other combination keeps the default avatar and the caller's
		// nickname.
		if (contactDetail.getContactType() == IdentityConstants.identityIds[1]
				&& contactDetail.getIsAnonymous() == 1) {
			ImageLoader.getInstance().displayImage(
					contactDetail.getPhotoUrl(), headImage,
					ImManager.displayOptions);
			nameText.setText(contactDetail.getName());
			companyLayout.setVisibility(View.VISIBLE);
			companyText.setText(contactDetail.getCompanyName());

			moreIntroduceLayout.setVisibility(View.VISIBLE);
			moreIntroduceText.setText(contactDetail.getMroeIntroduce());

		} else if (contactDetail.getContactType() == IdentityConstants.identityIds[0]) {
			ImageLoader.getInstance().displayImage(
					contactDetail.getPhotoUrl(), headImage,
					ImManager.displayOptions);
			nameText.setText(contactDetail.getName());
			// 入驻机构展示
			orgTypeLayout.setVisibility(View.VISIBLE);
			orgTypeText.setText(contactDetail.getOrgType());

			workAreaLayout.setVisibility(View.VISIBLE);
			workAreaText.setText(contactDetail.getWorkArea());

			workPhoneLayout.setVisibility(View.VISIBLE);
			workPhoneText.setText(contactDetail.getWorkPhone());

			workTimeLayout.setVisibility(View.VISIBLE);
			workTimeText.setText(contactDetail.getWorkTime());

			certificateLayout.setVisibility(View.VISIBLE);
			// Clearing the icons before adding them stops a second bind, such as a later response,
			// from doubling the certificate row.
			certificateIconsLayout = (LinearLayout) findViewById(R.id.contact_certificate_ll);
			certificateIconsLayout.removeAllViews();
			addCertificateIcons(contactDetail.getCertificateUrl());

			moreIntroduceLayout.setVisibility(View.VISIBLE);
			moreIntroduceText.setText(contactDetail.getMroeIntroduce());

			certificateWorkLayout.setVisibility(View.VISIBLE);
			// 展示认证信息
			ImageLoader.getInstance().displayImage(
					contactDetail.getEmployeeCardUrl(),
					employeeCardImage, ImManager.displayOptions);
			ImageLoader.getInstance().displayImage(
					contactDetail.getBusinessLicenseUrl(),
					businessLicenseImage, ImManager.displayOptions);
		} else if (contactDetail.getContactType() == IdentityConstants.identityIds[2]
				&& contactDetail.getIsAnonymous() == 1) {
			ImageLoader.getInstance().displayImage(
					contactDetail.getPhotoUrl(), headImage,
					ImManager.displayOptions);
			nameText.setText(contactDetail.getName());
			moreIntroduceLayout.setVisibility(View.VISIBLE);
			moreIntroduceText.setText(contactDetail.getMroeIntroduce());
		}
		// Area text is filled in every case, but areaLayout's visibility is not changed here, so
		// it keeps whatever the layout gives it.
		areaText.setText(contactDetail.getArea());

		if (MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[0]) {
			// 当前用户身份为700101时不显示公开资料选项
			openInfoLayout.setVisibility(View.GONE);
		} else {
			// isOpen 0 shows the unchecked box; any other value shows the checked box.
			if (contactDetail.getIsOpen() == 0) {
				openInfoImage
						.setBackgroundResource(R.drawable.orderconfirm_checkbox_unchecked);
			} else {
				openInfoImage
						.setBackgroundResource(R.drawable.orderconfirm_checkbox_checked);
			}
		}

		// Contacts of type identityIds[0] get the "f" button labels; every other type gets the "c"
		// labels.
		if (contactDetail.getContactType() != IdentityConstants.identityIds[0]) {
			vipButton.setText(getResources().getString(
					R.string.contact_detail_c_add_vip));
			normalButton.setText(getResources().getString(
					R.string.contact_detail_c_add_normal));
			blackButton.setText(getResources().getString(
					R.string.contact_detail_c_add_shield));
		} else {
			vipButton.setText(getResources().getString(
					R.string.contact_detail_f_add_vip));
			normalButton.setText(getResources().getString(
					R.string.contact_detail_f_add_normal));
			blackButton.setText(getResources().getString(
					R.string.contact_detail_f_add_shield));
		}

		// These codes match the ones onClick sends (1 black, 2 vip, 3 normal). Any other status
		// leaves the radio buttons as they already are.
		if (contactDetail.getUserStatus() == 1) {// 黑名单用户
			vipButton.setChecked(false);
			normalButton.setChecked(false);
			blackButton.setChecked(true);
		} else if (contactDetail.getUserStatus() == 2) {
			vipButton.setChecked(true);
			normalButton.setChecked(false);
			blackButton.setChecked(false);
		} else if (contactDetail.getUserStatus() == 3) {
			vipButton.setChecked(false);
			normalButton.setChecked(true);
			blackButton.setChecked(false);
		}
	}

	//更新公开个人信息
	private void updateOpenInfo(int isOpen) {
		// Reads contactDetail without a null check; its only caller, onClick, checks it first.
		RequestContactDetailOpenModel request = new RequestContactDetailOpenModel(MainApplication
				.getUserInfo().getUserInfoId(),contactDetail.getUserInfoId(),isOpen);
		CallbackParams params = CallbackParams.create(MsgModel.class,
				null, null);
		sendRequest(
				CachedRequest.create(getString(R.string.Url_Server)
						+ getString(R.string.Url_Conversation_ContactDetailOpenUserInfo), request),
				params);
	}
	
	@Override
	protected void finishRightNow() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open_my_information_ll:
			if (contactDetail != null) {
				// The checkbox and local flag change at once, without waiting for the server. The
				// local flag uses 1/0, but the server is sent 1 to open and 2 to close.
				if (contactDetail.getIsOpen() == 0) {
					openInfoImage
							.setBackgroundResource(R.drawable.orderconfirm_checkbox_checked);
					contactDetail.setIsOpen(1);
					updateOpenInfo(1);
				} else {
					openInfoImage
							.setBackgroundResource(R.drawable.orderconfirm_checkbox_unchecked);
					contactDetail.setIsOpen(0);
					updateOpenInfo(2);
				}

			}
			break;
		case R.id.add_vip_bt:// vip用户:2
			// Each button posts its code, and the checked state shown comes from the RadioButton
			// itself until a new detail response rebinds it.
			updateContactStatus(2);
			break;
		case R.id.add_normal_bt:// normal用户:3
			updateContactStatus(3);
			break;
		case R.id.add_black_bt:// 黑名单用户：1
			updateContactStatus(1);
			break;
		case R.id.titleLayoutMenuBtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_contact_detail_customer_layout);
		initViews();
		if (getIntent() != null) {
			// Bundle.getInt returns 0 when the "taUserInfoId" key is absent, so the request would
			// then ask for user 0.
			loadContactDetail(getIntent().getExtras()
					.getInt("taUserInfoId"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponseSucceed(RequestModel request,
			ResponseModel responseObj, boolean isFromCache) {
		super.onResponseSucceed(request, responseObj, isFromCache);
		// Replies are told apart by request class. Each detail reply, whether or not it came from
		// the cache, replaces contactDetail and rebinds the whole screen.
		if (request instanceof RequestContactDetailModel) {
			contactDetail = (ContactDetail) responseObj;
			bindContactDetail();
		} else if (request instanceof RequestContactStatusModel) {
			// Only the exact message "请求成功" sends the refresh broadcast; other status replies, and
			// all open-info replies, cause no further action here.
			if (TextUtils.equals(((MsgModel) responseObj).getMsg(), "请求成功")) {
				Intent intent = new Intent();
				intent.setAction("contact_list_attribute_refresh");
				sendBroadcast(intent);
			} 
		}
	}

}
