/*
 * Hosts a two-page ViewPager in the child fragment manager, with the identity selector at page 0
 * and login at page 1. It keeps two tab labels and their underline views in step with the current
 * page. Tab clicks, the selector's goLogin callback and swipes all end in show4LineOr1Line plus a
 * page change, so the underlines match the page whichever route is taken. Paging also resets or
 * sets the login fragment's countdown fields. The menu button toggles the host MainActivity's
 * sliding menu.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.adapter.MyViewTabStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewPersonCenterFragment extends BaseFragment implements OnPageChangeListener, OnClickListener,GoLoginListener {
	private static final String TAG = "NewPersonCenterFragment";
	private ImageButton mTitleLayoutMenuBtn;
	private TextView mTVRegister;
	private TextView mTVLogister;
	private View mTVRegsiter_Line_1;
	private View mTVRegsiter_Line_4;
	private View mTvLogin_Line_1;
	private View mTvLogin_Line_4;

	private ViewPager mViewPage;
	
	private UserIdentityidSelectorFragment userIdentityidFragment;
	private LoginFragment loginFragment;
	private List<Fragment> mTabFragment;
	private View mView;
	/**
	 * Set in onAttach. The click handlers cast it to MainActivity and pass it to the keyboard
	 * helper.
	 */
	private Activity mAty;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAty = activity;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.personcenter_newfragment, container, false);
		mTitleLayoutMenuBtn = (ImageButton) mView.findViewById(R.id.titleLayoutMenuBtn);
		mTitleLayoutMenuBtn.setOnClickListener(this);
		
		mTVRegister = (TextView) mView.findViewById(R.id.tv_register);
		mTVRegister.setOnClickListener(this);
		mTVRegsiter_Line_1 = mView.findViewById(R.id.vw_register_line_1);
		mTVRegsiter_Line_4 = mView.findViewById(R.id.vw_register_line_4);
		
		mTVLogister = (TextView) mView.findViewById(R.id.tv_login);
		mTVLogister.setOnClickListener(this);
		mTvLogin_Line_4 = mView.findViewById(R.id.vw_login_line_4);
		mTvLogin_Line_1 = mView.findViewById(R.id.vw_login_line_1);
		
		// Needs every view field found above, because goLogin may run inside it and change the
		// underline views.
		initViewPager(); ;
		return mView;
	}
	

	/**
	 * When shown again, builds a transaction showing the hidden child pages and forwards the shown
	 * state to the selector, which reloads the stored identity. When hidden, builds one hiding
	 * both children.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (hidden == false) {// 在最前端显示 相当于调用了onResume();
			if (userIdentityidFragment != null && userIdentityidFragment.isHidden()) {
				ft.show(userIdentityidFragment);
			}
			if (loginFragment != null && loginFragment.isHidden()) {
				ft.show(loginFragment);
			}
			userIdentityidFragment.onHiddenChanged(hidden);
		} else {// 不在最前端显示 相当于调用了onPause();
			if (userIdentityidFragment != null)
				ft.hide(userIdentityidFragment);
			if (loginFragment != null)
				ft.hide(loginFragment);
		}
	}
	
	
	/**
	 * 初始化 viewpage
	 */
	private void initViewPager(){
		// Fragments are created only when absent, so a re-created view reuses the same instances.
		// The list order fixes the page indexes used by onClick, goLogin and onPageSelected: 0 is
		// the selector, 1 is login.
		mViewPage = (ViewPager)mView. findViewById(R.id.vPager);
		mTabFragment = new ArrayList<Fragment>();

		if(userIdentityidFragment == null){
			userIdentityidFragment = new UserIdentityidSelectorFragment();
			// Lets the selector's login button move the pager to page 1 through goLogin.
			userIdentityidFragment.setGoLogin(this);
		}
		if(loginFragment == null){
			loginFragment = new LoginFragment();
		}
		mTabFragment.add(userIdentityidFragment);
		mTabFragment.add(loginFragment);
		
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		mViewPage.setAdapter(new MyViewTabStatePagerAdapter(getChildFragmentManager(),mTabFragment));
		
		// Any arguments bundle, whatever its content, opens the login page; otherwise the selector
		// opens.
		if(getArguments() != null){
			goLogin();
		}else{
			mViewPage.setCurrentItem(0);
		}
		
		// The listener is attached after the first setCurrentItem, so that first choice does not
		// pass through onPageSelected. goLogin sets its underlines itself.
		mViewPage.setOnPageChangeListener(this);
		// With only two pages, a limit of one keeps both fragments alive whichever page is
		// current.
		mViewPage.setOffscreenPageLimit(1);
	}

	/**
	 * 根据 id 显示 4条或者1条
	 * @param id
	 */
	private void show4LineOr1Line(int id){
		// The register id shows the register tab's 4 view and the login tab's 1 view; the login id
		// does the reverse. Any other id changes nothing.
		switch (id) {
		case R.id.tv_register:
			this.mTVRegsiter_Line_4.setVisibility(View.VISIBLE);
			this.mTVRegsiter_Line_1.setVisibility(View.GONE);
			this.mTvLogin_Line_4.setVisibility(View.GONE);
			this.mTvLogin_Line_1.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_login:
			this.mTvLogin_Line_4.setVisibility(View.VISIBLE);
			this.mTvLogin_Line_1.setVisibility(View.GONE);
			this.mTVRegsiter_Line_4.setVisibility(View.GONE);
			this.mTVRegsiter_Line_1.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_register:
			show4LineOr1Line(view.getId());
			mViewPage.setCurrentItem(0);
			// Only the register tab and the menu button hide the keyboard; the login tab leaves it
			// as it is.
			com.solsato.BaseFramework.libraries.common.utils.keyboard.KeyboardUtils.hideKeyboard(mAty);
			break;

		case R.id.tv_login:
			show4LineOr1Line(view.getId());
			mViewPage.setCurrentItem(1);
			break;
			
		case R.id.titleLayoutMenuBtn:
			((MainActivity) mAty).toggleSlidingMenu();
			com.solsato.BaseFramework.libraries.common.utils.keyboard.KeyboardUtils.hideKeyboard(mAty);
			break;
		}
	}

	/**
	 * 滑动到登陆页面
	 */
	@Override
	public void goLogin() {
		// Called from initViewPager and by the selector through GoLoginListener. It sets the
		// underlines directly because the page listener may not be attached yet.
		show4LineOr1Line(R.id.tv_login);
		mViewPage.setCurrentItem(1);
	}


	@Override	
  public void onPageScrolled(int arg0, float arg1, int arg2) {	}
	@Override
  public void onPageScrollStateChanged(int arg0) {}
	@Override
  public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			show4LineOr1Line(R.id.tv_register);
			// Reaches into the login fragment's public fields. If a timer exists, moving to page 0
			// zeroes the count, cancels the timer and restores the verification label from
			// resources.
			if(loginFragment.mTimer != null){
				loginFragment.mTimeCount =0;
				loginFragment.mTimer.cancel();
				loginFragment.mGetVerificationTv.setText(mAty.getResources().getString(R.string.PersonCenter_Verification));
			}
			break;

		case 1:
			show4LineOr1Line(R.id.tv_login);
			if(loginFragment.mTimer != null){
				// Returning to login with a timer present sets the count to 120; the timer itself
				// is not touched here.
				loginFragment.mTimeCount =120;
			}
			break;
		}
	}

	/**
	 * Only hides the soft keyboard for the attached activity.
	 */
	public void slide() {
		com.solsato.BaseFramework.libraries.common.utils.keyboard.KeyboardUtils.hideKeyboard(mAty);
	}
}
