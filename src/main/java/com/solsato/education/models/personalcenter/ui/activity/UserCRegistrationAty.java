/*
 * Registers a new user. The form collects a phone number, a verification code, a region from the
 * location selector, a name and, for type 1, a company name. Tapping submit checks the network and
 * the agreement box, then submitRegister validates the fields in order. It stops at the first
 * invalid one with a toast, and otherwise sends a RegisterReqModel with a timeout. On success the
 * stored UserInfo is filled from both the request and the response and saved, the IM session is
 * restarted and a success dialog is shown. On failure the server's message is shown. onSearch,
 * called by the location selector, repositions the selector and the hint in the region row.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.personalcenter.network.reqmodel.RegisterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.RegisterResModel;
import com.solsato.education.models.personalcenter.ui.view.PersonCenterLocationSelector;
import com.solsato.education.models.personalcenter.ui.view.SearchListener;
import com.solsato.education.models.personalcenter.util.CollectionSyncHelper;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

/**
 * 个人中心--C用户注册
 */
public class UserCRegistrationAty extends BaseNetActivity implements SearchListener {

    @Bind(R.id.et_register_tel)
    EditText mRegisterTel;
    @Bind(R.id.et_register_verification)
    EditText mRegisterVerification;
    @Bind(R.id.et_register_shengshi)
    EditText mRegisterShengShi;
    /**
     * This activity is the selector's listener, so region changes arrive in onSearch.
     * submitRegister reads the location code from it.
     */
    @Bind(R.id.locationselector)
    PersonCenterLocationSelector personCenterLocationSelector;
    @Bind(R.id.et_register_name)
    EditText mRegisterName;
    @Bind(R.id.et_register_company)
    EditText mRegisterCompany;
    @Bind(R.id.cb_agree)
    CheckBox mUserAgreement;

