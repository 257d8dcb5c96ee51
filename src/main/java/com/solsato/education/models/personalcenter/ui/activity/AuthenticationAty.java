/*
 * Collects a certificate number for standards-committee authentication and submits it. onCreate
 * binds views through ButterKnife and fills the type spinner from certificateTypeNames. The yes
 * button checks the input against the validator for the selected type, then posts a
 * PerfectInformationQuickReqModel. The network callbacks match on that request type, store the
 * number and a certificate type into the shared UserInfo through MainApplication, show a toast and
 * close the screen. The spinner position both picks the validator and is sent as the request type,
 * so its order must stay in step with this array.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.PerfectInformationQuickReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.PerfectInformationQuickRespModel;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

/**
 * 标委会认证信息界面
 */

public class AuthenticationAty extends BaseNetActivity {
    /**
     * Index order is meaningful: position 0 is ID card, 1 passport, 2 the Hong Kong/Macau permit,
     * e.g. choosing passport sends type 1 and validates with isValidGeOrENumber.
     */
    private static final String[] certificateTypeNames = {"身份证号", "护照号", "港澳通行证号"};

    @Bind(R.id.type)
    Spinner typeSpinner;
    @Bind(R.id.input)
    EditText input;

    /**
     * Reads the current user record, overwrites the number and type, and saves it back; both
     * network callbacks go through here.
     */
    private void saveCertificate(String idcode, String certificateType) {
        UserInfo userInfo = MainApplication.getUserInfo();
        userInfo.setIdcode(idcode);
        userInfo.setCertificateType(certificateType);
        MainApplication.saveUserInfo(userInfo);
    }

    /**
     * Each known position shows a toast joining the type's error string and its format-limit
     * string, then returns false on a bad number. Any position outside 0 to 2 skips every check
     * and returns true.
     */
    private boolean validateIdCode(String idcode) {
        switch (typeSpinner.getSelectedItemPosition()) {
            case 0:
                if (!PersonalCenterUtils.isValidIdCard(idcode)) {
                    Toast.makeText(this, getString(R.string.PersonCenter_Register_ID_Error) + getString(R.string.PersonCenter_ID_Limit), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 1:
                if (!PersonalCenterUtils.isValidGeOrENumber(idcode)) {
                    Toast.makeText(this, getString(R.string.PersonCenter_Register_Passport_Error) + getString(R.string.PersonCenter_Passport_Limit), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 2:
                if (!PersonalCenterUtils.isValidWNumber(idcode)) {
                    Toast.makeText(this, getString(R.string.PersonCenter_Register_GangAoPassport_Error) + getString(R.string.PersonCenter_GangAoPassport_Limit), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
        }
        return true;
    }

    private void submitAuthentication(String idcode) {
        UserInfo userInfo = MainApplication.getUserInfo();
        PerfectInformationQuickReqModel reqModel = new PerfectInformationQuickReqModel();
        reqModel.setUserInfoId(userInfo.getUserInfoId());
        // The 0-based spinner position is sent as the type, matching the certificateTypeNames
        // order.
        reqModel.setType(typeSpinner.getSelectedItemPosition());
        reqModel.setIdcode(idcode);
        AccessMode mode = new AccessMode();
        int[] timeoutValues = new int[]{-1, 20000};
        mode.setTimeoutValues(timeoutValues);
        // The endpoint is the server base string concatenated with the path string resource.
        CachedRequest cachedRequest = CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.PersonCenter_Register_PerfectinfomationQuic),
                reqModel, mode);
        // The response class given here is what onResponseSucceed later casts the response model
        // to.
        sendRequest(cachedRequest, CallbackParams.create(PerfectInformationQuickRespModel.class, null, null));
    }

    @Override
    protected void finishRightNow() {
        // The soft keyboard is hidden before closing so it does not stay up over the previous
        // screen.
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    @OnClick({R.id.titleLayoutMenuBtn, R.id.btn_yes, R.id.btn_no})
    public void onClick(View v) {
        // Runs for every click, so the keyboard also closes when validation fails and the screen
        // stays open.
        DeviceInfoUtils.hideSoftInput(this);
        switch (v.getId()) {
            //返回
            case R.id.titleLayoutMenuBtn:
            // Falls through with the back button: both close without saving anything.
            case R.id.btn_no:
                finish();
                break;
            case R.id.btn_yes:
                // The text is used as typed, with no trimming, for both validation and the
                // request.
                String idcode = input.getText().toString();
                if (validateIdCode(idcode)) {
                    submitAuthentication(idcode);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_authenticationaty);
        // Must come before any use of typeSpinner or input, since ButterKnife fills those fields
        // here through AuthenticationAty$$ViewBinder.
        ButterKnife.bind(this);

        ((ImageView) ButterKnife.findById(this, R.id.titleLayoutBtnImg)).setImageResource(R.drawable.back);
        ((TextView) ButterKnife.findById(this, R.id.titleLayoutTitleTxt)).setText("标委会认证信息");
        ((Button)ButterKnife.findById(this,R.id.titleLayoutRightTxt)).setVisibility(View.GONE);

        // The spinner uses its own item layout for the closed view and a separate one for dropdown
        // rows.
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.personcenter_authenticationaty_type_item, certificateTypeNames);
        adapter.setDropDownViewResource(R.layout.personcenter_authenticationaty_type_dropdownitem);
        typeSpinner.setAdapter(adapter);
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult reason) {
        super.onResponseFailed(requestModel, reason);
        // Only the authentication request is handled here; any other request gets just the base
        // class handling.
        if (requestModel instanceof PerfectInformationQuickReqModel) {
            PerfectInformationQuickReqModel model = (PerfectInformationQuickReqModel) requestModel;
            // Even on failure the number the user entered is stored, with an empty string as its
            // certificate type.
            saveCertificate(model.getIdcode(), "");
            CrashLogger.showToast(this, "认证失败！", false);
            finish();
        }
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel responseModel, boolean isCachedData) {
        super.onResponseSucceed(requestModel, responseModel, isCachedData);
        if (requestModel instanceof PerfectInformationQuickReqModel) {
            PerfectInformationQuickReqModel model = (PerfectInformationQuickReqModel) requestModel;
            PerfectInformationQuickRespModel respModel = (PerfectInformationQuickRespModel) responseModel;
            // The certificate type saved on success comes from the server response, not from the
            // spinner.
            saveCertificate(model.getIdcode(), respModel.getCertificateType());
            CrashLogger.showToast(this, "恭喜您认证成功！", false);
            finish();
        }
    }
}
