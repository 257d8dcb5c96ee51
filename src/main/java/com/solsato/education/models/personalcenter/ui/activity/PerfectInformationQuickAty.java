/*
 * Quick verification screen. It shows the name and ID number passed in the intent, stores the ID
 * number in the saved user info, and sends a request for the user's qualifications while a loading
 * animation plays. A successful reply sets verified, saves the returned certificate type and shows
 * one row per recognized qualification; a failure clears verified. The verified flag decides what
 * leaving does: only then is the static callback run once. On the back view it also sends an
 * ACTION_CHANGE_MODULE broadcast carrying the home module index.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.PerfectInformationQuickReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.PerfectInformationQuickRespModel;
import com.solsato.education.models.personalcenter.ui.dialog.ChakanToastDialog;

/**
 * 快速认证页
 *
 */
public class PerfectInformationQuickAty extends BaseNetActivity implements View.OnClickListener {
    @Bind(R.id.tv_information_name_info)
    TextView mName;                                         //真实姓名
    @Bind(R.id.tv_information_identitycard_info)
    TextView mIDCard;                                       //身份证号
    @Bind(R.id.ll_authenticated)
    LinearLayout mAuthenticatedQualification;               //认证资格
    @Bind(R.id.ll_afp)
    LinearLayout mLLAFP;                                    //AFP资格
    @Bind(R.id.tv_afp_date)
    TextView mTVAFPDate;                                    //AFP认证日期
    @Bind(R.id.ll_cfp)
    LinearLayout mLLCFP;                                    //CFP资格
    @Bind(R.id.tv_cfp_date)
    TextView mTVCFPDate;                                    //CFP认证日期
    @Bind(R.id.ll_ctp)
    LinearLayout mLLCTP;                                    //CTP资格
    @Bind(R.id.tv_ctp_date)
    TextView mTVCTPDate;                                    //CTP认证日期
    @Bind(R.id.ll_cpb)
    LinearLayout mLLCPB;                                    //CPB资格
    @Bind(R.id.tv_cpb_date)
    TextView mTVCPBDate;                                    //CPB认证日期
    @Bind(R.id.ll_capital)
    LinearLayout mLLCAPTAL;                                 //CCA资格
    @Bind(R.id.tv_capital_date)
    TextView mTVCAPTALDate;                                 //CCA认证日期
    @Bind(R.id.viewhelp)
    TextView mViewHelp;                                     //查看帮助
    @Bind(R.id.rlay_loading)
    LinearLayout mLoadLay;                                  //进度加载布局
    @Bind(R.id.ivLoading)
    ImageView mImageView;                                   //进度加载图片
    @Bind(R.id.tvCustom)
    TextView mTvCustom;                           //进度下方文字

    private AnimationDrawable loadingAnimation;             //帧动画
    private boolean verified = false;                       //资格配置是否成功

    /**
     * Static, so it is shared by all instances and must be set through setResultCallback before
     * this screen finishes to have any effect; it is run at most once and then nulled.
     */
    private static FinishCallback resultCallback;

    public static void setResultCallback(FinishCallback callFinish) {
        resultCallback = callFinish;
    }


    @Override
    @OnClick({R.id.personcenter_back_login, R.id.viewhelp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personcenter_back_login:
                // Before verification the back view only closes the screen. After it, the callback
                // runs and the broadcast carries MainActivity.MODULEIDX_HOME under the key held in
                // R.string.data.
                if(verified){
                    if (resultCallback != null) {
                        resultCallback.onFinish();
                        resultCallback = null;
                    }
                    Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
                    intent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
                    sendBroadcast(intent);
                }
                finish();
                break;
            //查看帮助
            case R.id.viewhelp:
                // A new help dialog is created on every click.
                ChakanToastDialog toastDialog = new ChakanToastDialog(this);
                toastDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_perfectinfomationquick);
        ButterKnife.bind(this);

        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing "name" or "idcard" key just shows empty.
        mName.setText(getIntent().getExtras().getString("name"));
        String idcard = getIntent().getExtras().getString("idcard");
        UserInfo info = MainApplication.getUserInfo();
        // The ID number is saved into the stored user info at once, before the request result is
        // known, and a successful reply saves it again.
        info.setIdcode(idcard);
        MainApplication.saveUserInfo(info);
        mIDCard.setText(idcard);
        mViewHelp.setText(Html.fromHtml("<u>查看帮助</u>"));
        //开始loading动画
        loadingAnimation = (AnimationDrawable) mImageView.getDrawable();
        // The image's drawable is cast to AnimationDrawable, so the layout must give ivLoading
        // one; a null drawable only skips the start.
        if (loadingAnimation != null) loadingAnimation.start();
        mLoadLay.setVisibility(View.VISIBLE);
        //查询资格
        requestPerfectInfo();
    }

