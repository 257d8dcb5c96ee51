/*
 * Offers three identity choices as check boxes plus try and register buttons, restoring the stored
 * identity from MainApplication's UserInfo on view creation and each time the fragment is shown.
 * idx[0] records the restored choice and decides which registration activity opens. The register
 * button's own label decides between registering and handing off to the GoLoginListener. The try
 * button writes the checked identity to the stored user, with logout/login and refresh broadcasts
 * when it changed, then switches MainActivity's module. Row clicks go to an
 * IdentityOptionClickListener built with this fragment and the user.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserIdentityIds;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.conversation.im.ImConnectionHolder;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.activity.CRegisterAty;
import com.solsato.education.models.personalcenter.ui.activity.FRegisterAty;

public class UserIdentityidSelectorFragment extends BaseFragment implements OnClickListener{

	public static final String TAG = "UserIdentityidSelectorFragment";

	CheckBox mCompanyCB, mPersonCB, mFinancialCB;
	Button mBtnLoginOrRegister, mBtnTry;

	private Activity mAty;
	/**
	 * -1 means no identity. 0, 1 and 2 mean the financial, company and person boxes, matching
	 * UserIdentityIds.ids[0], ids[1] and ids[2] in loadUserIdentityId.
	 */
	final int[] idx = { -1 };
	private View mView;
	private TextView mTitleTxt;
	private LinearLayout mPersonLL, mFinancialLL, mCompanyLL;
	/**
	 * Set through setGoLogin. While it is null, the login-label path does nothing.
	 */
	private GoLoginListener goLogin;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.useridentityid_selector_layout, container, false);
		// The order matters: views must be found before listeners are attached and state is
		// loaded, since both read these fields.
		initialView();
		initialListener();
		loadUserIdentityId();
		return mView;
	}
	
	private void initialListener() {
		mBtnTry.setOnClickListener(this);
		mBtnLoginOrRegister.setOnClickListener(this);

		// Also attaches the row click handlers, which capture the UserInfo read at this moment.
		showIdentityPopWindow();
	}
	
	private void initialView() {
		mPersonLL = (LinearLayout) mView.findViewById(R.id.person);
		mFinancialLL = (LinearLayout) mView.findViewById(R.id.financial);
		mCompanyLL = (LinearLayout) mView.findViewById(R.id.company);
		mCompanyCB = (CheckBox) mView.findViewById(R.id.cb_company);
		mPersonCB = (CheckBox) mView.findViewById(R.id.cb_person);
		mFinancialCB = (CheckBox) mView.findViewById(R.id.cb_financial);
		mTitleTxt = (TextView) mView.findViewById(R.id.txt_titlebar_name);
		mTitleTxt.setTextColor(Color.parseColor("#FFB7BABE"));
		mTitleTxt.setBackgroundColor(Color.TRANSPARENT);
		mTitleTxt.setGravity(Gravity.CENTER);

		mBtnTry = (Button) mView.findViewById(R.id.btn_try);
		mBtnLoginOrRegister = (Button) mView.findViewById(R.id.btn_regist);
	}
	
	private void loadUserIdentityId() {
		UserInfo user = MainApplication.getUserInfo();
		// An id above 0 counts as chosen. All boxes are cleared and both buttons enabled, then the
		// box matching the id is checked and idx[0] is set. For example, an id equal to ids[1]
		// checks the company box, sets idx[0] to 1, shows the try button and sets the register
		// label. An id matching none of the three leaves every box unchecked and idx[0] unchanged.
		if (user != null && user.getUserIdentityId() > 0) {

			mCompanyCB.setChecked(false);
			mPersonCB.setChecked(false);
			mFinancialCB.setChecked(false);
			mBtnTry.setEnabled(true);
			mBtnLoginOrRegister.setEnabled(true);
			if (user.getUserIdentityId() == UserIdentityIds.ids[0]) {
				if (!mFinancialCB.isChecked()) {
					idx[0] = 0;
					mFinancialCB.setChecked(true);
					// The financial identity hides the try button; the other two show it.
					mBtnTry.setVisibility(View.GONE);
					mBtnLoginOrRegister.setText("去注册");
				}
			} else if (user.getUserIdentityId() == UserIdentityIds.ids[1]) {
				if (!mCompanyCB.isChecked()) {
					idx[0] = 1;
					mCompanyCB.setChecked(true);
					mBtnTry.setVisibility(View.VISIBLE);
					mBtnLoginOrRegister.setText("去注册");
				}
			} else if (user.getUserIdentityId() == UserIdentityIds.ids[2]) {
				if (!mPersonCB.isChecked()) {
					idx[0] = 2;
					mPersonCB.setChecked(true);
					mBtnTry.setVisibility(View.VISIBLE);
					mBtnLoginOrRegister.setText("去注册");
				}
			}
			
			sendBroadcastConversationUpdateUserIdentityId(user.getUserIdentityId());

		} else {
			// With no user, or an id of 0 or below, nothing is checked, both buttons are disabled
			// and idx[0] goes back to -1.
			mCompanyCB.setChecked(false);
			mPersonCB.setChecked(false);
			mFinancialCB.setChecked(false);
			mBtnTry.setEnabled(false);
			mBtnLoginOrRegister.setEnabled(false);
			idx[0] = -1;
		}

	}

	/**
	 * 更新聊天框标记身份
	 */
	public void sendBroadcastConversationUpdateUserIdentityId(int identityId) {
		// Sends only the contact_list_refresh action with no extras. getActivity must be non-null,
		// so the fragment must be attached.
		Intent intent = new Intent("contact_list_refresh");
		getActivity().sendBroadcast(intent);
	}
	
	@SuppressWarnings("rawtypes")
	private void startActivity(Class cls, int idx) {
		Intent intent = new Intent(getActivity(), cls);
		// The extra's key comes from the data string resource, so the target activity must read it
		// with that same resource.
		intent.putExtra(getResources().getString(R.string.data), idx);
		startActivity(intent);
	}
 
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			
			// Each reshow re-syncs the boxes, buttons and idx[0] with the stored UserInfo.
			loadUserIdentityId();
		}
	}
	
	/**
	 * 设置身份列表
	 */
	public void showIdentityPopWindow() {
		final UserInfo user = MainApplication.getUserInfo();
		final IdentityOptionClickListener identityOptionClickListener = new IdentityOptionClickListener(this, user);
		mPersonLL.setOnClickListener(identityOptionClickListener);
		mFinancialLL.setOnClickListener(identityOptionClickListener);
		mCompanyLL.setOnClickListener(identityOptionClickListener);
	}

	private void btnTry(){
		
		UserInfo user = MainApplication.getUserInfo();
    	int previousId=user.getUserIdentityId();
    	// Later checks win. With several boxes checked, financial beats person, which beats
    	// company. With none checked the id stays -1.
    	int uIdentityId = -1;
    	if (mCompanyCB.isChecked()) {
			uIdentityId = 700102;
		}
    	if (mPersonCB.isChecked()) {
			uIdentityId = 700103;
		}
    	if (mFinancialCB.isChecked()) {
			uIdentityId = 700101;
		}
    	// Only a changed identity resets the user info id to -1, saves the user, sends the
    	// logout/login and contact-refresh broadcasts, and reconnects IM when a connection exists
    	// and is connected. An unchanged identity skips all of this.
    	if(previousId!=uIdentityId){
    		//如果登录后选择了身份 也需要 退出登录
            user.setUserInfoId(-1);
            
    		user.setUserIdentityId(uIdentityId);
    		MainApplication.setUserInfo(user);
    		Intent loginIntent = new Intent("com.solsato.education.broadcastActionKeyLoginOutAndLogin");
        	mAty.sendBroadcast(loginIntent);
        	sendBroadcastConversationUpdateUserIdentityId(uIdentityId);
        	
        	if(ImConnectionHolder.connection != null && ImConnectionHolder.connection.isConnected()){
        		IMManager.getInstance(getActivity().getApplicationContext()).reconnect();
        	}
    	}
    	
		((MainActivity)mAty).changeModule(1);
		((MainActivity)mAty).showUserHelpWindow();
	
	}
		
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAty = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_regist:
			loginOrRegister();
			break;
		case R.id.btn_try:
			btnTry();
			break;
		}
	}

	/**
	 * 根据文本 登录或注册
	 */
	private void loginOrRegister(){
    	// Dispatches on the button's visible text, which must match the labels exactly, such as
    	// the register label set in loadUserIdentityId. Any other text does nothing.
    	String registStr = String.valueOf(mBtnLoginOrRegister.getText());
    	switch (registStr) {
		case "去登录":
			if(goLogin != null){
				goLogin.goLogin();
			}
			break;

		case "去注册":
			// Needs at least one checked box. idx 1 or 2 opens CRegisterAty and 0 or any other
			// value opens FRegisterAty, each with idx as the extra; for example, idx 2 opens
			// CRegisterAty with 2.
			if (this.mCompanyCB.isChecked() || this.mFinancialCB.isChecked()|| this.mPersonCB.isChecked()) {
				switch (this.idx[0]) {
				case 1:// 企业
				case 2:// 个人
					startActivity(CRegisterAty.class, idx[0]);
					break;
				case 0:// 金融机构
				default:// 默认做为 金融机构
					startActivity(FRegisterAty.class, idx[0]);
					break;
				}
			} else {
				Toast.makeText(getActivity(), "请先选择身份!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * 去登录
	 * @param g
	 */
	public void setGoLogin(GoLoginListener g) {
		// NewPersonCenterFragment passes itself here from initViewPager when it creates this
		// fragment.
		this.goLogin  = g;
	}
	
}
