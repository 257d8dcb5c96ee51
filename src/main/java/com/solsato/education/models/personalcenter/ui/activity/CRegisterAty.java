/*
 * Registration screen that collects phone number, verification code, region, real name and, for
 * one user type, a company name. A submit click checks the network, then submitRegister validates
 * the fields in a fixed order and sends one RegisterReqModel through startRequest. The reply comes
 * back through onResponseSucceed or onResponseFailed. On success the returned and sent values are
 * written into the stored UserInfo, the IM connection is reset, a contact refresh is broadcast and
 * a RegisterSuccessDialog is shown with this activity as its PersonalCenterCallback. The userType
 * read in onCreate decides whether the company field is shown and required.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.network.request.RequestBuilder;
import com.solsato.BaseFramework.network.request.RequestConfig;
import com.solsato.BaseFramework.network.request.ResponseParserFactory;
import com.solsato.BaseFramework.libraries.common.utils.log.Logger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.UserIdentityIds;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.conversation.im.ImConnectionHolder;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.personalcenter.utils.DateFormatHelper;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.utils.PersonalCenterSessionCleaner;
import com.solsato.education.models.personalcenter.network.reqmodel.RegisterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.RegisterResModel;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityDialog;
import com.solsato.education.models.personalcenter.ui.dialog.PersonalCenterCallback;
import com.solsato.education.models.personalcenter.ui.dialog.RegisterSuccessDialog;
import com.solsato.education.models.personalcenter.ui.view.PerSonCenterLocationSelector;
import com.solsato.education.models.personalcenter.ui.view.ProvinceChangeListener;

import java.util.Date;

/***
 * 客户端普通用户注册activty总类
 * 
 */
