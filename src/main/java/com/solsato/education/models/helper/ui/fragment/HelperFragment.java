/*
 * Help screen listing order-placing steps, whose third-step text depends on the current user's
 * identity. onCreateView inflates the layout and wires the clicks, and initData sets the title and
 * the first identity-based text. onHiddenChanged reapplies that text each time the fragment is
 * shown again. Tapping the title menu button toggles the host's sliding menu. Tapping the
 * third-step text opens a centred, fading popup about anonymous orders for every identity id
 * except 700101.
 */
package com.solsato.education.models.helper.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.home.ui.view.FadePopupWindow;
import com.solsato.education.models.main.ui.activity.MainActivity;

public class HelperFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout titleLayoutBG;
	private ImageButton titleLayoutMenuBtn;
	private TextView titleLayoutTitleTxt;

	private TextView helperThreeContentTxt;
	private TextView helperNiMingTxt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters on the XML root are ignored.
		View layout = View.inflate(getActivity(), R.layout.helper_fragment_layout, null);
		titleLayoutBG=(RelativeLayout) layout.findViewById(R.id.titleLayout);
		titleLayoutMenuBtn = (ImageButton) layout
				.findViewById(R.id.titleLayoutMenuBtn);
		titleLayoutTitleTxt = (TextView) layout
				.findViewById(R.id.titleLayoutTitleTxt);

		helperThreeContentTxt = (TextView)layout.findViewById(R.id.helperThreeContentTxt);
		helperNiMingTxt = (TextView)layout.findViewById(R.id.helperNiMingTxt);

		titleLayoutMenuBtn.setOnClickListener(this);

		initData(savedInstanceState);
		return layout;
	}

	private void initData(Bundle savedInstanceState) {
		titleLayoutTitleTxt.setText(R.string.Sidebar_Helper);
		titleLayoutBG.setBackgroundResource(R.drawable.title_layout_bg);
		changeAnonymousUI();
		helperNiMingTxt.setOnClickListener(this);
	}

	private void changeAnonymousUI(){
		// Only identityIds[0] gets plain text with no anonymous-order hint. Every other identity
		// gets the underlined coloured hint and a different intro string.
		if (MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[0]) {
			helperNiMingTxt.setText("第三步: 订单确认，提交下单！");
			helperThreeContentTxt.setText("· 您可以修改订单相关信息\n· 确认下单时需要保证网络畅通，成功下单后，您可在订单管理中查看撮合结果。");
		} else {
			String recommentNameString ="第三步: 订单确认，提交下单！";
			String anonymousString = "<font color=\"#46B3DB\"><u>（可匿名下单）</u></font>";
			// Html.fromHtml turns the font and u tags into colour and underline spans; a plain
			// string here would show the tags as literal text.
			helperNiMingTxt.setText(Html.fromHtml(recommentNameString+anonymousString));
			helperThreeContentTxt.setText(getString(R.string.OrderConfirmedAty_OrderIntroWindow_Intro11));
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Rerunning on show keeps the text matching the identity, even if the user changed while
		// the fragment was hidden.
		if(!hidden){
			changeAnonymousUI();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cast below requires the host activity to be a MainActivity.
		case R.id.titleLayoutMenuBtn:
			((MainActivity) getActivity()).toggleSlidingMenu();
			break;
		case R.id.helperNiMingTxt:
			// 弹层提示可以匿名下单
			if (MainApplication.getUserInfo().getUserIdentityId() != 700101) {
				// The decor view serves as the anchor that the window is centred against.
				showAnonymousIntroWindow(getActivity().getWindow().getDecorView());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new popup on each call, whose close button fades it out through
	 * DismissClickListener. Fade-on-dismiss and touch blocking are set before the popup is shown
	 * centred on dropView.
	 */
	private void showAnonymousIntroWindow(View dropView){
		FadePopupWindow window = new FadePopupWindow(getActivity(), null, R.attr.orderPopWindowStyle);
		View layout=LayoutInflater.from(getActivity()).inflate(R.layout.homefragment_noticewindow_layout, null);
		((TextView)layout.findViewById(R.id.title)).setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Title));
		((TextView)layout.findViewById(R.id.msg)).setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Msg));
		layout.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(this, window));
		window.setContentView(layout);
		window.setFadeOnDismiss(true);
		window.setTouchBlocked(true);
		window.showAtLocation(dropView,Gravity.CENTER, 0, 0);
	}
}
