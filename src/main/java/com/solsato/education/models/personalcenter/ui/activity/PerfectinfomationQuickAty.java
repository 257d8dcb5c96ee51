/*
 * Shows the result of a quick identity check. The name and ID number arrive as intent extras; they
 * are displayed, and the ID number is written onto the user info at once. onCreate then starts the
 * loading animation and posts the name, ID number and user id through submitQuickInfo. On success
 * the returned certificate string is stored and parsed by showExpiryDates into visible rows with
 * expiry dates, and quickMode is set; on failure quickMode is cleared. quickMode decides whether
 * leaving the page calls the static PerfectInfoCallback and, from the back image, sends a
 * module-change broadcast.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.network.request.RequestBuilder;
import com.solsato.BaseFramework.network.request.RequestOptions;
import com.solsato.BaseFramework.network.request.ResponseConfig;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.PerfectinfomationQuickReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.PerfectinfomationQuickResModel;
import com.solsato.education.models.personalcenter.ui.dialog.AuthenticatedHelpDialog;

/**
 * 个人信息认证页面
 *
 */
public class PerfectinfomationQuickAty extends BaseActivity implements View.OnClickListener {
    /**
     * 回调对象
     */
    private static PerfectInfoCallback listener;
    /**
     * 姓名
     */
    private TextView nameText;
    /**
     * 身份证号
     */
    private TextView idcardText;
    /**
     * 加载进度条布局
     */
    private LinearLayout loadingLayout;
    /**
     * 加载进度条
     */
    private ImageView loadingImage;
    /**
     * 自定义
     */
    private TextView customText;
    /**
     * 获取加载进度条动画
     */
    private AnimationDrawable loadingAnimation;
    /**
     * 认证成功布局
     */
    private LinearLayout authenticatedLayout;
    /**
     * AFP布局
     */
    private LinearLayout afpLayout;
    /**
     * CFP布局
     */
    private LinearLayout cfpLayout;
    /**
     * CTP布局
     */
    private LinearLayout ctpLayout;
    /**
     * CPB布局
     */
    private LinearLayout cpbLayout;
    /**
     * 资本市场布局
     */
    private LinearLayout capitalLayout;
    /**
     * AFP到期日
     */
    private TextView afpDateText;
    /**
     * CFP到期日
     */
    private TextView cfpDateText;
    /**
     * CTP到期日
     */
    private TextView ctpDateText;
    /**
     * CPB到期日
     */
    private TextView cpbDateText;
    /**
     * 资本市场到期日
     */
    private TextView capitalDateText;
    /**
     * 遇到问题?
     */
    private TextView helpText;
    /**
     * 返回键
     */
    private ImageView backImage;

    /**
     * 判断通过信息认证返回
     */
    private boolean quickMode = false;


    /**
     * The callback is static, so all instances share it. exitPage and onClick clear it right after
     * calling onComplete, so one setListener leads to at most one onComplete.
     */
    public static void setListener(PerfectInfoCallback listener) {
        PerfectinfomationQuickAty.listener = listener;
    }

    /**
     * 展示到期时间
     *
     * @param certificateType
     */
    private void showExpiryDates(String certificateType) {
        // Expects a comma-separated list of TYPE_date entries; for "AFP_x,CCA_y" the AFP row shows
        // 到期日x and the capital-market row shows 到期日y. A null or empty string changes nothing, and
        // unknown types are skipped. Rows are only made visible here, never hidden again. Each
        // entry must contain an underscore, because split(...)[1] throws when it does not.
        if (!TextUtils.isEmpty(certificateType)) {
            authenticatedLayout.setVisibility(View.VISIBLE);
            String[] s = certificateType.split(",");
            for (int i = 0; i < s.length; i++) {
                String temp = s[i];
                String type = temp.split("_")[0];
                String date = temp.split("_")[1];
                switch (type) {
                    case "AFP":
                        afpLayout.setVisibility(View.VISIBLE);
                        afpDateText.setText("到期日" + date);
                        break;
                    case "CFP":
                        cfpLayout.setVisibility(View.VISIBLE);
                        cfpDateText.setText("到期日" + date);
                        break;
                    case "CTP":
                        ctpLayout.setVisibility(View.VISIBLE);
                        ctpDateText.setText("到期日" + date);
                        break;
                    case "CPB":
                        cpbLayout.setVisibility(View.VISIBLE);
                        cpbDateText.setText("到期日" + date);
                        break;
                    case "CCA":
                        capitalLayout.setVisibility(View.VISIBLE);
                        capitalDateText.setText("到期日" + date);
                        break;

                }
            }
        }
    }