public class CRegisterAty extends BaseActivity implements View.OnClickListener, PersonalCenterCallback,
        ProvinceChangeListener {
    private EditText phoneEdit; // 获取用户输入手机号

    private EditText verificationEdit; // 验证码

    private PerSonCenterLocationSelector locationSelector; // 地址选择器

    public EditText regionInput; // 选择地区

    private EditText realNameEdit; // 姓名

    private EditText companyEdit; // 单位名称

    private TextView submitView; // 点击注册

    private CheckBox agreeCheckBox;

    private ImageView backView; // 点击返回上一层

    /**
     * Read once in onCreate from the launching intent. Only the value 1 shows and requires the
     * company field and switches the identity sent; any other value skips both.
     */
    private int userType; // 用户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("CRegisterAty", "onCreate");
        setContentView(R.layout.personfragment_register);
        setLoadingEnabled(true);
        phoneEdit = (EditText) findViewById(R.id.et_register_tel);
        // Caps the phone at 11 characters while typing. The format is still checked separately by
        // isMobilePhone at submit time.
        phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        verificationEdit = (EditText) findViewById(R.id.et_register_verification);
        // Caps the verification code at 4 characters. Submit only checks that it is non-empty.
        verificationEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

        locationSelector = (PerSonCenterLocationSelector) findViewById(R.id.locationselector);
        // Hands this activity, which implements ProvinceChangeListener, to the selector.
        locationSelector.setmUpdateLocalhost(this);
        locationSelector.setOnClickListener(this);

        regionInput = (EditText) findViewById(R.id.et_register_shengshi);

        realNameEdit = (EditText) findViewById(R.id.et_register_name);
        // Name and company (below) are length-limited here; their content rules are enforced in
        // submitRegister.
        realNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });

        companyEdit = (EditText) findViewById(R.id.et_register_company);
        companyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        // getExtras() returns null when the intent carries no extras, so launchers must always
        // pass a bundle. getInt yields 0 if the key is missing, which behaves as a non-company
        // user.
        userType = getIntent().getExtras().getInt(getResources().getString(R.string.data));

        if (userType == 1) {
            companyEdit.setVisibility(View.VISIBLE);
        }

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);

        TextView tvIGree = (TextView) findViewById(R.id.tv_i_gree_info);
        tvIGree.setOnClickListener(this);
        // Wraps the agreement label in <u> so it renders underlined, marking it as the link
        // handled in onClick.
        tvIGree.setText(Html.fromHtml("<u>"
                + getResources().getString(R.string.PersonCenter_Register_user_agreement) + "</u>"));
        backView = (ImageView) findViewById(R.id.personcenter_back);
        backView.setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.tv_sumbit);
        submitView.setOnClickListener(this);
    }

    // 返回上级页面
    @Override
    protected void onBackAction() {
        // Closes the keyboard before finishing so it does not linger over the previous screen.
        PersonCenterUtils.closeSoftInput((Context) this);
        finish();
    }

    /**
     * Checks run in this order: agreement box, phone empty, phone format, code empty, name empty,
     * name validity, then company for userType 1. The first failure shows its toast and stops, so
     * no request is sent.
     */
    private void submitRegister() {
        if (!agreeCheckBox.isChecked()) {
            showToast(R.string.PersonCenter_Register_user_agreement_cb);
        } else {
            String tel = String.valueOf(phoneEdit.getText());
            if (TextUtils.isEmpty(tel)) {
                showToast(R.string.PersonCenter_Register_tel_nonull);
            } else {
                if (!PersonCenterUtils.isMobilePhone(tel)) {
                    showToast(R.string.PersonCenter_Register_tel_format);
                } else {
                    String verification = String.valueOf(verificationEdit.getText());
                    if (TextUtils.isEmpty(verification)) {
                        showToast(R.string.PersonCenter_Register_verification);
                    } else {
                        // The model is filled before the name is checked. If a later check fails,
                        // this object is simply dropped.
                        RegisterReqModel reqBean = new RegisterReqModel();
                        reqBean.setMobilePhone(tel);
                        reqBean.setVcode(verification);
                        reqBean.setMobileImei(DeviceInfoUtils.getImei((Context) this));
                        reqBean.setMobileMac(DeviceInfoUtils.getMacAddress(this));
                        // Default identity for ordinary users. It is overwritten with index 1 only
                        // when a company user passes the company check.
                        reqBean.setUserIdentityId(UserIdentityIds.identityIds[2]);
                        reqBean.setRegisterType(201301);
                        // Taken from the selector as is; submit does not check that a region was
                        // actually chosen.
                        reqBean.setLocationCode(locationSelector.getLocationCode());

                        String realName = String.valueOf(realNameEdit.getText());
                        if (TextUtils.isEmpty(realName)) {
                            showToast(R.string.PersonCenter_Register_realName);

                        } else {
                            if (PersonCenterUtils.isValidName(realName)) {

                                reqBean.setRealName(realName);
                                if (userType == 1) {
                                    String company = String.valueOf(companyEdit.getText());
                                    if (TextUtils.isEmpty(company)) {
                                        showToast(R.string.PersonCenter_Register_commpany);
                                        return;
                                    } else {
                                        if (PersonCenterUtils.isValidCompanyName(company)) {
                                            reqBean.setCompanyTitle(company);
                                            reqBean.setUserIdentityId(UserIdentityIds.identityIds[1]);
                                        } else {
                                            // Invalid company names that contain a space get a
                                            // more specific message than other invalid names.
                                            if (company.contains(" ")) {
                                                showToast(R.string.PersionCenterCompanyNameSPace);
                                                return;
                                            } else {
                                                showToast(R.string.PersionCenterCompanyName);
                                                return;
                                            }
                                        }
                                    }
                                }
                                String urlStr = getString(R.string.Url_Server)
                                        + getString(R.string.PersonCenter_Register);
                                // These settings are applied immediately before startRequest so
                                // that they take effect for this request.
                                setDialogCancelable(false);
                                setLoadingEnabled(false);
                                RequestConfig config = new RequestConfig();
                                config.setRequestParams(new int[] { -1, 20000 });

                                // The parser turns the reply into a RegisterResModel, which
                                // onResponseSucceed later casts back.
                                startRequest(
                                        RequestBuilder.build(urlStr, reqBean, config),
                                        ResponseParserFactory.create(RegisterResModel.class, null, null));
                            } else {
                                // The same space check as for the company field, here choosing
                                // between the two invalid-name messages.
                                if (realName.contains(" ")) {
                                    showToast(R.string.PersionCenterCallToastSPace);
                                } else {
                                    showToast(R.string.PersionCenterCallToast);
                                }
                            }
                        }

                    }

                }
            }
        }

    }

    /**
     * Resolves the resource id to text first, so callers pass string ids rather than literal text.
     */
    public void showToast(int resId) {
        Toast.makeText(this, getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles between two layouts. When region equals the "unchecked" string, the input wraps its
     * content, gets left padding and the prompt hint, and the selector sits to its right. Any
     * other region centres the selector and clears the hint. region must not be null, since equals
     * is called on it.
     */
    @Override
    public void setRegionLayout(String region) {
        if (region.equals(getString(R.string.PersionCenterUnchecked))) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            regionInput.setLayoutParams(lp);
            regionInput
                    .setPadding(
                            (int) getResources().getDimension(
                                    R.dimen.persioncenterfragment_ll_login_sigh_up_login_hight), 0,
                            0, 0);
            regionInput.setHint(getString(R.string.PersonCenter_Register_Region));
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.addRule(RelativeLayout.RIGHT_OF, R.id.et_register_shengshi);
            locationSelector.setLayoutParams(params1);
        } else {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_shengshi);
            locationSelector.setLayoutParams(params1);
            regionInput.setHint(null);
        }

    }

    /**
     * Records today's date as the last loading time, built as year + 年 + month + 月 + day + 日,
     * saves it, then shows the anonymity dialog.
     */
    @Override
    public void showWelcomeDialog() {
        UserInfo info = MainApplication.getUserInfo();
        info.setLastLoadingTime(DateFormatHelper.getYear(new Date()) + "年"
                + DateFormatHelper.getMonth(new Date()) + "月" + DateFormatHelper.getDay(new Date()) + "日");
        MainApplication.saveUserInfo(info);
        AnonymityDialog al = new AnonymityDialog(this);
        al.show();
    }

    /**
     * Callback that closes this screen once the success dialog is done with it.
     */
    @Override
    public void finishRegister() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_i_gree_info:
                Intent serverIntent = new Intent(CRegisterAty.this, YongHuXieyiAty.class);
                // Opens the user agreement screen with the value 2 under the shared data key.
                serverIntent.putExtra(getString(R.string.data), 2);
                startActivity(serverIntent);
                break;
            case R.id.personcenter_back:
                // Hides the keyboard from the tapped view before closing, as onBackAction does.
                PersonCenterUtils.hideSoftInput(this, backView);

                finish();
                break;
            case R.id.tv_sumbit:
                PersonCenterUtils.hideSoftInput(this, submitView);
                // 注册
                if (!NetworkUtils.getNetworkType(this).equals("unknown")) {
                    submitRegister();
                } else {
                    showToast(R.string.PersionCenter_NetError);
                }
                break;
        }

    }

    /**
     * Only acts for registration requests; other failures get just the base handling. Content
     * equal to the data-error string is replaced with a server-busy message. Any other content is
     * shown raw, and String.valueOf shows a null content as "null".
     */
    @Override
    public void onResponseFailed(RequestModel reqModel, AccessResult accessResult) {
        super.onResponseFailed(reqModel, accessResult);
        if (reqModel instanceof RegisterReqModel) {
            if (getString(R.string.PersionCenterDataError).equals(accessResult.getContent())) {
                showToast(R.string.PersionCenterServerBusy);
            } else {
                Toast.makeText(CRegisterAty.this, String.valueOf(accessResult.getContent()), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onResponseSucceed(RequestModel reqModel, ResponseModel resModel, boolean fromCache) {
        super.onResponseSucceed(reqModel, resModel, fromCache);
        // The loading flag is reset only when a response model arrived.
        if (resModel != null) {
            setLoadingEnabled(false);
        }
        // Merges two sources into the stored UserInfo. Id, identity, real name and last loading
        // time come from the server reply. Phone, location code and company title come from the
        // request that was sent.
        if (reqModel instanceof RegisterReqModel) {
            RegisterResModel reqBean = (RegisterResModel) resModel;
            UserInfo info = MainApplication.getUserInfo();
            info.setUserInfoId(reqBean.getUserInfoId());
            info.setMobilePhone(((RegisterReqModel) reqModel).getMobilePhone());
            info.setUserIdentityId(reqBean.getUserIdentityId());
            info.setRealName(reqBean.getRealName());
            info.setLastLoadingTime(reqBean.getLastLoadingTime());
            info.setLocationCode(((RegisterReqModel) reqModel).getLocationCode());
            info.setCompanyTitle(((RegisterReqModel) reqModel).getCompanyTitle());
            // Order counters start from fixed values for every new registration.
            info.setCanOrderNum(5);
            info.setMaxOrderNum(5);
            info.setCuoheOrderNum(0);
            MainApplication.saveUserInfo(info);
            // 缓存的长连接关闭
            if (ImConnectionHolder.connection != null && ImConnectionHolder.connection.isConnected()) {
                IMManager.getInstance(getApplicationContext()).closeConnection();
            }
            // 重新配置参数
            IMManager.getInstance(getApplicationContext()).init();
            // 通知刷新通讯录
            Intent addUnreadIntent = new Intent();
            // Any receiver that should refresh the contact list must register for this exact
            // action string.
            addUnreadIntent.setAction("contact_list_refresh");
            sendBroadcast(addUnreadIntent);
            RegisterSuccessDialog rs = new RegisterSuccessDialog(this);
            // Passing this activity as the callback lets the dialog reach showWelcomeDialog and
            // finishRegister here.
            rs.setCallback(this);
            rs.show();
            // The session cleaner is cleared only after the new user info has been saved and the
            // dialog shown.
            PersonalCenterSessionCleaner.getInstance(this).clear();
        }

    }
}
