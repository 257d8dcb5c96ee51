/*
 * Registration screen that gathers phone, verification code, region, name, organization type,
 * organization name and agreement consent, then sends one register request. The organization type
 * comes from a popup selector; the organization name and its code come back from a search activity
 * into mOrganizationName and organTitleCode. submitRegister checks the fields in a fixed order and
 * sends only when all pass. On success the response and request values are saved as the current
 * user, the IM session is logged in again and the success dialog takes over. On failure a toast
 * explains.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.FadePopupWindow;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.RegisterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.RegisterResModel;
import com.solsato.education.models.personalcenter.ui.view.OrgTypeSelector;
import com.solsato.education.models.personalcenter.ui.view.PersonCenterLocationSelector;
import com.solsato.education.models.personalcenter.ui.view.SearchListener;
import com.solsato.education.models.personalcenter.util.CollectionSyncHelper;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

public class UserFRegistrationAty extends BaseNetActivity implements View.OnClickListener, SearchListener {
    @Bind(R.id.et_register_tel)
    EditText mRegisterTel;
    @Bind(R.id.et_register_verification)
    EditText mRegisterVerification;
    @Bind(R.id.et_register_shengshi)
    EditText mRegisterShengShi;
    @Bind(R.id.et_register_name)
    EditText mRegisterName;
    @Bind(R.id.et_register_organization_name)
    TextView mOrganizationName;
    @Bind(R.id.et_register_organization_type)
    TextView mOrganizationType;
    @Bind(R.id.cb_agree)
    CheckBox mUserAgreement;
    @Bind(R.id.locationselector)
    PersonCenterLocationSelector personCenterLocationSelector;
    String pendingValue;
    /**
     * Built on the first popup and reused by every later one, so its list of types is read only
     * once.
     */
    OrgTypeSelector orgTypeSelector;
    /**
     * Set only by onActivityResult. It stays null until a search returns OK, and becomes "" when
     * the result carries no code.
     */
    private String organTitleCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenterfragment_f_registration);
        ButterKnife.bind(this);
        // setFilters replaces any filters from the layout, so the filter built for length 4 is the
        // only one on this field.
        mRegisterVerification.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(4)});
        mRegisterVerification.setHint(getString(R.string.PersionCenter_verification));
        // Registers this activity so the location selector can call onSearch to change the region
        // row's layout.
        personCenterLocationSelector.setListener(this);
        mRegisterName.setHint(getString(R.string.PersonCenter_Register_Name));
        mOrganizationName.setHint(getString(R.string.PersonCenter_Register_organization_name));
        TextView userAgreeLink = (TextView) ButterKnife.findById(this, R.id.tv_i_gree_info);
        // Wrapping the text in u tags and parsing it with Html.fromHtml shows the agreement link
        // underlined.
        userAgreeLink.setText(Html.fromHtml("<u>" + getResources().getString(R.string.PersonCenter_Register_user_agreement) + "</u>"));
    }

    @Override
    @OnClick({R.id.tv_sumbit, R.id.personcenter_back_f, R.id.tv_i_gree_info, R.id.et_register_organization_name, R.id.et_register_organization_type})
    public void onClick(View view) {
        // The soft keyboard is hidden before any branch, so even the back press closes it first.
        DeviceInfoUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.personcenter_back_f:
                finish();
                break;
            case R.id.tv_i_gree_info:
                Intent intent = new Intent(this, YongHuXieyiAty.class);
                intent.putExtra(getString(R.string.data), 3);
                startActivity(intent);
                break;
            case R.id.tv_sumbit:
                // Only the network type "unknown" blocks submission. Any other value lets
                // submitRegister run its own checks.
                if (!NetworkUtils.getNetworkType(this).equals("unknown")) {
                    submitRegister();
                } else {
                    showToast(getString(R.string.PersionCenter_NetError));
                }
                break;
            case R.id.et_register_organization_type:
                // The decor view serves as the anchor, and the popup is centered over the whole
                // window.
                showOrgTypePopup(getWindow().getDecorView());
                break;
            case R.id.et_register_organization_name:
                openOrganSearch();
                break;
            default:
                break;
        }
    }

    private void showOrgTypePopup(View anchorView) {
        FadePopupWindow orgTypePopupWindow = new FadePopupWindow(this, null, R.attr.orderPopWindowStyle);
        View popContentView = LayoutInflater.from(this).inflate(R.layout.orderconfirmedaty_orgtypeswindow, null);
        // The close button's listener is handed this popup, since each call creates a new window.
        popContentView.findViewById(R.id.btn_close).setOnClickListener(new OrgSelectClickListener(this, orgTypePopupWindow));
        // On first use, the type list is read from the HomeFragment at index 1 of
        // MainActivity.instance. That requires the main activity to exist and its order-confirm
        // model to be loaded.
        if (orgTypeSelector == null) {
            OrderConfirmRespModel orderConfirmRespModel = ((HomeFragment) MainActivity.instance.getFragment(1)).getOrderConfirmRespModel();
            orgTypeSelector = new OrgTypeSelector(this, null, orderConfirmRespModel.getOrgTypes());
            orgTypeSelector.setText(orderConfirmRespModel.getOrgTypes());
        }
        ScrollView selectorContainer = (ScrollView) popContentView.findViewById(R.id.selector_container);
        // The same selector instance is placed in each new popup's container, and that container
        // is passed to the dismiss listener.
        selectorContainer.addView(orgTypeSelector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        orgTypePopupWindow.setContentView(popContentView);
        orgTypePopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.orderconfirmedaty_orgtypeswindow_height));
        orgTypePopupWindow.setFadeOnDismiss(true);
        orgTypePopupWindow.setTouchBlocked(true);
        orgTypePopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        orgTypePopupWindow.setOnDismissListener(new OrgTypeDismissListener(this, selectorContainer));
    }

    private void openOrganSearch() {
        DeviceInfoUtils.hideSoftInput(this);
        // A type must be chosen first because the search activity needs the type code kept in the
        // type view's tag.
        if (TextUtils.isEmpty(mOrganizationType.getText())) {
            showToast(getString(R.string.PersonCenter_Register_organization_type_toast));
        } else {
            Intent intent2 = new Intent(this, BankAndAddressSearchAty.class);
            intent2.putExtra("type_key", "type_bank");
            intent2.putExtra("type_code", (String) mOrganizationType.getTag());
            // Request code 1 is the only one started here, and onActivityResult checks only the
            // result code.
            startActivityForResult(intent2, 1);
        }
    }

    private void showToast(String msg) {
        CrashLogger.showToast(this, msg, false);
    }

    /**
     * Validates fields in order and stops at the first failure with a toast, copying each accepted
     * value into the request before checking the next. Example: with the agreement box unchecked,
     * only the agreement toast appears and no field is read. With a valid phone but a code that
     * isValidPinCode rejects, the phone is already set on the model, but nothing is sent.
     */
    private void submitRegister() {
        RegisterReqModel reqModel = new RegisterReqModel();
        if (!mUserAgreement.isChecked()) {
            showToast(getString(R.string.PersonCenter_Register_user_agreement_cb));
        } else {
            // Device identifiers, the first identity id and the fixed register type 201301 are set
            // before any field is checked.
            reqModel.setMobileImei(DeviceInfoUtils.getImei(this));
            reqModel.setMobileMac(DeviceInfoUtils.getMac(this));
            reqModel.setUserIdentityId(IdentityConstants.identityIds[0]);// 用户身份id
            reqModel.setRegisterType(201301);
            String mobilePhone = String.valueOf(mRegisterTel.getText());
            if (!PersonalCenterUtils.isValidPhoneNumber(mobilePhone)) {
                showToast(getString(R.string.PersonCenter_Register_Mobile_Error) + getString(R.string.PersonCenter_Mobile_Limit));
            } else {
                reqModel.setMobilePhone(mobilePhone);
                String vCode = String.valueOf(mRegisterVerification.getText());
                if (!PersonalCenterUtils.isValidPinCode(vCode)) {
                    showToast(getString(R.string.PersonCenter_Register_VCode_Error) + getString(R.string.PersonCenter_VCode_Limit));
                } else {
                    reqModel.setVcode(vCode);
                    // The region code is taken from the selector as it is, with no check.
                    reqModel.setLocationCode(personCenterLocationSelector.getLocationCode());
                    String userName = String.valueOf(mRegisterName.getText());
                    if (!PersonalCenterUtils.isValidNameLength2To16(userName)) {
                        showToast(getString(R.string.PersonCenter_Register_UserName_Error) + getString(R.string.PersonCenter_UserName_Limit));
                    } else {
                        reqModel.setRealName(userName);
                        if (TextUtils.isEmpty(String.valueOf(mOrganizationType.getText()))) {
                            showToast(getString(R.string.PersonCenter_Register_organization_type_toast));
                        } else {
                            // String.valueOf turns a null tag into the text "null". The type text
                            // was just checked to be non-empty.
                            String organCode = String.valueOf(mOrganizationType.getTag());
                            reqModel.setOrganCode(organCode);
                            String organTitle = String.valueOf(mOrganizationName.getText());
                            if (!PersonalCenterUtils.isValidChineseName(organTitle)) {
                                showToast(getString(R.string.PersonCenter_Register_OrganName_Error) + getString(R.string.PersonCenter_OrganName_Limit));
                            } else {
                                reqModel.setOrganTitle(organTitle);
                                // Sent as null if no search has returned, or as "" if the search
                                // returned no code.
                                reqModel.setOrganTitleCode(organTitleCode);
                                // Progress and the base class's error toasts are turned off, so
                                // onResponseFailed's own toasts are the only error messages shown.
                                setShowProgress(false);// 取消进度条
                                setShowErrorToast(false);
                                AccessMode accessMode = new AccessMode();
                                accessMode.setTimeoutValues(new int[]{-1, 20000});
                                // The URL is the server base string followed by the register path.
                                // The response is parsed as RegisterResModel.
                                sendRequest(CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.PersonCenter_Register), reqModel, accessMode), CallbackParams.create(RegisterResModel.class, null, null));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponseSucceed(RequestModel request, ResponseModel response, boolean netIsValid) {
        super.onResponseSucceed(request, response, netIsValid);
        if (request instanceof RegisterReqModel) {
            RegisterReqModel reqModel = (RegisterReqModel) request;
            RegisterResModel resModel = (RegisterResModel) response;
            // User id, identity id and real name come from the response. Phone, region and
            // organization fields come from the request that was sent.
            UserInfo userInfo = MainApplication.getUserInfo();
            userInfo.setUserInfoId(resModel.getUserInfoId());
            userInfo.setUserIdentityId(resModel.getUserIdentityId());
            userInfo.setMobilePhone(((RegisterReqModel) request).getMobilePhone());
            userInfo.setLocationCode(reqModel.getLocationCode());
            userInfo.setRealName(resModel.getRealName());
            userInfo.setOrganCode(reqModel.getOrganCode());
            userInfo.setOrganTitle(reqModel.getOrganTitle());
            userInfo.setOrganTitleCode(reqModel.getOrganTitleCode());
            // A new account starts with 5 available orders out of a maximum of 5 and a count of 0.
            userInfo.setCanOrderNum(5);
            userInfo.setMaxOrderNum(5);
            userInfo.setCuoheOrderNum(0);
            MainApplication.saveUserInfo(userInfo);
            // Any live connection is closed before the IM login, so the session is set up again after
            // the user change.
            if (ImClient.instance != null && ImClient.instance.isConnected()) {
                ImManager.getInstance(getApplicationContext()).sendQuit();
            }
            // Login is sent on every success, whether or not a quit was sent first.
            ImManager.getInstance(getApplicationContext()).sendConversationLogin();
            sendBroadcast(new Intent("contact_list_refresh"));
            CollectionSyncHelper.create(this).loadLocalCollections();
            // The dialog's buttons finish this activity, so nothing here needs to run after the
            // user chooses.
            showSuccessDialog();
            // Requires MainActivity.instance to be set, as the type popup does.
            MainActivity.instance.restoreSidebarWidth();
        }
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult accessResult) {
        super.onResponseFailed(requestModel, accessResult);
        if (requestModel instanceof RegisterReqModel) {
            if (getString(R.string.PersionCenterDataError).equals(accessResult.getContent())) {// 数据格式/类型错误，属于异常
                showToast(getString(R.string.PersionCenterServerBusy));
            } else {
                showToast(String.valueOf(accessResult.getContent()));
            }
        }
    }

    /**
     * Created on the first success and reused if success is reported again while this activity is
     * alive.
     */
    private UserFRegistrationAty$SuccessDialog successDialog;

    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new UserFRegistrationAty$SuccessDialog(this);
        }
        successDialog.show();
    }


    @Override
    protected void finishRightNow() {
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onSearch(String msg) {
        if (msg.equals(getString(R.string.PersionCenterUnchecked))) {
            RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.mRegisterShengShi.setLayoutParams(paramss);
            this.mRegisterShengShi.setPadding((int) getResources().getDimension(R.dimen.persioncenterfragment_ll_login_paddingLeft), 0, 0, 0);
            this.mRegisterShengShi.setHint("\t地区");
            Drawable drawable = getResources().getDrawable(R.drawable.persioncenter_8);
            // setCompoundDrawables draws a drawable within its own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRegisterShengShi.setCompoundDrawables(drawable, null, null, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.et_register_shengshi);
            this.personCenterLocationSelector.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // For CENTER_IN_PARENT, any non-zero second argument turns the rule on, so the id here
            // only acts as a true value.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_shengshi);
            this.personCenterLocationSelector.setLayoutParams(params);
            this.mRegisterShengShi.setHint(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String organName = data.getStringExtra("org_name");
            organTitleCode = data.getStringExtra("org_code");
            if (TextUtils.isEmpty(organTitleCode)) {
                organTitleCode = "";
            }
            mOrganizationName.setText(organName);
        }
    }
}
