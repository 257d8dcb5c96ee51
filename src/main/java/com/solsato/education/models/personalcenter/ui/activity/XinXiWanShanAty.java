/*
 * Collects profile details (name, ID card, work address, phone, hours, introduction) and three
 * photos. Each non-empty text field is checked against a PersonalCenterUtils rule, then the fields
 * are submitted with the user id through the base activity's sendRequest. Photo taps set the
 * static photoSlot before opening a picker popup, and onActivityResult later uses that slot to
 * choose which UploadingHeadPic uploads the returned image. On a successful submit, the sent
 * values rather than the response are copied into the cached UserInfo, a broadcast switches the
 * main screen to home, and the activity finishes.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.InformationReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.InformationRespModel;
import com.solsato.education.models.personalcenter.ui.dialog.AvatarPopupHelper;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;
import com.solsato.education.models.personalcenter.util.PhotoIntentHelper;
import com.solsato.education.models.personalcenter.util.TempImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * 信息完善界面
 */
public class XinXiWanShanAty extends BaseNetActivity implements
        View.OnClickListener {
    @Bind(R.id.iv_picture_1)
    UploadingHeadPic userfaceImg;
    @Bind(R.id.iv_picture_2)
    UploadingHeadPic employeePhotoImg;
    @Bind(R.id.iv_picture_3)
    UploadingHeadPic licensePhotoImg;
    @Bind(R.id.et_perfectinfomation_name)
    TextView mETName;
    @Bind(R.id.et_perfectinfomation_identity)//选填
    EditText mETIdCard;
    @Bind(R.id.et_perfectinfomation_work_address)//选填
    EditText mETWorkAddess;
    @Bind(R.id.et_perfectinfomation_work_tel)//选填
    EditText mETWorktEL;
    @Bind(R.id.et_perfectinfomation_work_time)//选填
    EditText mETWorkTime;
    @Bind(R.id.et_perfectinfomation_work_moreinfo)//选填
    TextView mETMoreInfo;
    /**
     * Selects which image receives the next picked photo: 0 is the avatar, 1 the work card and 2
     * the license, matching the switch in onActivityResult. Being static, the value is shared by
     * all instances and outlives any one of them.
     */
    private static int photoSlot;
    /**
     * Request codes 4 and 5 stay apart from 1, 2 and 3, which onActivityResult uses for the photo
     * flow.
     */
    private final int orgRequestCode = 4;
    private final int moreInfoRequestCode = 5;

    /**
     * Shows the tianjia drawable both for an empty Uri and on load failure. Images are cached in
     * memory but not on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.tianjia)
            .showImageOnFail(R.drawable.tianjia).
            cacheInMemory(true).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).build();


    // 提交信息到服务器
    private void submitInfo() {
        // Fields are checked in screen order, and the first bad one shows its error-plus-limit
        // toast and returns. Nothing is sent until every non-empty field passes, and the name is
        // copied without any check.
        InformationReqModel reqModel = new InformationReqModel();
        reqModel.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
        reqModel.setName(mETName.getText().toString());

        String idCard = mETIdCard.getText().toString();
        // An empty value skips validation and is sent as an empty string; only a non-empty ID card
        // has to pass isValidIdCard.
        if (!TextUtils.isEmpty(idCard) && !PersonalCenterUtils.isValidIdCard(idCard)) {
            //身份证长度不符
            Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_ID_Error)
                    + getString(R.string.PersonCenter_ID_Limit), Toast.LENGTH_SHORT).show();
            return;
        }
        reqModel.setIdcode(idCard);
        String address = mETWorkAddess.getText().toString();
        if (!TextUtils.isEmpty(address) && !PersonalCenterUtils.isValidAlnumChineseText(address)) {
            //工作地点长度不符
            Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_WorkAddress_Error)
                    + getString(R.string.PersonCenter_WorkAddress_Limit), Toast.LENGTH_SHORT).show();
            return;
        }
        reqModel.setWorkAdderss(address);
        String phone = mETWorktEL.getText().toString();
        if (!TextUtils.isEmpty(phone) && !PersonalCenterUtils.isWithin20Chars(phone)) {
            //工作电话长度不符
            Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_WorkPhone_Error)
                    + getString(R.string.PersonCenter_WorkPhone_Limit), Toast.LENGTH_SHORT).show();
            return;
        }
        reqModel.setWorkPhone(phone);
        String time = mETWorkTime.getText().toString();
        if (!TextUtils.isEmpty(time) && !PersonalCenterUtils.isValidShortText(time)) {
            //工作时间长度不符
            Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_WorkingTime_Error)
                    + getString(R.string.PersonCenter_WorkingTime_Limit), Toast.LENGTH_SHORT).show();
            return;
        }
        reqModel.setWorkDate(time);
        String info = mETMoreInfo.getText().toString();
        // The introduction is usually filled by onActivityResult case 5 and is checked here with
        // isWithin140Chars before sending.
        if (!TextUtils.isEmpty(info) && !PersonalCenterUtils.isWithin140Chars(info)) {
            //更多介绍长度不符
            Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_MoreInfo_Error)
                    + getString(R.string.PersonCenter_MoreInfo_Limit), Toast.LENGTH_SHORT).show();
            return;
        }
        reqModel.setSignature(info);
        setShowErrorToast(true);
        // The URL is the server base string followed by the update-user-info path, and the reply
        // is parsed as InformationRespModel and handled in onResponseSucceed.
        CachedRequest request = CachedRequest.create(
                getString(R.string.Url_Server)
                        + getString(R.string.PersonCenter_updateUserInfo), reqModel);
        sendRequest(request,
                CallbackParams.create(InformationRespModel.class, null, null));
    }

    @Override
    protected void finishRightNow() {
        // Keeps the ID card typed so far in the saved user info even though it was never
        // submitted, then hides the keyboard before finishing.
        UserInfo userInfo = MainApplication.getUserInfo();
        userInfo.setIdcode(String.valueOf(mETIdCard.getText()));
        MainApplication.saveUserInfo(userInfo);
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    // 返回图像
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, leaving fields and images unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 3:
                    // A null intent yields a null Uri, which is still passed to startUpload;
                    // imageOptions shows the tianjia image for an empty Uri.
                    Uri data = intent == null ? null : intent.getData();
                    UploadingHeadPic uploadingHeadPic;
                    // For example, after tapping ll_picture_3, photoSlot is 2, so licensePhotoImg
                    // uploads the image. Any value other than 1 or 2 falls back to the avatar
                    // view.
                    switch (photoSlot) {
                        case 1:
                            uploadingHeadPic = employeePhotoImg;
                            break;
                        case 2:
                            uploadingHeadPic = licensePhotoImg;
                            break;
                        default:
                            uploadingHeadPic = userfaceImg;
                            break;
                    }
                    uploadingHeadPic.startUpload(imageOptions, data, photoSlot);
                    break;
                // Code 2 does not upload directly. It crops temp.jpg from the temp cache directory
                // and requests the cropped result under code 3, which then goes through the upload
                // branch above.
                case 2:
                    // 调用剪切函数
                    PhotoIntentHelper.startCropActivity(XinXiWanShanAty.this, Uri.fromFile(new File(TempImageHelper
                            .getTempCacheDir(XinXiWanShanAty.this).getPath()
                            + "/temp.jpg")), 3);
                    break;
                // Unlike the photo cases, cases 4 and 5 read the intent without a null check; a
                // code 4 result fills the work address from its org_name extra.
                case orgRequestCode:
                    mETWorkAddess.setText(intent.getStringExtra("org_name"));
                    break;
                case moreInfoRequestCode:
                    // The introduction edited in MoreIntroduceActivity comes back under the same
                    // data key it was sent with.
                    mETMoreInfo.setText(intent.getStringExtra(getString(R.string.data)));
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.ll_picture_1, R.id.ll_picture_2, R.id.ll_picture_3,
            R.id.tv_sumbit, R.id.iv_perfectinfomation_quick,
            R.id.et_perfectinfomation_work_moreinfo, R.id.tv_i_gree_info,
            R.id.personcenter_back_login})
    public void onClick(View v) {
        // The keyboard is hidden for every click before the switch runs.
        DeviceInfoUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.personcenter_back_login://返回
                // Leaving this way saves the ID card typed so far, as finishRightNow does, so the
                // value survives without a submit.
                UserInfo userInfo = MainApplication.getUserInfo();
                userInfo.setIdcode(String.valueOf(mETIdCard.getText()));
                MainApplication.saveUserInfo(userInfo);
                finish();
                break;

            case R.id.iv_perfectinfomation_quick:
                String identity = String.valueOf(mETIdCard.getText());
                // The quick-verify screen opens only for an ID card that passes isValidIdCard;
                // otherwise the same error toast as submitInfo is shown.
                if (PersonalCenterUtils.isValidIdCard(identity)) {
                    // The result callback is handed over through a static setter rather than the
                    // intent, and it is set before startActivity.
                    PerfectInformationQuickAty.setResultCallback(new XinXiWanShanFinishCallback(this));
                    Intent xxrzAty = new Intent(
                            XinXiWanShanAty.this,
                            PerfectInformationQuickAty.class);
                    xxrzAty.putExtra("name", String.valueOf(mETName.getText()));
                    xxrzAty.putExtra("idcard", identity);
                    startActivity(xxrzAty);
                } else {
                    Toast.makeText(XinXiWanShanAty.this, getString(R.string.PersonCenter_Register_ID_Error)
                            + getString(R.string.PersonCenter_ID_Limit), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_picture_1://头像
                // photoSlot is set before the popup opens because onActivityResult reads it later
                // to pick the target view. The literals 1 and 2 passed to the popup equal request
                // codes handled there.
                photoSlot = 0;
                AvatarPopupHelper.getInstance().showPopup(true, null, XinXiWanShanAty.this, null, 1, 2, photoSlot);
                break;
            case R.id.ll_picture_2://工作证
                photoSlot = 1;
                AvatarPopupHelper.getInstance().showPopup(true, null, XinXiWanShanAty.this, null, 1, 2, photoSlot);
                break;
            case R.id.ll_picture_3://执照
                photoSlot = 2;
                AvatarPopupHelper.getInstance().showPopup(true, null, XinXiWanShanAty.this, null, 1, 2, photoSlot);
                break;
            case R.id.et_perfectinfomation_work_moreinfo://更多信息
                Intent moreInfo = new Intent(XinXiWanShanAty.this, MoreIntroduceActivity.class);
                moreInfo.putExtra(getString(R.string.data), String.valueOf(mETMoreInfo.getText()));
                // Started for a result under moreInfoRequestCode with the current text, so the
                // edited introduction returns through onActivityResult case 5.
                startActivityForResult(moreInfo, moreInfoRequestCode);
                break;
            case R.id.tv_i_gree_info://用户协议
                Intent userprotocol = new Intent(XinXiWanShanAty.this,
                        YongHuXieyiAty.class);
                // Type 3 makes YongHuXieyiAty use its second layout with the financial-planner
                // service agreement title.
                userprotocol.putExtra(getString(R.string.data),3);
                startActivity(userprotocol);
                break;
            case R.id.tv_sumbit://提交
                submitInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_perfectinformation);
        // ButterKnife.bind must follow setContentView, since it finds the fields in the content
        // just set, and the lines below use them at once.
        ButterKnife.bind(this);
        UserInfo userInfo = MainApplication.getUserInfo();
        // Only the name is prefilled from the saved user info; the other fields start empty.
        mETName.setText(userInfo.getRealName());

        // The address is limited to 16 characters as it is entered, and the phone below to 20.
        mETWorkAddess.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(16)});
        mETWorkAddess.setOnTouchListener(new XinXiWanShanAddressTouchListener(this, userInfo));

        mETWorktEL.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(20)});
    }

    @Override
    public void onResponseSucceed(RequestModel reqModel,
                                  ResponseModel respModel, boolean isCache) {
        // The base handling runs first, and only replies to an InformationReqModel are acted on
        // here.
        super.onResponseSucceed(reqModel, respModel, isCache);
        if (reqModel instanceof InformationReqModel) {//完善信息提交成功
            InformationReqModel perfectInfoReq = (InformationReqModel) reqModel;
            UserInfo userInfo = MainApplication.getUserInfo();
            // The values come from the request that was sent, not from the response, and the name
            // is not copied back.
            userInfo.setIdcode(perfectInfoReq.getIdcode());
            userInfo.setWorkAdderss(perfectInfoReq.getWorkAdderss());
            userInfo.setWorkPhone(perfectInfoReq.getWorkPhone());
            userInfo.setWorkDate(perfectInfoReq.getWorkDate());
            userInfo.setSignature(perfectInfoReq.getSignature());
            MainApplication.saveUserInfo(userInfo);
            // Asks the main screen to switch to the home module index, after which this activity
            // finishes.
            Intent perfectInfo = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
            perfectInfo.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
            sendBroadcast(perfectInfo);
            finish();
        }
    }

}
