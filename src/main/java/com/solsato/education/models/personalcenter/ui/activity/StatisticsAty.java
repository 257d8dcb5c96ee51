/*
 * Shows order statistics. onCreate sets up the title bar and calls
 * BasePersonalInfoActivity.loadPersonalInfo with this activity. A successful response whose
 * request is a PersonalCenterReqModel has its five counters copied into the shared UserInfo, which
 * is then saved, and four of those counters are shown in text views.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginRespModel;

/** 撮合统计界面 */
public class StatisticsAty extends BaseNetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_statisticsaty);
        ButterKnife.bind(this);
        ((ImageView) ButterKnife.findById(this, R.id.titleLayoutBtnImg)).setImageResource(R.drawable.back);
        ((TextView) ButterKnife.findById(this, R.id.titleLayoutTitleTxt)).setText("撮合统计");
        ButterKnife.findById(this,R.id.titleLayoutRightTxt).setVisibility(View.GONE);
        // Only responses handled in onResponseSucceed for a PersonalCenterReqModel request change
        // what this screen shows.
        BasePersonalInfoActivity.loadPersonalInfo(this);
    }

    @Override
    protected void finishRightNow() {
        finish();
    }

    @OnClick(R.id.titleLayoutMenuBtn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLayoutMenuBtn:
                finish();
                break;
        }
    }

    @Override
    public void onResponseSucceed(RequestModel reqModel, ResponseModel respModel, boolean cachedData) {
        // Base handling runs first, then the screen-specific update.
        super.onResponseSucceed(reqModel, respModel, cachedData);
        if (reqModel instanceof PersonalCenterReqModel) {
            // The cast relies on a PersonalCenterReqModel request always getting a LoginRespModel
            // response.
            LoginRespModel resp = (LoginRespModel) respModel;
            UserInfo user = MainApplication.getUserInfo();
            user.setOneselfConfirmOrderNum(resp.getOneselfConfirmOrderNum());
            user.setOthersConfirmOrderNum(resp.getOthersConfirmOrderNum());
            user.setMaxOrderNum(resp.getMaxOrderNum());
            user.setCuoheOrderNum(resp.getCuoheOrderNum());
            user.setCanOrderNum(resp.getCanOrderNum());
            // The user info is saved before display, and the text views read their values back
            // from the same UserInfo object. canOrderNum is stored but not shown on this screen.
            MainApplication.saveUserInfo(user);

            ((TextView) ButterKnife.findById(this, R.id.finished)).setText(String.valueOf(user.getOneselfConfirmOrderNum()));
            ((TextView) ButterKnife.findById(this, R.id.dealed)).setText(String.valueOf(user.getOthersConfirmOrderNum()));
            ((TextView) ButterKnife.findById(this, R.id.limit)).setText(String.valueOf(user.getMaxOrderNum()));
            ((TextView) ButterKnife.findById(this, R.id.matching)).setText(String.valueOf(user.getCuoheOrderNum()));
        }
    }

}