    /**
     * The starting intent must carry extras holding "name" and "idcard". The ID number is stored
     * on the user info here, before any request, and stored again from the text field when the
     * request succeeds.
     */
    private void initViews() {
        setLoadingState(true);
        // 获取控件实例
        nameText = (TextView) findViewById(R.id.tv_information_name_info);
        nameText.setText(getIntent().getExtras().getString("name"));
        idcardText = (TextView) findViewById(R.id.tv_information_identitycard_info);
        idcardText.setText(getIntent().getExtras().getString("idcard"));

        //将获取到的身份证号码保存到单例里
        UserInfo userInfo = MainApplication.b();
        userInfo.setIdcode(getIntent().getExtras().getString("idcard"));
        MainApplication.a(userInfo);

        backImage = (ImageView) findViewById(R.id.personcenter_back_login);
        loadingLayout = (LinearLayout) findViewById(R.id.rlay_loading);
        customText = (TextView) findViewById(R.id.tvCustom);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        authenticatedLayout = (LinearLayout) findViewById(R.id.ll_authenticated);
        afpLayout = (LinearLayout) findViewById(R.id.ll_afp);
        cfpLayout = (LinearLayout) findViewById(R.id.ll_cfp);
        ctpLayout = (LinearLayout) findViewById(R.id.ll_ctp);
        cpbLayout = (LinearLayout) findViewById(R.id.ll_cpb);
        capitalLayout = (LinearLayout) findViewById(R.id.ll_capital);
        afpDateText = (TextView) findViewById(R.id.tv_afp_date);
        cfpDateText = (TextView) findViewById(R.id.tv_cfp_date);
        ctpDateText = (TextView) findViewById(R.id.tv_ctp_date);
        cpbDateText = (TextView) findViewById(R.id.tv_cpb_date);
        capitalDateText = (TextView) findViewById(R.id.tv_capital_date);
        helpText = (TextView) findViewById(R.id.viewhelp);
        // The help label is drawn underlined by passing HTML markup through Html.fromHtml.
        helpText.setText(Html.fromHtml("<u>查看帮助</u>"));
    }

    private void bindListeners() {
        backImage.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    /**
     * Reads the name and ID number back from the text views, so it must run after initViews; the
     * user id comes from the current user info.
     */
    private void submitQuickInfo() {
        PerfectinfomationQuickReqModel requestModel = new PerfectinfomationQuickReqModel();
        // 获取用户单例
        UserInfo user = MainApplication.b();
        requestModel.setUserInfoId(user.getUserInfoId());
        requestModel.setIdcode(String.valueOf(idcardText.getText()));
        requestModel.setName(String.valueOf(nameText.getText()));

        String Url = getString(R.string.Url_Server) + getString(R.string.PersonCenter_Register_PerfectinfomationQuic);
        setRequestMode(true);
        RequestOptions rhmod = new RequestOptions();
        rhmod.setOptions(new int[]{-1, 20000});
        sendRequest(RequestBuilder.build(Url, requestModel, rhmod),
                ResponseConfig.create(PerfectinfomationQuickResModel.class, null, null));
    }

    /**
     * startLoading and stopLoading both fetch the drawable again from loadingImage, which must
     * hold an AnimationDrawable for the cast to work. The start path shows the overlay and the
     * stop path sets it to GONE.
     */
    private void startLoading() {
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();// 获取加载进度条动画
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();// 获取加载进度条动画
        loadingAnimation.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onNavigateBack() {
        // The system back path goes through exitPage. In quick mode exitPage calls the callback
        // but neither finishes the page nor broadcasts, unlike the back image in onClick.
        exitPage();
    }

    /**
     * 判断是否是通过信息认证而进来的
     */
    public void exitPage() {
        // quickMode is true only after a successful reply. In that case the callback runs once and
        // is cleared; otherwise the page just finishes.
        if (quickMode) {
            if (listener != null) {
                listener.onComplete();
                listener = null;
            }
        } else {
            PerfectinfomationQuickAty.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personcenter_back_login:
                // In quick mode the back image calls the callback, broadcasts a module change with
                // 1 under the R.string.data key and then finishes; otherwise it only finishes.
                if (quickMode) {
                    if (listener != null) {
                        listener.onComplete();
                        listener = null;
                    }
                    Intent changeModuleIntent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
                    changeModuleIntent.putExtra(getString(R.string.data), 1);
                    sendBroadcast(changeModuleIntent);
                    PerfectinfomationQuickAty.this.finish();
                } else {
                    PerfectinfomationQuickAty.this.finish();
                }
                break;
            case R.id.viewhelp:
                AuthenticatedHelpDialog authenticatedHelpDialog = new AuthenticatedHelpDialog(this);
                if (!authenticatedHelpDialog.isShowing()) {
                    authenticatedHelpDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_perfectinfomationquick);
        initViews();
        bindListeners();
        // The animation starts before the request goes out, so the overlay covers the wait.
        // initViews must run first because both steps use the views it looks up.
        startLoading();
        submitQuickInfo();
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult errorResult) {
        super.onResponseFailed(requestModel, errorResult);
        // A failed request clears quickMode, so leaving the page afterwards only finishes it, and
        // the loading overlay is hidden.
        quickMode = false;
        stopLoading();
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel response, boolean responseIsFromCache) {
        super.onResponseSucceed(requestModel, response, responseIsFromCache);
        if (response != null) {
            setLoadingState(false);
        }
        if (requestModel instanceof PerfectinfomationQuickReqModel) {
            // quickMode is set before the reply is parsed. The certificate string is stored on the
            // user info and then drawn into rows, and the ID number is taken from the text field
            // on screen.
            quickMode = true;
            PerfectinfomationQuickResModel quickResModel = (PerfectinfomationQuickResModel) response;
            UserInfo user = MainApplication.b();
            user.setCertificateType(quickResModel.getCertificateType());//证书
            user.setIdcode(String.valueOf(idcardText.getText()));
            MainApplication.a(user);
            showExpiryDates(quickResModel.getCertificateType());
            stopLoading();
        }
    }

}
