/*
 * Hosts a two-page ViewPager: ChooseIdentityFragment at index 0 for registering and LoginFragment
 * at index 1. Two underline views mark the selected tab. Tab taps, swipes (through onPageSelected)
 * and the EXTRA_GOTO_LOGIN extra all go through changeLinesVisible, which keeps the underline in
 * step with the page. finishReceiver is registered for two finish actions in onCreate and
 * unregistered in onDestroy.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.models.personalcenter.ui.fragment.ChooseIdentityFragment;
import com.solsato.education.models.personalcenter.ui.fragment.LoginFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 个人中心登录界面
 */
public class RegisterOrLoginAty extends FragmentActivity implements ViewPager.OnPageChangeListener {
	@Bind(R.id.vw_register_line_4)
	View registerLine;
	@Bind(R.id.vw_login_line_4)
	View loginLine;

	@Bind(R.id.vPager)
	ViewPager switcher;

	/**
	 * Index 0 shows the register underline, and any other index shows the login underline.
	 */
	private void changeLinesVisible(int selectedPageIdx) {
		if (selectedPageIdx == 0) {
			loginLine.setVisibility(View.INVISIBLE);
			registerLine.setVisibility(View.VISIBLE);
		} else {
			registerLine.setVisibility(View.INVISIBLE);
			loginLine.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created along with the activity, so the same receiver instance is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver finishReceiver = new RegisterOrLoginFinishReceiver(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personcenter_registerorlogin_layout);

		// Must come before the pager setup, because switcher is null until binding.
		ButterKnife.bind(this);

		// The order of this list sets the page indices (0 is register, 1 is login), which goLogin,
		// onClick and onPageSelected depend on.
		List<Fragment> fragList = new ArrayList<Fragment>();
		fragList.add(new ChooseIdentityFragment());
		fragList.add(new LoginFragment());

		switcher.setAdapter(new RegisterOrLoginPagerAdapter(this,
				getSupportFragmentManager(), fragList));
		switcher.setOnPageChangeListener(this);

		// When the extra is true the login page opens first. When it is absent the default false
		// keeps page 0.
		boolean needGotoLogin = getIntent().getBooleanExtra(
				EXTRA_GOTO_LOGIN, false);
		if (needGotoLogin)
			goLogin();

		IntentFilter filter = new IntentFilter(ACTION_FINISH);
		// The receiver listens for both ACTION_FINISH and this second finish action.
		filter.addAction("com.solsato.education.ACTION_FINISH_RIGHTNOW");
		InternalReceivers.register(this, finishReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(finishReceiver);
	}

	private void goLogin() {
		switcher.setCurrentItem(1);
		// The lines are set directly as well, because ViewPager sends no page-selected event when
		// page 1 is already current.
		changeLinesVisible(1);
	}

	@OnClick({ R.id.tv_register, R.id.tv_login, R.id.titleLayoutMenuBtn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_register:
			switcher.setCurrentItem(0);
			changeLinesVisible(0);
			// Hides the soft keyboard when switching to the register page.
			DeviceInfoUtils.hideSoftInput(this);
			break;
		case R.id.tv_login:
			goLogin();
			break;
		case R.id.titleLayoutMenuBtn:
			finish();
			break;
		}
	}

	public static final String ACTION_FINISH = "com.solsato.education.ACTION_FINISH";

	public static final String EXTRA_GOTO_LOGIN = "EXTRA_GOTO_LOGIN";

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pageIdx) {
		// Keeps the underline in step after swipes. Indices other than 0 and 1 are ignored.
		switch (pageIdx) {
		case 0:
			changeLinesVisible(0);
			break;
		case 1:
			changeLinesVisible(1);
			break;
		}
	}
}