    /**
     * Index into IdentityConstants.identityIds. The value 1 is the type that shows and
     * requires the company name. It is read from the intent's int extra, so the caller must pass
     * extras, because getExtras() returns null when there are none. A missing key reads as 0.
     */
    private int identityType;//注册用户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenterfragment_c_registration);
        ButterKnife.bind(this);
        // The field accepts at most 4 characters, and submitRegister still checks the value with
        // isValidPinCode.
        mRegisterVerification.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(4)});
        mRegisterVerification.setHint(getString(R.string.PersionCenter_verification));
        personCenterLocationSelector.setListener(this);
        mRegisterName.setHint(getString(R.string.PersonCenter_Register_Name));
        identityType = getIntent().getExtras().getInt(getString(R.string.data));
        // The company field is shown only for type 1, which matches the company check in
        // submitRegister. For other types its text is never read.
        if (identityType == 1) {
            mRegisterCompany.setHint(getString(R.string.PersonCenter_Register_CompanyName));
            mRegisterCompany.setVisibility(View.VISIBLE);
        }
        TextView tvuserAgreement = ButterKnife.findById(this, R.id.tv_i_gree_info);
        // Wrapping the text in <u> tags and rendering it with Html.fromHtml makes it appear
        // underlined.
        String conName = "<u>" + getString(R.string.PersonCenter_Register_user_agreement) + "</u>";
        tvuserAgreement.setText(Html.fromHtml(conName));

    }

    @OnClick({R.id.personcenter_back, R.id.tv_i_gree_info, R.id.tv_sumbit})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.personcenter_back:
                DeviceInfoUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_i_gree_info:
                intent = new Intent(this, YongHuXieyiAty.class);
                // Passes 2 under the same data key that onCreate reads its own type from.
                intent.putExtra(getString(R.string.data), 2);
                startActivity(intent);
                break;
            case R.id.tv_sumbit:
                DeviceInfoUtils.hideSoftInput(this);
                // A network type of "unknown" counts as no connection. This check comes first, so
                // with no network the agreement message is not shown.
                if (NetworkUtils.getNetworkType(this).equals("unknown")) {
                    showToast(getString(R.string.PersionCenter_NetError));
                } else if (!mUserAgreement.isChecked()) {
                    showToast(getString(R.string.PersonCenter_Register_user_agreement_cb));
                } else {
                    submitRegister();
                }
                break;
        }

    }

    @Override
    protected void finishRightNow() {
        // Hides the keyboard before finishing, the same as the back button.
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onSearch(String s) {
        // When the selector reports the unchecked string, the region field gets wrap-content
        // width, left padding and the region hint, and the selector sits to its right. Any other
        // value centers the selector in the row and clears the hint.
        if (s.equals(getString(R.string.PersionCenterUnchecked))) {
            RelativeLayout.LayoutParams minusLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRegisterShengShi.setLayoutParams(minusLayoutParams);
            mRegisterShengShi.setPadding((int) getResources().getDimension(R.dimen.persioncenterfragment_ll_login_sigh_up_login_hight), 0, 0, 0);
            mRegisterShengShi.setHint(getString(R.string.PersonCenter_Register_Region));

            RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramss.addRule(RelativeLayout.RIGHT_OF, R.id.et_register_shengshi);
            personCenterLocationSelector.setLayoutParams(paramss);
        } else {
            //设置形参的位置
            RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramss.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_shengshi);
            personCenterLocationSelector.setLayoutParams(paramss);
            mRegisterShengShi.setHint(null);
        }
    }

    /**
     * c用户注册
     */
    private void submitRegister() {
        RegisterReqModel registerReqMode = new RegisterReqModel();
        registerReqMode.setMobileImei(DeviceInfoUtils.getImei(this));
        registerReqMode.setMobileMac(DeviceInfoUtils.getMac(this));
        // identityType must be a valid index into identityIds, or this throws.
        registerReqMode.setUserIdentityId(IdentityConstants.identityIds[identityType]);
        registerReqMode.setRegisterType(201301);

        // Validation runs in the order phone, code, name, company. The first failure shows its
        // error text plus its limit text and returns without sending. For example, a bad phone and
        // a bad code show only the phone message.
        String mobile = String.valueOf(mRegisterTel.getText());
        if (!PersonalCenterUtils.isValidPhoneNumber(mobile)) {
            showToast(getString(R.string.PersonCenter_Register_Mobile_Error) + getString(R.string.PersonCenter_Mobile_Limit));
            return;
        }
        registerReqMode.setMobilePhone(mobile);

        String code = String.valueOf(mRegisterVerification.getText());
        if (!PersonalCenterUtils.isValidPinCode(code)) {
            showToast(getString(R.string.PersonCenter_Register_VCode_Error) +
                    getString(R.string.PersonCenter_VCode_Limit));
            return;
        }
        registerReqMode.setVcode(code);

        // The location is not validated, so whatever getLocationCode returns is sent.
        registerReqMode.setLocationCode(personCenterLocationSelector.getLocationCode());
        String userName = String.valueOf(mRegisterName.getText());
        if (!PersonalCenterUtils.isValidNameLength2To16(userName)) {
            showToast(getString(R.string.PersonCenter_Register_UserName_Error) +
                    getString(R.string.PersonCenter_UserName_Limit));
            return;
        }
        registerReqMode.setRealName(userName);

        //公司
        if (identityType == 1) {
            String company = String.valueOf(mRegisterCompany.getText());
            if (!PersonalCenterUtils.isValidEnglishChineseName(company)) {
                showToast(getString(R.string.PersonCenter_Register_CompanyName_Error)
                        + getString(R.string.PersonCenter_CompanyName_Limit));
                return;
            }
            registerReqMode.setCompanyTitle(company);
        }
        //用户注册
        setShowProgress(false);
        // Failure messages for this request come from onResponseFailed below, which shows its own
        // toast.
        setShowErrorToast(false);
        AccessMode accessMode =new AccessMode();
        accessMode.setTimeoutValues(new int[]{-1,20000});//timeout为20s
        sendRequest(CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.PersonCenter_Register),registerReqMode,accessMode), CallbackParams.create(RegisterResModel.class,null,null));
    }

    public void showToast(String text) {
        CrashLogger.showToast(this, text, false);
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult accessResult) {
        super.onResponseFailed(requestModel, accessResult);
        if (requestModel instanceof RegisterReqModel) {
            // Content equal to the data-error string is replaced by the server-busy message. Any
            // other content is shown as it is.
            if (getString(R.string.PersionCenterDataError).equals(accessResult.getContent())) {
                showToast(getString(R.string.PersionCenterServerBusy));
            } else {
                showToast(String.valueOf(accessResult.getContent()));
            }

        }
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel responseModel, boolean isCache) {
        super.onResponseSucceed(requestModel, responseModel, isCache);
        if (requestModel instanceof RegisterReqModel) {
            RegisterReqModel registerReqModel = (RegisterReqModel) requestModel;
            RegisterResModel registerResModel = (RegisterResModel) responseModel;
            UserInfo userInfo = MainApplication.getUserInfo();
            // The id, identity, name and load time come from the response. The phone, location
            // code and company come from the request model that was sent. The three order counts
            // are set to 5, 5 and 0.
            userInfo.setUserInfoId(registerResModel.getUserInfoId());
            userInfo.setUserIdentityId(registerResModel.getUserIdentityId());
            userInfo.setMobilePhone(registerReqModel.getMobilePhone());
            userInfo.setLocationCode(registerReqModel.getLocationCode());
            userInfo.setRealName(registerResModel.getRealName());
            userInfo.setCompanyTitle(registerReqModel.getCompanyTitle());
            userInfo.setLastLoadingTime(registerResModel.getLastLoadingTime());
            userInfo.setCanOrderNum(5);
            userInfo.setMaxOrderNum(5);
            userInfo.setCuoheOrderNum(0);
            MainApplication.saveUserInfo(userInfo);
            // If an IM connection is already open, sendQuit goes out first, then
            // sendConversationLogin for the newly saved user.
            if (ImClient.connection != null && ImClient.connection.isConnected()) {
                ImManager.getInstance(getApplicationContext()).sendQuit();//同步联系人信息
            }
            ImManager.getInstance(getApplicationContext()).sendConversationLogin();
            // Receivers of contact_list_refresh are asked to reload the contact list, and then
            // local collections are loaded through CollectionSyncHelper.
            sendBroadcast(new Intent("contact_list_refresh"));
            CollectionSyncHelper.create(this).loadLocalCollections();
            RegisterSuccessDialog successDialog = new RegisterSuccessDialog(this);
            successDialog.show();
        }
    }
}
