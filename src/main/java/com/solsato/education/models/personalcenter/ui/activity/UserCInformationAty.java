/*
 * Shows and edits a user's personal information on top of BasePersonalInfoActivity. onCreate binds
 * the views and asks for the profile through loadPersonalInfo. The profile response updates the
 * stored UserInfo from MainApplication, then copies the editable fields into the inherited working
 * copy, this.userInfo, and draws the company row. Edits from input screens change only the working
 * copy, and isDataChanged compares it with the stored record to show or hide the save button.
 * saveData sends the changed fields with the user id, and afterSaveSuccess writes the working copy
 * back into the stored record.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.UpdateCPersonalInfoReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.UpdateCPersonalInfoResModel;

/**
 * 个人中心--C个人信息
 */
public class UserCInformationAty extends BasePersonalInfoActivity {
    /**
     * The row, its text and the divider below it are shown or hidden together by
     * buildLocationData, and taps on the row reach onClick.
     */
    @Bind(R.id.llyt_companyName)
    View companyNameLayout;
    @Bind(R.id.txt_companyName)
    TextView companyName;
    @Bind(R.id.cv_companyNameLine)
    View companyNameLine;

    /**
     * Fills the company row from the stored user record. It shows only when the identity equals
     * identityIds[1], the same identity for which registration with type 1 collects a
     * company name. Otherwise the row and its divider are both hidden, so no gap is left.
     */
    protected void buildLocationData() {
        UserInfo userInfo = MainApplication.getUserInfo();
        refreshUserInfo();
        if ((MainApplication.getUserInfo().getUserIdentityId()) ==
                IdentityConstants.identityIds[1]) {
            companyName.setText(userInfo.getCompanyTitle());
        } else {
            companyNameLayout.setVisibility(View.GONE);
            companyNameLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Starts the working copy from the saved values, so isDataChanged returns false right
        // after this runs.
        UserInfo userInfo = MainApplication.getUserInfo();
        this.userInfo.setCompanyTitle(userInfo.getCompanyTitle());
        this.userInfo.setLocationCode(userInfo.getLocationCode());
        this.userInfo.setSignature(userInfo.getSignature());
    }

    @Override
    protected boolean isDataChanged() {
        UserInfo userInfo = MainApplication.getUserInfo();
        String companyTitle = this.userInfo.getCompanyTitle();
        String locationCode = this.userInfo.getLocationCode();
        String signature = this.userInfo.getSignature();
        // Any one of the three fields differing counts as a change. For example, editing only the
        // signature from "a" to "b" makes the conjunction false, and the negation returns true.
        // The working copy's values are the receivers of equals, so they must be non-null.
        return !(companyTitle.equals(userInfo.getCompanyTitle()) &&
                locationCode.equals(userInfo.getLocationCode()) &&
                signature.equals(userInfo.getSignature()));
    }

    @Override
    protected void saveData() {
        UserInfo userInfo = MainApplication.getUserInfo();
        UpdateCPersonalInfoReqModel reqModel = new UpdateCPersonalInfoReqModel();
        reqModel.setUserInfoId(userInfo.getUserInfoId());
        // Fields that did not change stay unset in the request. For example, changing only the
        // company title sends the user id and companyTitle.
        if (!this.userInfo.getCompanyTitle().equals(userInfo.getCompanyTitle()))
            reqModel.setCompanyTitle(this.userInfo.getCompanyTitle());
        if (!this.userInfo.getLocationCode().equals(userInfo.getLocationCode()))
            reqModel.setLocationCode(this.userInfo.getLocationCode());
        if (!this.userInfo.getSignature().equals(userInfo.getSignature()))
            reqModel.setSignature(this.userInfo.getSignature());
        setShowProgress(false);
        // The result comes back through onResponseSucceed or onResponseFailed, which tell this
        // save apart from the profile load by the request model's type.
        sendRequest(CachedRequest.create(getString(R.string.Url_Server) +
                        getString(R.string.PersonCenter_updateUserInfo), reqModel),
                CallbackParams.create(UpdateCPersonalInfoResModel.class, null, null));
    }

    @Override
    protected void onLocationChanged() {

    }

    /**
     * Copies the edited fields into the stored record and persists it. After this, isDataChanged()
     * returns false until the next edit.
     */
    @Override
    protected void afterSaveSuccess() {
        UserInfo userInfo = MainApplication.getUserInfo();
        userInfo.setCompanyTitle(this.userInfo.getCompanyTitle());
        userInfo.setLocationCode(this.userInfo.getLocationCode());
        userInfo.setSignature(this.userInfo.getSignature());
        MainApplication.saveUserInfo(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Codes above 99 come from text input screens and carry the text in
            // EXTRA_INPUT_CONTENT. Lower codes are photo requests, passed to handlePhotoResult
            // with the returned Uri, or with null when no intent came back.
            if (requestCode > 99) {
                if (data != null) {
                    String result = data.getStringExtra("EXTRA_INPUT_CONTENT");
                    switch (requestCode) {
                        case 102:
                            orgDetailText.setText(result);
                            userInfo.setSignature(result);
                            break;
                        case 103:
                            companyName.setText(result);
                            userInfo.setCompanyTitle(result);
                            break;
                    }
                    // Recomputed after each input result, so setting a field back to its saved
                    // value hides the save button again. Other codes above 99 change nothing but
                    // still reach this line.
                    setRightButtonVisible(isDataChanged());
                }
            } else {
                Uri uri = data != null ? data.getData() : null;
                handlePhotoResult(requestCode, userFaceView, uri);
            }
        }
    }

    @OnClick(R.id.llyt_companyName)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llyt_companyName:
                // super handles the inherited rows first. Only the company row is handled here:
                // code 103 opens the input screen, and onActivityResult writes its result to
                // companyName and the working copy.
                startInfoInput(103);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity comes back to the foreground, so the mobile number is
        // refreshed after returning from other screens.
        refreshMobileNumber();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_c_information);
        // bind must follow setContentView, because the ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        //初始化
        bindViews();
        loadPersonalInfo(this);
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult accessResult) {
        super.onResponseFailed(requestModel, accessResult);
        if (requestModel instanceof PersonalCenterReqModel) {
            // A failed profile load still builds the company row, from the stored record. A failed
            // save only shows a toast and keeps the edited working copy.
            buildLocationData();
        } else if (requestModel instanceof UpdateCPersonalInfoReqModel) {
            Toast.makeText(this, getString(R.string.PersionCenterNetError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel responseModel, boolean isCache) {
        super.onResponseSucceed(requestModel, responseModel, isCache);
        // Order matters: the server values are saved first, loadData then reads the
        // saved record, and only then is the screen built.
        if (requestModel instanceof PersonalCenterReqModel) {
            LoginRespModel respModel = (LoginRespModel) responseModel;
            UserInfo userInfo = MainApplication.getUserInfo();
            userInfo.setUserIdentityId(respModel.getUserIdentityId());
            userInfo.setMobilePhone(respModel.getMobilePhone());
            userInfo.setRealName(respModel.getRealName());
            userInfo.setPhotoUrl(respModel.getPhotoUrl());
            userInfo.setLastLoadingTime(respModel.getLastLoadingTime());
            userInfo.setLastLoadingTime(respModel.getLastLoadingTime());

            userInfo.setOneselfConfirmOrderNum(respModel.getOneselfConfirmOrderNum());
            userInfo.setOthersConfirmOrderNum(respModel.getOthersConfirmOrderNum());
            userInfo.setMaxOrderNum(respModel.getMaxOrderNum());
            userInfo.setCuoheOrderNum(respModel.getCuoheOrderNum());
            userInfo.setCanOrderNum(respModel.getCanOrderNum());
            MainApplication.saveUserInfo(userInfo);
            loadData();
            // The location code from the response goes into the inherited orgAddress field, not
            // into the stored record.
            orgAddress = ((LoginRespModel) responseModel).getLocationCode();
            buildLocationData();
        } else if (requestModel instanceof UpdateCPersonalInfoReqModel) {
            onSaveSuccess();
        }
    }
}
