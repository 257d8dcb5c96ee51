/*
 * Runs the phone-and-code login screen: onCreate inflates the layout, initViews finds the widgets
 * and caps the input lengths, and bindListeners sends the four clickable views to onClick. Tapping
 * the code link checks the phone number with isValidPhone, and then sendVerificationCode posts it
 * and starts a one-second timer. Tapping login validates both fields and posts them with the
 * device IMEI through submitLogin. Both replies come back through onResponseSucceed, told apart by
 * the type of the request model: a code reply shows the server message, and a login reply fills
 * the user info, restarts IM, writes flags to PersonalCenterPrefs, broadcasts the change and
 * closes the screen.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.util.device.DeviceUtils;
import com.solsato.BaseFramework.network.request.RequestBuilder;
import com.solsato.BaseFramework.network.request.ResponseConfig;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.personalcenter.prefs.PersonalCenterPrefs;
import com.solsato.education.models.personalcenter.network.reqmodel.LoginReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.SendMobileCodeReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginResModel;
import com.solsato.education.models.personalcenter.network.respmodel.SendMobileCodeResModel;
import com.solsato.education.models.personalcenter.ui.dialog.LoginHelpDialog;
import com.solsato.education.models.personalcenter.ui.dialog.PersonalCenterCallback;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录页面
 *
 */
public class LoginAty extends BaseActivity implements PersonalCenterCallback, View.OnClickListener {

    /**
     * Static, so every instance of this screen shares it and it outlives the activity;
     * sendVerificationCode sends only while it holds 10 and does nothing for any other value.
     */
    static int countdownSeconds = 10;

    private ImageView backImage;
    /**
     * 手机号
     */
    private EditText phoneEdit;
    /**
     * 验证码
     */
    EditText codeEdit;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 获取验证码
     */
    TextView getCodeText;
    /**
     * 遇到问题?
     */
    private TextView helpText;


    /**
     * 获取验证码倒计时
     */
    Timer countdownTimer;

