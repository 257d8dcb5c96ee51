/*
 * Activity for viewing and editing a user's work information: certification status, organisation,
 * work address, employee and licence photos, office phone and start date. The working copy
 * userInfo is reset from the stored baseline by loadData. It is then edited through pickers,
 * search screens and input screens whose results arrive in onActivityResult. isDataChanged
 * compares the copy field by field against the baseline to show or hide the save button. saveData
 * sends only the differing fields, and afterSaveSuccess writes the copy back into the baseline.
 * onResponseSucceed for the profile request also refreshes the baseline and sets organCode,
 * organTitleCode and orgAddress, which the organisation and address choosers rely on.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.solsato.BaseFramework.libraries.common.a.fileio.AssetUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.personalcenter.network.reqmodel.FUpdateWorkInfoReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.FUpdateWorkInfoResModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.OrgBankItemListRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.OrgBankItemRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.OrgBankListRespModel;
import com.solsato.education.models.personalcenter.ui.dialog.AvatarPopupHelper;
import com.solsato.education.models.personalcenter.ui.dialog.ChakanToastDialog;
import com.solsato.education.models.personalcenter.ui.dialog.OptionsPickerPopup;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing work information. this.userInfo is the working copy edited here. The object
 * from MainApplication.getUserInfo() is the baseline that edits are compared against
 * until afterSaveSuccess stores them.
 */
public class UserFInformationAty extends BasePersonalInfoActivity {

    @Bind(R.id.txt_certificateName)
    TextView certificateName;
    @Bind(R.id.txt_organizationName)
    TextView organizationName;
    @Bind(R.id.txt_addressName)
    TextView addressName;
    @Bind(R.id.cv_employeePhotoImg)
    UploadingHeadPic employeePhotoImg;

    @Bind(R.id.cv_licensePhotoImg)
    UploadingHeadPic licensePhotoImg;
    @Bind(R.id.txt_phoneNumber)
    TextView phoneNumber;
    @Bind(R.id.txt_time)
    TextView time;

    /**
     * Codes of the organisation currently shown. updateOrganization compares incoming codes
     * against these to skip updates that change nothing.
     */
    String organCode;
    private String organTitleCode;
    /**
     * Category entries filled by buildBankLists. getItemNames indexes into this list, so it must
     * be filled before a position is asked for.
     */
    List<OrgBankItemRespModel> orgBankItems = new ArrayList<>();
    /**
     * Picker data: index 0 holds the category names, and index 1 holds the item names of the first
     * category.
     */
    private List<List<String>> bankNameLists = new ArrayList<>();
    /**
     * Starts true, so the first organisation tap reads the bundled asset file. Any other value
     * makes chooseOrganization reuse bankNameLists directly.
     */
    boolean bankListLoaded = true;

    /**
     * Appends ten categories in fixed order, from nationalised banks through to independent ones,
     * then derives the two picker columns. Both lists are appended to, not replaced, so a second
     * call would add another ten categories and another two columns. Example: after one call,
     * bankNameLists.get(0) has 10 category names and bankNameLists.get(1) has the item names of
     * the nationalised bank category.
     */
    List<List<String>> buildBankLists(OrgBankListRespModel orgBanks) {
        orgBankItems.add(orgBanks.getNationallizedbanklist());
        orgBankItems.add(orgBanks.getSharebanklist());
        orgBankItems.add(orgBanks.getCitybanklist());
        orgBankItems.add(orgBanks.getCountrybanklist());
        orgBankItems.add(orgBanks.getForeignbanklist());
        orgBankItems.add(orgBanks.getFundbanklist());
        orgBankItems.add(orgBanks.getTrustbanklist());
        orgBankItems.add(orgBanks.getSecuritybanklist());
        orgBankItems.add(orgBanks.getInsurancebanklist());
        orgBankItems.add(orgBanks.getIndependentbanklist());
        List<String> bankNames = new ArrayList<>();
        for (OrgBankItemRespModel orgBankItem : orgBankItems) {
            bankNames.add(orgBankItem.getOrgTypeName());
        }
        bankNameLists.add(bankNames);
        bankNameLists.add(getItemNames(0));
        return bankNameLists;
    }