    /**
     * 查询资格
     */
    private void requestPerfectInfo() {
        // The request reads the name and ID number back from the text views filled in onCreate, so
        // it must run after them.
        PerfectInformationQuickReqModel reqModel = new PerfectInformationQuickReqModel();
        reqModel.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
        reqModel.setIdcode(String.valueOf(mIDCard.getText()));
        reqModel.setName(String.valueOf(mName.getText()));
        this.setShowProgress(true);
        this.setShowErrorToast(true);
        AccessMode mode = new AccessMode();
        mode.setTimeoutValues(new int[]{-1, 20000});
        // The URL is the server base from R.string.Url_Server followed by the endpoint string, and
        // the reply is parsed as PerfectInformationQuickRespModel.
        this.sendRequest(CachedRequest.create(this.getString(R.string.Url_Server) + this.getString(R.string.PersonCenter_Register_PerfectinfomationQuic), reqModel, mode), CallbackParams
                .create(PerfectInformationQuickRespModel.class, null, null));
    }

    @Override
    public void onResponseFailed(RequestModel requestmodel, AccessResult accessresult) {
        super.onResponseFailed(requestmodel, accessresult);
        // Any failed response clears verified, so leaving afterwards skips the callback and
        // broadcast.
        verified = false;
        stopLoading();
    }

    @Override
    public void onResponseSucceed(RequestModel requestmodel, ResponseModel responsemodel, boolean flag) {
        super.onResponseSucceed(requestmodel, responsemodel, flag);
        //资格认证
        if (requestmodel instanceof PerfectInformationQuickReqModel) {
            verified = true;
            PerfectInformationQuickRespModel result = (PerfectInformationQuickRespModel) responsemodel;
            UserInfo info = MainApplication.getUserInfo();
            info.setCertificateType(result.getCertificateType());
            info.setIdcode(String.valueOf(mIDCard.getText()));
            MainApplication.saveUserInfo(info);
            // The rows are filled before stopLoading, so they are in place when the loading layout
            // is hidden.
            showQualifications(result.getCertificateType());
            stopLoading();
        }
    }

    /**
     * 获得认证资格返回参数，循环展示
     */
    private void showQualifications(String certificateType) {
        // Expects comma-separated entries of the form CODE_value. The code picks one of five rows
        // to make visible, and the value after the underscore follows the expiry-date label. For
        // example "AFP_a,CCA_b" shows the AFP row with 到期日a and the CCA row (mLLCAPTAL) with 到期日b.
        // Codes other than AFP, CFP, CTP, CPB and CCA are ignored, and a repeated code leaves the
        // later value in its date text. Null or empty input leaves every row as the layout set it.
        if (!TextUtils.isEmpty(certificateType)) {
            mAuthenticatedQualification.setVisibility(View.VISIBLE);
            String[] ctfArray = certificateType.split(",");
            for (String ctf : ctfArray) {
                String[] pairs = ctf.split("_");
                switch (pairs[0]) {
                    case "AFP":
                        mLLAFP.setVisibility(View.VISIBLE);
                        mTVAFPDate.setText("到期日" + pairs[1]);
                        break;
                    case "CFP":
                        mLLCFP.setVisibility(View.VISIBLE);
                        mTVCFPDate.setText("到期日" + pairs[1]);
                        break;
                    case "CTP":
                        mLLCTP.setVisibility(View.VISIBLE);
                        mTVCTPDate.setText("到期日" + pairs[1]);
                        break;
                    case "CPB":
                        mLLCPB.setVisibility(View.VISIBLE);
                        mTVCPBDate.setText("到期日" + pairs[1]);
                        break;
                    case "CCA":
                        mLLCAPTAL.setVisibility(View.VISIBLE);
                        mTVCAPTALDate.setText("到期日" + pairs[1]);
                        break;
                }
            }
        }
    }

    /**
     * 停止加载动画
     */
    private void stopLoading() {
        // The loading layout is hidden whether or not an animation drawable is present.
        loadingAnimation = (AnimationDrawable) mImageView.getDrawable();
        if (loadingAnimation != null) loadingAnimation.stop();
        mLoadLay.setVisibility(View.GONE);
    }

    @Override
    protected void finishRightNow() {
        // Unlike the back view, this exit runs the callback when verified but sends no
        // module-change broadcast.
        if (verified && resultCallback != null) {
            resultCallback.onFinish();
            resultCallback = null;

        }
        finish();
    }
}