    private void initViews() {
        // 获取控件实例
        backImage = (ImageView) findViewById(R.id.personcenter_back_login);
        phoneEdit = (EditText) findViewById(R.id.et_tel);
        // 设置手机号输入框只能输入11个字符
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // 从用户单例获取手机号并显示
        UserInfo userInfo = MainApplication.b();
        // When MainApplication.b() returns a UserInfo, its phone number fills the field; a null
        // result leaves the field empty.
        if (null != userInfo) {
            phoneEdit.setText(userInfo.getMobilePhone());
        }
        codeEdit = (EditText) findViewById(R.id.et_verification);
        // 设置验证码输入框只能输入4个字符
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        loginButton = (Button) findViewById(R.id.btn_login);
        getCodeText = (TextView) findViewById(R.id.tv_getverification);
        helpText = (TextView) findViewById(R.id.tv_PersionCenter_help);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    /**
     * Only onClick calls this, and only after the phone number has passed both checks there. The
     * request and the timer start in the same call, so the timer is scheduled whether or not the
     * send later succeeds.
     */
    private void sendVerificationCode() {
        // 倒计时未进行时才发送验证码
        if (countdownSeconds == 10) {
            String telStr = String.valueOf(phoneEdit.getText());
            SendMobileCodeReqModel requestModel = new SendMobileCodeReqModel();
            requestModel.setMobilePhone(telStr);
            String Url = getString(R.string.Url_Server) + getString(R.string.PersonCenter_SendMobileCode);
            setRequestMode(true);
            sendRequest(RequestBuilder.build(Url, requestModel),
                    ResponseConfig.create(SendMobileCodeResModel.class, null, null));
            countdownTimer = new Timer();
            // The task receives this activity, fires at once and then every 1000 ms;
            // countdownTimer is the only reference kept to the Timer.
            countdownTimer.schedule(new CountdownTask(LoginAty.this), 0, 1000);
        }
    }

    /**
     * Runs its checks in order: empty phone, phone format, then empty code. The first check that
     * fails shows its toast and returns before any request is built. Otherwise a LoginReqModel
     * carrying the IMEI, phone and code is posted, and its reply arrives in onResponseSucceed.
     */
    private void submitLogin() {
        String telStr = String.valueOf(phoneEdit.getText());
        if (TextUtils.isEmpty(telStr)) {
            Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_tel_nonull), Toast.LENGTH_SHORT).show();
            return;
        } else if (!isValidPhone(telStr)) {
            Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_tel_format), Toast.LENGTH_SHORT).show();
            return;
        }
        String codeStr = String.valueOf(codeEdit.getText());
        if (TextUtils.isEmpty(codeStr)) {
            Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_verification), Toast.LENGTH_SHORT).show();
            return;
        }
        LoginReqModel requestModel = new LoginReqModel();

        requestModel.setMobileImei(DeviceUtils.getImei((Context) this));
        requestModel.setMobilePhone(telStr);
        requestModel.setVcode(codeStr);

        String Url = getString(R.string.Url_Server) + getString(R.string.PersonCenter_Login);
        setRequestMode(false);
        sendRequest(RequestBuilder.build(Url, requestModel),
                ResponseConfig.create(LoginResModel.class, null, null));
    }

    @Override
    protected void onNavigateBack() {
        finish();
    }


    /**
     * The whole string must be 11 characters: 13 and any digit, or 15 and a digit other than 4, or
     * 18 and 0 or 5 to 9, then exactly eight more digits. For example 13812345678 passes, while
     * 15412345678 and the ten-digit 1381234567 fail. The pattern is compiled again on every call.
     */
    public boolean isValidPhone(String phone) {
        String expression = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        CharSequence inputStr = phone;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    /**
     * 隐藏键盘
     */
    public void cancelKeyBoard(View v) {
        // Hides the soft keyboard of the window that holds the given view; any attached view of
        // the screen works, so onClick passes the button that was tapped.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The code-link branch repeats the phone checks of submitLogin, so
        // both paths show the same toasts for an empty or malformed number.
        switch (v.getId()) {
            case R.id.tv_getverification:
                String telStr = String.valueOf(phoneEdit.getText());
                if (TextUtils.isEmpty(telStr)) {
                    Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_tel_nonull), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!isValidPhone(telStr)) {
                    Toast.makeText(this, getResources().getString(R.string.PersonCenter_Register_tel_format), Toast.LENGTH_SHORT).show();
                    return;
                }
                sendVerificationCode();
                break;
            case R.id.btn_login:
                cancelKeyBoard(loginButton);
                submitLogin();
                break;
            case R.id.personcenter_back_login:
                cancelKeyBoard(backImage);
                finish();
                break;
            case R.id.tv_PersionCenter_help://遇到问题？
                LoginHelpDialog loginHelpDialog = new LoginHelpDialog(this);
                if (!loginHelpDialog.isShowing()) {
                    loginHelpDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persioncenter_loginaty);
        initViews();
        bindListeners();
    }

    Handler handler = new LoginHandler(this);

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult errorResult) {
        super.onResponseFailed(requestModel, errorResult);
        if (errorResult.getStatusCode() == 0) {
        }
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel response, boolean responseIsFromCache) {
        super.onResponseSucceed(requestModel, response, responseIsFromCache);

        // Replies are told apart by the type of the request model that produced them; after the
        // base class has handled it, a reply of any other type is ignored here.
        if (requestModel instanceof LoginReqModel) {
            LoginResModel loginResModel = (LoginResModel) response;
            // Copies the login fields onto the UserInfo from MainApplication.b(). The phone number
            // comes from the request, not the reply, so it is the text the user typed.
            UserInfo user = MainApplication.b();
            user.setUserInfoId(loginResModel.getUserInfoId());//用户表ID
            user.setMobilePhone(((LoginReqModel) requestModel).getMobilePhone());//手机号
            user.setUserIdentityId(loginResModel.getUserIdentityId());//身份标示
            user.setRealName(loginResModel.getRealName());//真实姓名
            user.setIdcode(loginResModel.getIdcode());//身份证号
            user.setLocationCode(loginResModel.getLocationCode());//用户所在地区
            user.setSignature(loginResModel.getSignature());//个性签名
            user.setCompanyTitle(loginResModel.getCompanyTitle());//单位名称
            user.setOrganCode(loginResModel.getOrganCode());//组织结构编码
            user.setOrganTitle(loginResModel.getOrganTitle());//组织结构标题
            user.setCertificateType(loginResModel.getCertificateType());//证书类型
            user.setWorkAdderss(loginResModel.getWorkAdderss());//工作地址
            user.setWorkDate(loginResModel.getWorkDate());//从业时间
            user.setWorkPhone(loginResModel.getWorkPhone());//工作电话
            user.setPhotoUrl(loginResModel.getPhotoUrl());//头像url
            user.setWorkPhotoUrl(loginResModel.getWorkPhotoUrl());  //工作照url
            user.setCompanyPhotoUrl(loginResModel.getCompanyPhotoUrl());//机构头像Url
            user.setCanOrderNum(loginResModel.getCanOrderNum());//可订购
            user.setCuoheOrderNum(loginResModel.getCuoheOrderNum());//撮合订购数
            user.setMaxOrderNum(loginResModel.getMaxOrderNum());//最大订购数
            user.setOneselfConfirmOrderNum(loginResModel.getOneselfConfirmOrderNum());//需本人确认
            user.setOthersConfirmOrderNum(loginResModel.getOthersConfirmOrderNum());//需他人确认
            user.setLastLoadingTime(loginResModel.getLastLoadingTime());  //最后一次加载时间
            MainApplication.a(user);
            //登录成功后重新初始化IM
            IMManager.getInstance(getApplicationContext()).reset();
            IMManager.getInstance(getApplicationContext()).init();

            Intent intent = new Intent();
            intent.setAction("contact_list_refresh");
            sendBroadcast(intent);
            Intent changeModuleIntent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
            // Receivers of the module-change broadcast get 1 under the R.string.data key.
            changeModuleIntent.putExtra(getString(R.string.data), 1);
            sendBroadcast(changeModuleIntent);
            // finish only schedules the close; the prefs writes and the last broadcast below still
            // run in this same call.
            LoginAty.this.finish();
            PersonalCenterPrefs psPrefs = new PersonalCenterPrefs(LoginAty.this);
            // isQuitLogin is set to false and identityId is taken from the reply before the
            // login-out-and-login broadcast goes out, so both values are written before it is
            // sent.
            psPrefs.put("isQuitLogin", false);
            psPrefs.put("identityId", loginResModel.getUserIdentityId());
            Intent intent2 = new Intent("com.solsato.education.broadcastActionKeyLoginOutAndLogin");
            LoginAty.this.sendBroadcast(intent2);
        } else if (requestModel instanceof SendMobileCodeReqModel) {
            SendMobileCodeResModel mobileCodeMod = (SendMobileCodeResModel) response;
            // Shows the server's message for the code request exactly as received.
            Toast.makeText(LoginAty.this, mobileCodeMod.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
