/*
 * Logs a user in with a phone number and an SMS code of up to 4 characters. Clicking the code text
 * validates the number, sends a code request and starts a 120-second countdown. Clicking login
 * checks the network, the number and the code, then sends the login request. Both requests come
 * back through onResponseSucceed or onResponseFailed. A login result is copied into the saved
 * UserInfo, the chat login is re-sent, the main screen is switched home and the activity is
 * finished. A failed code request, or one whose message contains the already-registered phrase,
 * stops the countdown so a new code can be asked for.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.LoginReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.SendMobileCodeReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.SendMobileCodeResModel;
import com.solsato.education.models.personalcenter.util.CollectionSyncHelper;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

public class LoginFragment extends BaseFragment {
    @Bind({R.id.et_tel})
    EditText mTelEt;
    @Bind({R.id.tv_getverification})
    TextView mGetVerificationTv;
    @Bind({R.id.et_verification})
    EditText mVerificationEt;

    /**
     * Set in onAttach and used by every toast, request and broadcast here, so clicks and responses
     * require the fragment to be attached.
     */
    private Activity aty;
    // 倒计时
    private CountDownTimer timer;
    /**
     * Static, so one value is shared by all LoginFragment instances. 120 means no countdown is
     * running, and stopCountDownTimer puts it back to 120.
     */
    static int timeCounter = 120;// 剩余时间

    @OnClick({R.id.tv_getverification, R.id.btn_login, R.id.tv_PersionCenter_help})
    public void onClick(View v) {
        String mobilePhone = null;

        switch (v.getId()) {
            case R.id.tv_getverification:
                // 获取手机验证码
                if ((mobilePhone = checkPhoneNumber()).equals("false")) {
                    return;
                }
                requestVerificationCode(mobilePhone);
                break;
            case R.id.btn_login:
                // 隐藏软键盘
                DeviceInfoUtils.hideSoftInput(aty);

                // A network type of "unknown" is treated as offline: a toast is shown and no
                // request is sent.
                if (NetworkUtils.getNetworkType(aty).equals("unknown")) {
                    Toast.makeText(aty, getResources().getString(R.string.PersionCenter_NetError), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 验证手机号码
                if ((mobilePhone = checkPhoneNumber()).equals("false")) {
                    return;
                }
                // 验证数字验证码
                String verification = String.valueOf(mVerificationEt.getText());
                // The field filter caps the code at 4 characters, but a shorter code can still
                // fail this check. The toast joins the error text with the limit text.
                if (!PersonalCenterUtils.isValidPinCode(verification)) {
                    Toast.makeText(aty, getString(R.string.PersonCenter_Register_VCode_Error) + getString(R.string.PersonCenter_VCode_Limit), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 发送登录请求
                requestLogin(mobilePhone, verification);
                break;

            case R.id.tv_PersionCenter_help:
                // A new dialog is built on each click, with the attached activity as its context.
                LoginFragment$HelpDialog helpDialog = new LoginFragment$HelpDialog(aty);
                helpDialog.show();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        aty = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personcenter_loginaty, container, false);
        ButterKnife.bind(this, view);
        // Caps the phone field at 11 characters. When user info exists, its saved phone number
        // pre-fills the field.
        mTelEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        UserInfo userInfo = MainApplication.getUserInfo();
        if (userInfo != null) {
            mTelEt.setText(userInfo.getMobilePhone());
        }
        mVerificationEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        VerificationHandler handler = new VerificationHandler(this);

        // 120000 ms with a 1000 ms interval gives 120 one-second ticks, matching timeCounter's
        // starting value of 120. The timer is created here, so stopCountDownTimer, including the
        // call in onDestroy, relies on onCreateView having run.
        timer = new VerificationCountDownTimer(this, 120000L, 1000L, handler);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy also resets the shared timeCounter to 120, so a later instance can
        // request a code straight away.
        stopCountDownTimer();
    }

    @Override
    public void onResponseFailed(RequestModel model, AccessResult accessResult) {
        // A failed code request is handled here. Stopping the countdown lets the user ask
        // again. A failed login gets the base class's error toast.
        if (model instanceof SendMobileCodeReqModel) {
            // A content equal to the generic data-error string is logged with the server-busy text
            // instead; any other content is logged as it is.
            if (getString(R.string.PersionCenterDataError).equals(accessResult.getContent())) {
                CrashLogger.log(aty, getString(R.string.PersionCenterServerBusy), false);
            } else {
                CrashLogger.log(aty, String.valueOf(accessResult.getContent()), false);
            }

            stopCountDownTimer();
        } else {
            super.onResponseFailed(model, accessResult);
        }
    }

    @Override
    public void onResponseSucceed(RequestModel model, ResponseModel respModel, boolean isCacheData) {
        // The base handler runs first for every response, before either branch below.
        super.onResponseSucceed(model, respModel, isCacheData);
        if (model instanceof LoginReqModel) {
            LoginRespModel loginRespModel = (LoginRespModel) respModel;
            // 保存登录数据
            UserInfo userInfo = MainApplication.getUserInfo();
            userInfo.setUserInfoId(loginRespModel.getUserInfoId());// 设置用户id
            userInfo.setMobilePhone(((LoginReqModel) model).getMobilePhone());// 设置手机号
            userInfo.setUserIdentityId(loginRespModel.getUserIdentityId());//用户身份ID
            userInfo.setRealName(loginRespModel.getRealName());//用户真实姓名
            userInfo.setIdcode(loginRespModel.getIdcode());//用户身份证号
            userInfo.setLocationCode(loginRespModel.getLocationCode());//所属区域代码

            userInfo.setSignature(loginRespModel.getSignature());//签名

            userInfo.setCompanyTitle(loginRespModel.getCompanyTitle());
            userInfo.setOrganCode(loginRespModel.getOrganCode());
            userInfo.setOrganTitle(loginRespModel.getOrganTitle());
            userInfo.setOrganTitleCode(loginRespModel.getOrganTitleCode());
            userInfo.setCertificateType(loginRespModel.getCertificateType());
            userInfo.setWorkAdderss(loginRespModel.getWorkAdderss());
            userInfo.setWorkDate(loginRespModel.getWorkDate());
            userInfo.setWorkPhone(loginRespModel.getWorkPhone());
            userInfo.setPhotoUrl(loginRespModel.getPhotoUrl());
            userInfo.setWorkPhotoUrl(loginRespModel.getWorkPhotoUrl());
            userInfo.setCompanyPhotoUrl(loginRespModel.getCompanyPhotoUrl());

            // 订单信息
            userInfo.setCanOrderNum(loginRespModel.getCanOrderNum());
            userInfo.setCuoheOrderNum(loginRespModel.getCuoheOrderNum());
            userInfo.setMaxOrderNum(loginRespModel.getMaxOrderNum());
            userInfo.setOneselfConfirmOrderNum(loginRespModel.getOneselfConfirmOrderNum());
            userInfo.setOthersConfirmOrderNum(loginRespModel.getOthersConfirmOrderNum());

            userInfo.setLastLoadingTime(loginRespModel.getLastLoadingTime());

            MainApplication.saveUserInfo(userInfo);

            // 网络连接聊天服务器
            if (ImClient.instance != null && ImClient.instance.isConnected()) {
                ImManager.getInstance(aty.getApplicationContext()).sendQuit();
            }
            ImManager.getInstance(aty.getApplicationContext()).sendConversationLogin();

            // 发送切换模块的广播并关闭当前页面
            Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
            intent.putExtra(aty.getString(R.string.data), MainActivity.MODULEIDX_HOME);
            intent.putExtra("showUserHelp", true);
            aty.sendBroadcast(intent);
            getActivity().finish();
            // The local collection sync starts after finish is called, with the stored aty as its
            // context.
            CollectionSyncHelper.create(aty).loadLocalCollections();
        } else if (model instanceof SendMobileCodeReqModel) {
            // 发送验证码
            // 弹出toast
            SendMobileCodeResModel resModel = (SendMobileCodeResModel) respModel;

            String alertMsg = resModel.getMsg();
            Toast.makeText(aty, alertMsg, Toast.LENGTH_SHORT).show();
            // The check is a plain substring match on the server's message text.
            if (alertMsg.contains("手机号码已经存在")) {// 手机已经注册，则停止倒计时
                stopCountDownTimer();
            }
        }
    }


    /**
     * 请求登录
     */
    private void requestLogin(String mobilePhone, String verification) {
        // Both flags are set before each request. Login passes false to setHideRequestDialog,
        // while the code request passes true.
        setShowErrorNoticeToast(true);
        setHideRequestDialog(false);

        LoginReqModel loginReqModel = new LoginReqModel();
        loginReqModel.setMobileImei(DeviceInfoUtils.getImei(aty));
        loginReqModel.setMobilePhone(mobilePhone);
        loginReqModel.setVcode(verification);

        // The endpoint is the server base string followed by the login path string, both read from
        // resources.
        String url = getString(R.string.Url_Server) + getString(R.string.PersonCenter_Login);

        CachedRequest request = CachedRequest.create(url, loginReqModel);
        // The response is parsed as LoginRespModel, the type the LoginReqModel branch of
        // onResponseSucceed casts to.
        CallbackParams params = CallbackParams.create(LoginRespModel.class, null, null);
        sendRequest(request, params);
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode(String mobilePhone) {
        // Calls made while a countdown runs (timeCounter not 120) are silently ignored. The label
        // shows "(120)秒" right away, and the timer starts without waiting for the server reply.
        if (timeCounter == 120) {
            // 发送获取验证码的请求
            setShowErrorNoticeToast(true);
            setHideRequestDialog(true);
            SendMobileCodeReqModel sendMobileCodeReqModel = new SendMobileCodeReqModel();
            sendMobileCodeReqModel.setType(2);
            sendMobileCodeReqModel.setMobilePhone(mobilePhone);

            String url = getString(R.string.Url_Server) + getString(R.string.PersonCenter_SendMobileCode);

            CachedRequest request = CachedRequest.create(url, sendMobileCodeReqModel);
            CallbackParams params = CallbackParams.create(SendMobileCodeResModel.class, null, null);
            sendRequest(request, params);

            mGetVerificationTv.setText("(" + timeCounter + ")" + "秒");
            timer.start();
        }
    }

    /**
     * 验证手机号码是否符合，不符合时返回"false"
     */
    private String checkPhoneNumber() {
        // When isValidPhoneNumber fails, the error toast is shown here and the sentinel "false"
        // replaces the text. Otherwise the typed text is returned unchanged.
        String mobilePhone = String.valueOf(mTelEt.getText());
        if (!PersonalCenterUtils.isValidPhoneNumber(mobilePhone)) {
            Toast.makeText(aty, getString(R.string.PersonCenter_Register_Mobile_Error) + getString(R.string.PersonCenter_Mobile_Limit), Toast.LENGTH_SHORT).show();
            mobilePhone = "false";
        }
        return mobilePhone;
    }

    /**
     * 停止倒计时
     */
    private void stopCountDownTimer() {
        // cancel stops further ticks. Resetting timeCounter to 120 lets requestVerificationCode
        // send again, and the label goes back to its resource text.
        timer.cancel();
        timeCounter = 120;
        mGetVerificationTv.setText(getString(R.string.PersonCenter_Verification));
    }
}