    /**
     * 加载认证类型名称
     */
    private void loadCityNames(String certificateType) {
        // An empty or null type leaves the label as it was.
        if (!TextUtils.isEmpty(certificateType)) {
            // Each comma-separated entry keeps only the text before its first underscore, and the
            // pieces are joined by spaces. Example: "A_1,B_2" becomes "A B" after the trailing
            // space is trimmed.
            String[] cityNums = certificateType.split(",");
            StringBuilder cityNames = new StringBuilder();
            for (String cityNum : cityNums) {
                cityNames.append(cityNum.split("_")[0]).append(" ");
            }
            certificateName.setText(cityNames.toString().trim());
        }
    }

    void updateOrganization(String orgCode, String orgTitleCode, String orgTitle) {
        // The update is applied if either stored code is null or differs from the incoming one.
        // The same organisation picked again is ignored, so the chosen address survives.
        if (organCode == null || !organCode.equals(orgCode) || (this.organTitleCode == null || !this.organTitleCode.equals(orgTitleCode))) {
            this.organCode = orgCode;
            this.organTitleCode = orgTitleCode;
            organizationName.setText(orgTitle);
            userInfo.setOrganCode(this.organCode);
            userInfo.setOrganTitleCode(this.organTitleCode);
            userInfo.setOrganTitle(orgTitle);
            // Visibility is computed here, before the address below is cleared in the working
            // copy.
            setRightButtonVisible(isDataChanged());
            // A new organisation invalidates the chosen address, so it is cleared.
            addressName.setText("");
            userInfo.setWorkAdderss("");
        }
    }

    void showLocationPicker(List<List<String>> itemLists) {
        // A new popup is built on each call and kept in orgAddressPopupWindow, so onActivityResult can
        // dismiss it after a search result.
        orgAddressPopupWindow = new OptionsPickerPopup(this, itemLists, false, "", "");
        // Selections made in the popup go through BankPickerListener, which is given this
        // activity.
        orgAddressPopupWindow.setListener(new BankPickerListener(this));
        orgAddressPopupWindow.showAtLocation(organizationName, Gravity.BOTTOM, 0, 0);
    }

    List<String> getItemNames(int pos) {
        List<String> itemNames = new ArrayList<>();
        // pos must be a valid index into orgBankItems, or get throws. Each item of that category
        // contributes its name in list order.
        List<OrgBankItemListRespModel> itemList = orgBankItems.get(pos).getItemList();
        for (OrgBankItemListRespModel item : itemList) {
            itemNames.add(item.getName());
        }
        return itemNames;
    }

    /**
     * 加载缓存信息
     */
    private void loadLocationCache() {
        // Reads the stored baseline, not the working copy. Three cases follow: no idcode shows the
        // prompt to get certified; an idcode with no certificate type shows the help prompt;
        // otherwise the certificate names are listed.
        UserInfo userInfo = MainApplication.getUserInfo();
        if (TextUtils.isEmpty(userInfo.getIdcode())) {
            certificateName.setText("去标委会认证");
        } else {
            if (TextUtils.isEmpty(userInfo.getCertificateType())) {
                certificateName.setText("查看帮助");
            } else {
                loadCityNames(userInfo.getCertificateType());
            }
        }
    }

    private void chooseOrganization() {
        // while the flag is set, the default bank list is read from the assets first
        if (!bankListLoaded) {
            // Reuses the lists already built instead of reading the asset again.
            showLocationPicker(bankNameLists);
        } else {
            // The asset is read as UTF-8 and handed to OrgBankListCallback, which receives this
            // activity.
            AssetUtils.readAsset(this, "orgbanklistDefaultdata.txt", "UTF-8", new OrgBankListCallback(this));
        }
    }

