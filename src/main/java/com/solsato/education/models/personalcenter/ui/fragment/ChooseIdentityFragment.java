/*
 * Lets the user pick one of three identities (company, person, financial), then either try the app
 * under that identity or open a registration screen. onAttach keeps the activity, which the later
 * calls use for broadcasts and intents. onCreateView binds the views, pre-checks the box for the
 * stored identity and records its index in idx. The try path compares the checked box with the
 * stored identity. On a change it resets the stored user, notifies other screens and sends a quit
 * to the chat manager if its client is connected; it then switches the main screen to home and
 * closes.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.ImClient;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.activity.UserCRegistrationAty;
import com.solsato.education.models.personalcenter.ui.activity.UserFRegistrationAty;

public class ChooseIdentityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Single-slot array holding the index of the pre-selected identity: 0 financial, 1 company, 2
     * person. It stays -1 when onCreateView set none.
     */
    final int[] idx = {-1};
    @Bind({R.id.cb_company})
    CheckBox mCompanyCB;
    @Bind({R.id.cb_person})
    CheckBox mPersonCB;
    @Bind({R.id.cb_financial})
    CheckBox mFinancialCB;
    @Bind({R.id.btn_try})
    Button mBtnTry;
    @Bind({R.id.btn_regist})
    Button mBtnRegister;
    private Activity aty;

    @Override
    @OnClick({R.id.btn_regist, R.id.btn_try})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_try:
                gotoTry();
                break;
            case R.id.btn_regist:
                gotoRegister();
                break;
            default:
                break;
        }

    }

    /**
     * Index 0 opens UserFRegistrationAty; every other value, including -1, opens
     * UserCRegistrationAty.
     */
    private void gotoRegister() {
        if (idx[0] == 0)
            startActivity(UserFRegistrationAty.class, idx[0]);
        else
            startActivity(UserCRegistrationAty.class, idx[0]);
    }

    /**
     * Passes the identity index as an int extra under the key read from R.string.data. It needs
     * aty, so it only works after onAttach.
     */
    private void startActivity(Class context,int idx){
        Intent intent = new Intent(aty, context);
        intent.putExtra(getResources().getString(R.string.data), idx);
        startActivity(intent);
    }


    private void gotoTry() {
        UserInfo info = MainApplication.getUserInfo();
        int currentUserIdentityId = info.getUserIdentityId();
        int selectUserIdentityId = -1;
        // Boxes are tested in the order company, person, financial, so if several are checked the
        // first one wins. With none checked the selected id stays -1.
        if (mCompanyCB.isChecked())
            selectUserIdentityId = IdentityConstants.identityIds[1];
        else if (mPersonCB.isChecked())
            selectUserIdentityId = IdentityConstants.identityIds[2];
        else if (mFinancialCB.isChecked())
            selectUserIdentityId = IdentityConstants.identityIds[0];

        // Example: a stored id equal to identityIds[1] with company checked gives equal ids.
        // Nothing is reset, and only the home-switch broadcast and finish run.
        if(selectUserIdentityId != currentUserIdentityId){
            info.setUserInfoId(-1);
            info.setUserIdentityId(selectUserIdentityId);
            MainApplication.saveUserInfo(info);

            //发送广播退出登录
            aty.sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyLoginOutAndLogin"));
            // 发送广播更新选择了的身份id
            sendBroadcastConversationUpdateUserIdentityId();

            if(ImClient.instance != null && ImClient.instance.isConnected()){
                ImManager.getInstance(aty.getApplicationContext()).sendQuit();
            }
        }
        // Runs whether or not the identity changed.
        Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        intent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
        intent.putExtra("showUserHelp", true);
        aty.sendBroadcast(intent);
        aty.finish();
    }

	/*************************************通知会话页面更新用户身份****************************************************/
    /**
     * 发送广播更新选择了的身份id
     */
    private void sendBroadcastConversationUpdateUserIdentityId(){
        // The refresh broadcast carries no extras, only its action name.
        aty.sendBroadcast(new Intent("contact_list_refresh"));
    }
	/*************************************通知会话页面更新用户身份****************************************************/



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // aty is used by every broadcast and intent in this class, so onAttach must come before
        // any click.
        aty = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.useridentityid_selector_layout, container, false);
        ButterKnife.bind(this, view);

        UserInfo info = MainApplication.getUserInfo();

        TextView tv = (TextView) ButterKnife.findById(view, R.id.txt_titlebar_name);
        tv.setTextColor(Color.parseColor("#FFB7BABE"));
        tv.setBackgroundColor(0x00);
        tv.setGravity(Gravity.CENTER);

        LinearLayout v1 = (LinearLayout) ButterKnife.findById(view, R.id.company);
        LinearLayout v2 = (LinearLayout) ButterKnife.findById(view, R.id.person);
        LinearLayout v3 = (LinearLayout) ButterKnife.findById(view, R.id.financial);

        IdentityChoiceClickListener l = new IdentityChoiceClickListener(this, info);
        v1.setOnClickListener(l);
        v2.setOnClickListener(l);
        v3.setOnClickListener(l);

        int userIdentityId = info.getUserIdentityId();
        // Only a positive stored identity id pre-selects a box and enables both buttons; otherwise
        // the layout's initial states stand.
        if(userIdentityId> 0){
            mCompanyCB.setChecked(false);
            mPersonCB.setChecked(false);
            mFinancialCB.setChecked(false);

            mBtnTry.setEnabled(true);
            mBtnRegister.setEnabled(true);

            // All three boxes were just cleared, so each inner isChecked test passes once its
            // identity id matches. Choosing financial hides the try button; the other two show it.
            if(userIdentityId == IdentityConstants.identityIds[0]){
                if(!mFinancialCB.isChecked()){
                    idx[0] = 0;
                    mFinancialCB.setChecked(true);
                    mBtnTry.setVisibility(View.GONE);
                }
            }else if(userIdentityId == IdentityConstants.identityIds[1]){
                if(!mCompanyCB.isChecked()){
                    idx[0] = 1;
                    mCompanyCB.setChecked(true);
                    mBtnTry.setVisibility(View.VISIBLE);
                }
            }else if(userIdentityId == IdentityConstants.identityIds[2] && !mPersonCB.isChecked()){
                idx[0] = 2;
                mPersonCB.setChecked(true);
                mBtnTry.setVisibility(View.VISIBLE);
            }

            // 发送广播更新选择了的身份id
            sendBroadcastConversationUpdateUserIdentityId();
        }

        return view;
    }

}