    private void chooseAddress() {
        // String.valueOf turns a null getText into "null", so the emptiness check only fires on
        // blank text.
        String orgName = String.valueOf(organizationName.getText()).trim();
        if (TextUtils.isEmpty(orgName)) {
            Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_organization_name_toast), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, BankAndAddressSearchAty.class);
            intent.putExtra("type_key", "type_address");
            // orgAddress must contain a '-'. The part after the first '-' is sent as the city
            // code. Example: "12-34" sends "34". A value without '-' throws
            // ArrayIndexOutOfBoundsException.
            intent.putExtra("city_code", orgAddress.split("-")[1]);
            intent.putExtra("organtitlecode_key", organTitleCode);
            // Request code 501 is matched in onActivityResult, which puts the returned address
            // name on screen and into the working copy.
            startActivityForResult(intent, 501);
        }
    }


    /**
     * Fills every view from the stored baseline, not the working copy. It runs both after a
     * successful profile load and after a failed one, so the screen shows cached values when the
     * network fails.
     */
    protected void buildLocationData() {
        UserInfo userInfo = MainApplication.getUserInfo();
        refreshUserInfo();
        loadLocationCache();
        organizationName.setText(userInfo.getOrganTitle());
        addressName.setText(userInfo.getWorkAdderss());
        ImageLoader.getInstance().displayImage(userInfo.getWorkPhotoUrl(), employeePhotoImg, options);
        ImageLoader.getInstance().displayImage(userInfo.getCompanyPhotoUrl(), licensePhotoImg, options);
        phoneNumber.setText(userInfo.getWorkPhone());
        time.setText(userInfo.getWorkDate());
    }

    @Override
    protected void loadData() {
        // Resets the working copy's eight work fields to the baseline, so isDataChanged is
        // false until the user edits.
        UserInfo userInfo = MainApplication.getUserInfo();
        this.userInfo.setOrganCode(userInfo.getOrganCode());
        this.userInfo.setOrganTitleCode(userInfo.getOrganTitleCode());
        this.userInfo.setOrganTitle(userInfo.getOrganTitle());
        this.userInfo.setWorkAdderss(userInfo.getWorkAdderss());
        this.userInfo.setLocationCode(userInfo.getLocationCode());
        this.userInfo.setWorkPhone(userInfo.getWorkPhone());
        this.userInfo.setWorkDate(userInfo.getWorkDate());
        this.userInfo.setSignature(userInfo.getSignature());
    }

    @Override
    protected boolean isDataChanged() {
        UserInfo userInfo = MainApplication.getUserInfo();
        String oldOrganCode = this.userInfo.getOrganCode();
        String oldOrganTitleCode = this.userInfo.getOrganTitleCode();
        String oldOrganTitle = this.userInfo.getOrganTitle();
        String oldWorkAddress = this.userInfo.getWorkAdderss();
        String oldLocationCode = this.userInfo.getLocationCode();
        String oldWorkPhone = this.userInfo.getWorkPhone();
        String oldWorkDate = this.userInfo.getWorkDate();
        return !this.userInfo.getSignature().equals(userInfo.getSignature())
                || !oldOrganCode.equals(userInfo.getOrganCode())
                || !oldOrganTitle.equals(userInfo.getOrganTitle())
                || !oldOrganTitleCode.equals(userInfo.getOrganTitleCode())
                || !oldLocationCode.equals(userInfo.getLocationCode())
                || !oldWorkAddress.equals(userInfo.getWorkAdderss())
                || !oldWorkPhone.equals(userInfo.getWorkPhone())
                || !oldWorkDate.equals(userInfo.getWorkDate());
    }

    @Override
    protected void saveData() {
        // Builds a partial update: the user id is always set, and each of the eight work fields is
        // set only if it differs from the baseline. Unchanged fields stay unset in the request.
        UserInfo userInfo = MainApplication.getUserInfo();
        FUpdateWorkInfoReqModel reqModel = new FUpdateWorkInfoReqModel();
        reqModel.setUserInfoId(userInfo.getUserInfoId());
        if (!this.userInfo.getOrganTitle().equals(userInfo.getOrganTitle())) {
            reqModel.setOrganTitle(this.userInfo.getOrganTitle());
        }
        if (!this.userInfo.getOrganTitleCode().equals(userInfo.getOrganTitleCode())) {
            reqModel.setOrganTitleCode(this.userInfo.getOrganTitleCode());
        }
        if (!this.userInfo.getOrganCode().equals(userInfo.getOrganCode())) {
            reqModel.setOrganCode(this.userInfo.getOrganCode());
        }
        if (!this.userInfo.getLocationCode().equals(userInfo.getLocationCode())) {
            reqModel.setLocationCode(this.userInfo.getLocationCode());
        }
        if (!this.userInfo.getWorkAdderss().equals(userInfo.getWorkAdderss())) {
            reqModel.setWorkAdderss(this.userInfo.getWorkAdderss());
        }
        if (!this.userInfo.getWorkPhone().equals(userInfo.getWorkPhone())) {
            reqModel.setWorkPhone(this.userInfo.getWorkPhone());
        }
        if (!this.userInfo.getWorkDate().equals(userInfo.getWorkDate())) {
            reqModel.setWorkDate(this.userInfo.getWorkDate());
        }
        if (!this.userInfo.getSignature().equals(userInfo.getSignature())) {
            reqModel.setSignature(this.userInfo.getSignature());
        }
        setShowProgress(false);
        // The endpoint is the server base URL string followed by the update path string. The
        // response is parsed as FUpdateWorkInfoResModel and handled in onResponseSucceed.
        sendRequest(CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.PersonCenter_updateUserInfo), reqModel), CallbackParams.create(FUpdateWorkInfoResModel.class, null, null));
    }

    @Override
    protected void onLocationChanged() {
        // A changed location invalidates the work address, so it is cleared on screen and in the
        // working copy.
        addressName.setText("");
        userInfo.setWorkAdderss("");
    }

    @Override
    protected void afterSaveSuccess() {
        // Copies the working copy into the baseline and persists it. After this, isDataChanged
        // returns false.
        UserInfo userInfo = MainApplication.getUserInfo();
        userInfo.setOrganCode(this.userInfo.getOrganCode());
        userInfo.setOrganTitleCode(this.userInfo.getOrganTitleCode());
        userInfo.setOrganTitle(this.userInfo.getOrganTitle());
        userInfo.setWorkAdderss(this.userInfo.getWorkAdderss());
        userInfo.setLocationCode(this.userInfo.getLocationCode());
        userInfo.setWorkPhone(this.userInfo.getWorkPhone());
        userInfo.setWorkDate(this.userInfo.getWorkDate());
        userInfo.setSignature(this.userInfo.getSignature());
        MainApplication.saveUserInfo(userInfo);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must run before ButterKnife.bind, which throws if a required view is
        // absent. bindViews and loadPersonalInfo run after binding, so the view fields are set.
        setContentView(R.layout.user_f_information);
        ButterKnife.bind(this);
        bindViews();
        loadPersonalInfo(this);
    }

/***************************************************************************************************
 请求处理方法
 ************************************************************************************************/

    @Override
    public void onResponseFailed(RequestModel request, AccessResult failedResult) {
        // The superclass handles the failure first, then this method reacts by request type.
        super.onResponseFailed(request, failedResult);
        if (request instanceof PersonalCenterReqModel) {
            buildLocationData();
        }else if (request instanceof FUpdateWorkInfoReqModel) {
            // A failed save only shows a toast. The working copy keeps its edits, so the save
            // button stays as it was.
            Toast.makeText(this, getString(R.string.PersionCenterNetError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseSucceed(RequestModel request, ResponseModel response, boolean isCache) {
        super.onResponseSucceed(request, response, isCache);
        if (request instanceof PersonalCenterReqModel) {
            LoginRespModel loginResModel = (LoginRespModel) response;
            // Login fields go into the stored baseline first. loadData then copies the
            // baseline's work fields into the working copy.
            UserInfo userInfo = MainApplication.getUserInfo();
            userInfo.setUserIdentityId(loginResModel.getUserIdentityId());
            userInfo.setMobilePhone(loginResModel.getMobilePhone());
            userInfo.setRealName(loginResModel.getRealName());
            userInfo.setPhotoUrl(loginResModel.getPhotoUrl());
            userInfo.setCertificateType(loginResModel.getCertificateType());
            userInfo.setWorkPhotoUrl(loginResModel.getWorkPhotoUrl());
            userInfo.setCompanyPhotoUrl(loginResModel.getCompanyPhotoUrl());
            userInfo.setLastLoadingTime(loginResModel.getLastLoadingTime());
            userInfo.setOneselfConfirmOrderNum(loginResModel.getOneselfConfirmOrderNum());
            userInfo.setOthersConfirmOrderNum(loginResModel.getOthersConfirmOrderNum());
            userInfo.setMaxOrderNum(loginResModel.getMaxOrderNum());
            userInfo.setCuoheOrderNum(loginResModel.getCuoheOrderNum());
            userInfo.setCanOrderNum(loginResModel.getCanOrderNum());
            MainApplication.saveUserInfo(userInfo);

            loadData();
            // These three values come from the response rather than the baseline.
            // updateOrganization compares against the two codes, and chooseAddress splits
            // orgAddress.
            organCode = loginResModel.getOrganCode();
            organTitleCode = loginResModel.getOrganTitleCode();
            orgAddress = loginResModel.getLocationCode();
            buildLocationData();
        }else if (request instanceof FUpdateWorkInfoReqModel) {
            // onSaveSuccess lives in the superclass, and afterSaveSuccess is the override here
            // that copies the edits into the baseline.
            onSaveSuccess();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Re-run on every start, so the certificate label reflects any change made in the
        // authentication screen once the user comes back.
        loadLocationCache();
        refreshMobileNumber();
    }


/***************************************************************************************************
 点击事件
 ************************************************************************************************/
    @Override
    @OnClick({R.id.llyt_certificate, R.id.llyt_organization, R.id.llyt_address, R.id.llyt_employeePhoto, R.id.llyt_licensePhoto, R.id.llyt_phoneNumber, R.id.llyt_time})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //标委会认证
            case R.id.llyt_certificate:
                // Uses the stored baseline. With an idcode and a certificate type both present,
                // the tap does nothing.
                UserInfo userInfo = MainApplication.getUserInfo();
                if (TextUtils.isEmpty(userInfo.getIdcode())) {
                    startActivity(new Intent(UserFInformationAty.this, AuthenticationAty.class));
                } else {
                    if (TextUtils.isEmpty(userInfo.getCertificateType())) {
                        ChakanToastDialog toast = new ChakanToastDialog(this);
                        toast.show();
                        // The height is set after show, when the dialog window exists: 450 dp
                        // converted to pixels for the current screen density.
                        WindowManager.LayoutParams lp = toast.getWindow().getAttributes();
                        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getResources().getDisplayMetrics());
                        toast.getWindow().setAttributes(lp);
                    }
                }
                break;
            //选择机构
            case R.id.llyt_organization:
                chooseOrganization();
                break;
            //选择地址
            case R.id.llyt_address:
                chooseAddress();
                break;
            //从业人员照片
            case R.id.llyt_employeePhoto: {
                AvatarPopupHelper avatarPopupHelper = AvatarPopupHelper.getInstance();
                // source tells onActivityResult which image view gets the picked photo: 0 the
                // face view, 1 the employee photo, 2 the licence photo.
                source = 1;
                // The final argument, 1, matches the source value set just above. The licence case
                // passes 2 in both places.
                avatarPopupHelper.showPopup(true, null, this, null, 1, 2,1);
                break;
            }
            //营业执照照片
            case R.id.llyt_licensePhoto: {
                AvatarPopupHelper avatarPopupHelper = AvatarPopupHelper.getInstance();
                source = 2;
                avatarPopupHelper.showPopup(true, null, this, null, 1, 2,2);
                break;
            }
            //办公电话
            case R.id.llyt_phoneNumber:
                // Request codes 100 and 101 are matched in onActivityResult, which writes the
                // entered text to the office phone and start date.
                startInfoInput(100);
                break;
            //入职时间
            case R.id.llyt_time:
                startInfoInput(101);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Codes up to 99 are photo results, and data may be null there, so the Uri passed can
            // be null. A source other than 0, 1 or 2 leaves imageView null.
            if (requestCode <= 99) {
                UploadingHeadPic imageView = null;
                switch (source){
                    case 0:
                        imageView=userFaceView;
                        break;
                    case 1:
                        imageView=employeePhotoImg;
                        break;
                    case 2:
                        imageView=licensePhotoImg;
                        break;
                }
                handlePhotoResult(requestCode,imageView, data!=null?data.getData():null);
            } else if (data != null) {
                if (requestCode == 500) {
                    // The extras map type_code to the organisation code and org_code to the title
                    // code. A typed name that matches no entry comes back without org_code; it is
                    // kept as "", as registration does.
                    String orgTitleCode = data.getStringExtra("org_code");
                    updateOrganization(data.getStringExtra("type_code"),orgTitleCode == null ? "" : orgTitleCode,data.getStringExtra("org_name"));
                    if (orgAddressPopupWindow != null && orgAddressPopupWindow.isShowing()) {
                        orgAddressPopupWindow.dismiss();
                    }
                } else if (requestCode == 501) {
                    String addressName = data.getStringExtra("org_name");
                    this.addressName.setText(addressName);
                    userInfo.setWorkAdderss(addressName);
                    if (orgAddressPopupWindow != null && orgAddressPopupWindow.isShowing()) {
                        orgAddressPopupWindow.dismiss();
                    }
                } else {
                    // Text results share one extra key. Code 102 writes the signature into
                    // orgDetailText, which this activity inherits, and any other code is ignored.
                    String inputContent = data.getStringExtra("EXTRA_INPUT_CONTENT");
                    switch (requestCode) {
                        case 100:
                            phoneNumber.setText(inputContent);
                            userInfo.setWorkPhone(inputContent);
                            break;
                        case 101:
                            time.setText(inputContent);
                            userInfo.setWorkDate(inputContent);
                            break;
                        case 102:
                            orgDetailText.setText(inputContent);
                            userInfo.setSignature(inputContent);
                            break;
                    }
                }
                // Recomputed after every non-photo result with data. Photo results do not reach
                // this line.
                setRightButtonVisible(isDataChanged());
            }
        }
    }
}
