/*
 * Screen that shows a counterpart's match bill beside the user's own bill and lets the user
 * accept, reject, delete, review, book, chat with or call the counterpart. onCreate binds the
 * views, applies the state carried by the launching intent, then asks the server for the detail
 * through a cached request. onResponseSucceed fills the fields and recomputes the buttons from the
 * server's sub-bill state. Accept and delete are only announced by in-app broadcasts, and a
 * receiver registered in onCreate and released in onDestroy listens for state changes.
 * taBillDetails is set only by a response, so chat, contact and phone taps do nothing before the
 * first response arrives.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.bases.ui.dialog.LoadingDialog;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;
import com.solsato.education.models.conversation.ui.activity.ContactDetailActivity;
import com.solsato.education.models.orderManagement.controller.TaBillDetailCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestTaAndMeBillDetailModel;
import com.solsato.education.models.orderManagement.network.respmodel.TaBillDetailsModel;
import com.solsato.education.models.orderManagement.ui.dialog.PhoneControlDialog;
import com.solsato.education.models.orderManagement.ui.dialog.RefuseConfirmationDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderManagementOrderDetailOfTaActivity extends BaseNetActivity
		implements View.OnClickListener {
	private TextView completeOrderContent, realOrderContent;
	private TextView title, contentBottomTitle;// 标题，底部标题
	private TextView stateText;// 状态
	private LinearLayout okCancelLayout;// 确定取消布局
	private Button acceptButton;// 接受按钮
	private Button rejectButton;// 拒绝按钮
	private Button deleteButton; // 删除按钮
	private Button reviewButton; // 点评Ta按钮
	private Button appointmentButton;// 预约按钮

	private RelativeLayout titleLayout, contentBottomLayout, goConfirmLayout;
	/** 标题返回按钮、电话按钮、IM按钮 */
	private ImageButton titleMenuButton, telButton, imButton;
	/** 顶部信息 */
	private ImageView headPic;
	private TextView name, remindMessage, lastOnlineTime, provideText,
			orderNumberTitle, orderNumberValue;
	private LinearLayout buttonLayout;
	private Button goConfirmButton;
	/** 我的撮合单编号 */
	private String myOrderNum;
	/** 对方撮合单编号 */
	private String orderNum;
	private TextView orderNumberMe;
	private TextView profitRateTitle, startMoneyTitle, investPeriodTitle,
			profitTypeTitle, salesRegionTitle, validityTitle, validityValue,
			validityValueMe;
	private TextView profitRateValue, startMoneyValue, investPeriodValue,
			profitTypeValue, salesRegionValue;
	private TextView profitRateMe, investPeriodMe, profitTypeMe;
	/** 起点金额条目 */
	private View startMoneyItem;
	/** 总金额TextView */
	private TextView totalMoneyTitle, totalMoneyValue, totalMoneyMe;
	/** 传给聊天界面的撮合详情摘要 */
	private String detailSummary;
	private TextView salesObjectTitle, salesObjectValue;
	/** 服务器返回的撮合单详情 */
	private TaBillDetailsModel billDetails;
	/** 点击IM和电话需要的信息 */
	private TaBillDetailsModel taBillDetails;
	private DisplayImageOptions imageOptions;
	private int currentState = -1;
	/**
	 * Registered in onCreate for the change-state action and unregistered in onDestroy; it is
	 * given this activity.
	 */
	private BroadcastReceiver stateReceiver = new OrderDetailOfTaStatusReceiver(
			this);

	@Override
	protected void finishRightNow() {
		finish();
	}

	/** 把撮合结果的新状态交还给调用者，并关闭本页面 */
	void setResultAndFinish(Intent data) {
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. Every tap that needs the counterpart's IM id or phone data first
		// checks that a response has arrived.
		switch (v.getId()) {
		case R.id.titleLayoutMenuBtn:
			finish();
			break;

		case R.id.orderManagementOrderDetailOfTaJieShouBtn:// 发送接受广播

			// Accepting is not done here: a broadcast limited to this app's package carries the
			// orderFindResultId from the launch intent under the R.string.data key.
			Intent intentJieshou = new Intent("com.solsato.education.broadcastActionKeyJieShou");
			intentJieshou.setPackage(getPackageName());
			intentJieshou.putExtra(
					getResources().getString(R.string.data),
					getIntent()
							.getStringExtra(
									getResources().getString(
											R.string.orderFindResultId)));
			sendBroadcast(intentJieshou);
			break;

		case R.id.orderManagementOrderDetailOfTaJuJueBtn:// 拒绝我的撮合单
			// The dialog gets the orderFindResultId so it can refer to this match result when
			// rejecting.
			RefuseConfirmationDialog refuseDialog = new RefuseConfirmationDialog(
					OrderManagementOrderDetailOfTaActivity.this,
					getIntent()
							.getStringExtra(
									getResources().getString(
											R.string.orderFindResultId)));
			if (!refuseDialog.isShowing()) {
				refuseDialog.show();
			}
			break;

		case R.id.orderManagementOrderDetailOfTaDeleteBtn:// 删除我的撮合单
			// Like accept, delete is sent as an in-package broadcast; a loading dialog is then
			// shown over this screen.
			Intent intent = new Intent("com.solsato.education.broadcastActionKeyShanChu");
			intent.setPackage(getPackageName());
			intent.putExtra(
					getResources().getString(R.string.data),
					getIntent()
							.getStringExtra(
									getResources().getString(
											R.string.orderFindResultId)));
			sendBroadcast(intent);
			new LoadingDialog(OrderManagementOrderDetailOfTaActivity.this,
					"请稍候").show();
			break;

		case R.id.orderManagementOrderDetailOfPingJiaTaBtn:// 点评Ta
		// The review button and the go-confirm button both open the confirmation screen with the
		// orderFindResultId and close this one.
		case R.id.goConfirmBtn:
			Intent confirmIntent = new Intent(
					OrderManagementOrderDetailOfTaActivity.this,
					OrderManagementBillConfirmationActivity.class);
			confirmIntent.putExtra(
					getResources().getString(R.string.data),
					getIntent()
							.getStringExtra(
									getResources().getString(
											R.string.orderFindResultId)));
			startActivity(confirmIntent);
			finish();
			break;

		case R.id.orderManagementOrderDetailOfTaYuYueBtn:// 预约

			// Opens chat with chat_menu "6". The screen closes even when no response has arrived
			// yet and no chat is opened.
			if (taBillDetails != null) {
				Intent ChatIntent = new Intent(
						OrderManagementOrderDetailOfTaActivity.this,
						ChatActivity.class);
				ChatIntent.putExtra("to_user_id", taBillDetails.getImId());
				ChatIntent.putExtra("to_user_name", taBillDetails.getBillName());
				ChatIntent.putExtra("my_nick_name",
						taBillDetails.getNickname_me());
				ChatIntent.putExtra(
						"orderFindResultId",
						getIntent()
								.getStringExtra(
										getResources().getString(
												R.string.orderFindResultId)));
				ChatIntent.putExtra("chat_menu", "6");
				startActivity(ChatIntent);
			}

			finish();
			break;

		case R.id.orderManagementOrderDetailOfTaContentBottomLayout:
			if (taBillDetails != null) {
				// Integer.parseInt throws NumberFormatException if the IM id is not numeric.
				Intent contactDetailIntent = new Intent(
						OrderManagementOrderDetailOfTaActivity.this,
						ContactDetailActivity.class);
				contactDetailIntent.putExtra("taUserInfoId",
						Integer.parseInt(taBillDetails.getImId()));
				startActivity(contactDetailIntent);
			}
			break;
		case R.id.orderManagementOrderDetailOfTaHeadPic:
			if (taBillDetails != null) {
				Intent contactDetailIntent = new Intent(
						OrderManagementOrderDetailOfTaActivity.this,
						ContactDetailActivity.class);
				contactDetailIntent.putExtra("taUserInfoId",
						Integer.parseInt(taBillDetails.getImId()));
				startActivity(contactDetailIntent);
			}
			break;
		case R.id.orderManagementOrderDetailOfTaImIcon:
			if (taBillDetails != null) {
				// Unlike the booking case, this chat also gets both bill numbers and the detail
				// summary, and the screen stays open.
				Intent chatIntent = new Intent(
						OrderManagementOrderDetailOfTaActivity.this,
						ChatActivity.class);
				chatIntent.putExtra("to_user_id", taBillDetails.getImId());
				chatIntent.putExtra("to_user_name", taBillDetails.getBillName());
				chatIntent.putExtra(
						"orderFindResultId",
						getIntent()
								.getStringExtra(
										getResources().getString(
												R.string.orderFindResultId)));
				chatIntent.putExtra("myOrderId", myOrderNum);
				chatIntent.putExtra("hisOrderId", orderNum);
				chatIntent.putExtra("cuoheDetailContent", detailSummary);
				chatIntent.putExtra("my_nick_name", taBillDetails.getNickname_me());
				startActivity(chatIntent);
			}
			break;
		case R.id.orderManagementOrderDetailOfTaTelIcon:
			if (taBillDetails != null) {
				// "1" opens the phone dialog with the counterpart's mobile and work phone, "0"
				// shows a toast saying the phone cannot be called, and any other value does
				// nothing.
				switch (taBillDetails.getMobileButtonEnable()) {
				case "1":
					PhoneControlDialog phoneDialog = new PhoneControlDialog(
							OrderManagementOrderDetailOfTaActivity.this,
							taBillDetails.getDuishouMobile(),
							taBillDetails.getDuishouWorkPhone());
					phoneDialog.setAcceptData(getIntent().getStringExtra(
							getResources().getString(R.string.orderFindResultId)));
					phoneDialog.show();
					break;
				case "0":
					Toast.makeText(OrderManagementOrderDetailOfTaActivity.this,
							"电话不可拨打", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before requestOrderDetail, because the request step writes into the
		// order-number TextViews it binds.
		setContentView(R.layout.order_management_order_detail_of_ta_layout);
		// 初始化控件
		initViews();
		requestOrderDetail(savedInstanceState);

		// 撮合单状态变化后刷新按钮
		InternalReceivers.register(this, stateReceiver, new IntentFilter(
				"com.solsato.education.broadcastActionKeyChangeState"));
	}

	private void updateButtonsForState(Intent intent) {
		// The state is read under the R.string.state key and defaults to 0. It comes either from
		// the launch intent or from the intent built in onResponseSucceed.
		int state = intent.getIntExtra(
				getResources().getString(R.string.state), 0);
		// All six controls are hidden first, so each state only turns on what it needs. State 0 or
		// any value outside 1 to 8 leaves everything hidden and stateText unchanged.
		okCancelLayout.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		reviewButton.setVisibility(View.GONE);
		appointmentButton.setVisibility(View.GONE);
		rejectButton.setVisibility(View.GONE);
		acceptButton.setVisibility(View.GONE);
		switch (state) {
		// State 1 (new result) shows accept and reject; state 4 shows the same buttons with the
		// text "the other side has accepted".
		case 1:// 如果是新的撮合单结果或者已接受，需要有接受和拒绝
			okCancelLayout.setVisibility(View.VISIBLE);
			rejectButton.setVisibility(View.VISIBLE);
			acceptButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("新的撮合结果，请尽快回应");
			break;
		// State 2: the user has already accepted, so the accept button reads "已接受", turns grey and
		// stops taking clicks, while reject stays available.
		case 2:
			okCancelLayout.setVisibility(View.VISIBLE);
			acceptButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			rejectButton.setVisibility(View.VISIBLE);
			stateText.setText("您已接受，等待对方回应。");
			acceptButton.setText("已接受");
			rejectButton.setText("拒绝");
			acceptButton.setBackgroundColor(getResources().getColor(
					android.R.color.darker_gray));
			acceptButton.setClickable(false);
			break;
		case 3:
			okCancelLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("您已拒绝此撮合结果");
			break;
		case 4:
			okCancelLayout.setVisibility(View.VISIBLE);
			rejectButton.setVisibility(View.VISIBLE);
			acceptButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("对方已接受，请尽快决定");
			break;
		// State 5 (the other side rejected) leaves only the delete button visible.
		case 5:
			okCancelLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("对方已拒绝此撮合结果");
			break;
		// State 6 (match complete) shows the booking and review buttons; no other state shows
		// them.
		case 6:
			appointmentButton.setVisibility(View.VISIBLE);
			reviewButton.setVisibility(View.VISIBLE);
			okCancelLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			stateText.setText("订单已成功，线上撮合完成！");
			break;
		case 7:
			okCancelLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			appointmentButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("线下交易已评价");
			break;
		case 8:
			okCancelLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			reviewButton.setVisibility(View.GONE);
			stateText.setText("我已删除");
			break;
		}
	}

	/** 请求撮合单细节 */
	private void requestOrderDetail(Bundle savedInstanceState) {
		// The order numbers from the launch intent are shown at once, before the server replies. A
		// missing extra leaves its view as laid out, and the null value is still sent in the
		// request.
		final Resources res = getResources();
		Intent intent = getIntent();
		if (intent != null) {
			orderNum = intent.getStringExtra(res.getString(R.string.data));
			if (orderNum != null) {
				orderNumberTitle.setText(R.string.orderNumberTitle);
				orderNumberValue.setText(orderNum);
			}
			myOrderNum = intent.getStringExtra("MyBillNum");
			if (myOrderNum != null) {
				orderNumberMe.setText(myOrderNum);
			}
		}
		RequestTaAndMeBillDetailModel reqModel = new RequestTaAndMeBillDetailModel();
		reqModel.setOrderNum(orderNum);
		reqModel.setMyOrderNum(myOrderNum);
		// Request type "2"; the user id is turned into a string by appending "".
		reqModel.setType("2");
		reqModel.setOrderFindResultId(getIntent().getStringExtra(
				getResources().getString(R.string.orderFindResultId)));
		reqModel.setUserInfoId(MainApplication.getUserInfo()
				.getUserInfoId()
				+ "");
		// The URL is the server base joined with the order-details path. The response is parsed as
		// TaBillDetailsModel, and TaBillDetailCacheHandler handles caching.
		sendRequest(
				CachedRequest.create(
						res.getString(R.string.Url_Server)
								+ res.getString(R.string.Url_orderManagement_orderDetails),
						reqModel),
				CallbackParams.create(TaBillDetailsModel.class,
						new TaBillDetailCacheHandler(), null));
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response,
			boolean cached) {
		// The cached flag tells whether this response came from the cache; it is logged and
		// decides the broadcast at the end.
		super.onResponseSucceed(request, response, cached);
		CrashLogger.log("fromDB",cached+"");
		// billDetails and taBillDetails hold the same object, so any later response replaces what
		// onClick uses.
		billDetails = ((TaBillDetailsModel) response);
		taBillDetails = billDetails;
		// initViews turns error toasts on, and they are turned off once a response with data has
		// arrived.
		if (billDetails != null) {
			setShowErrorToast(false);
		}
		// 显示双方撮合单属性
		profitRateValue.setText(billDetails.getShouYiLv());
		profitRateMe.setText(billDetails.getShouYiLv_me());
		totalMoneyMe.setText(((TaBillDetailsModel) response)
				.getZongJinEr_me());
		investPeriodValue.setText(billDetails.getTouZiQiXian() + "");
		investPeriodMe.setText(billDetails.getTouZiQiXian_me());
		profitTypeValue.setText(billDetails.getTouZiLeiXing());
		profitTypeMe.setText(billDetails.getTouZiLeiXing_me());
		validityValue.setText(billDetails.getYouXiaoQi());
		validityValueMe.setText(billDetails.getYouXiaoQi_me());

		// 撮合单详细内容
		name.setText(((TaBillDetailsModel) response).getBillName());
		contentBottomTitle.setText(billDetails.getRemindMessage());
		lastOnlineTime.setText(((TaBillDetailsModel) response).getLastOnLineTime());
		provideText.setText(billDetails.getProvince());
		orderNumberValue.setText(billDetails.getBillNumber());
		orderNumberMe.setText(billDetails.getBillNumber_me());

		// 加载图片
		detailSummary = billDetails.getZongJinEr() + " "
				+ billDetails.getShouYiLv() + " " + billDetails.getTouZiQiXian()
				+ " " + billDetails.getTouZiLeiXing();
		ImageLoader.getInstance().displayImage(((TaBillDetailsModel) response).getPhotoUrl(),
				headPic, imageOptions);
		// The server's sub-bill state is wrapped in an intent under the same key as the launch
		// extra, so updateButtonsForState serves both. Integer.parseInt throws if the state is not
		// numeric.
		Intent intent = new Intent();
		intent.putExtra(
				getResources().getString(R.string.state),
				Integer.parseInt(((TaBillDetailsModel) response)
						.getSubBillState()));
		updateButtonsForState(intent);
		// 根据对方是否在线设置IM图标
		if (billDetails.isOnLine()) {
			imButton.setBackgroundResource(R.drawable.cuohexianqing_unpressress);
		} else {
			imButton.setBackgroundResource(R.drawable.cuohexianqing_u_gray);
		}
		// 根据用户身份显示总金额或起点金额
		switch (MainApplication.getUserInfo().getUserIdentityId()) {
		case 700101:
			totalMoneyValue.setText(((TaBillDetailsModel) response)
					.getZongJinEr());
			break;
		case 700102:
		case 700103:
			totalMoneyValue.setText(((TaBillDetailsModel) response)
					.getQiDianJinEr());
			break;
		default:
			break;
		}
		switch(billDetails.getMobileButtonEnable()){
		case "1":
			telButton.setBackgroundResource(R.drawable.ordermanagement_cuohe_caltel_green);
			break;
		case "0":
			telButton.setBackgroundResource(R.drawable.ordermanagement_cuohe_caltel_grey);
			break;
		}
		// Runs after the phone icon switch, so in states 3, 5 and 8 the grey, disabled phone and
		// IM buttons win over a green phone icon.
		switch (billDetails.getSubBillState()) {
		case "3":
		case "5":
		case "8":
			telButton.setClickable(false);
			telButton.setEnabled(false);
			telButton.setBackgroundResource(R.drawable.ordermanagement_cuohe_caltel_grey);
			imButton.setClickable(false);
			imButton.setEnabled(false);
			imButton.setBackgroundResource(R.drawable.cuohexianqing_u_gray);
			break;
		default:
			break;
		}
		// Only a fresh server response, not a cached one, sends the in-package broadcast with both
		// bill numbers taken from the launch intent.
		if(!cached){
			Intent intent1 = new Intent("com.solsato.education.broadcastActionCheckTaBill");
			intent1.setPackage(getPackageName());
			intent1.putExtra("TaBillNum", getIntent().getStringExtra(getString(R.string.data)));
			intent1.putExtra("MyBillNum",  getIntent().getStringExtra("MyBillNum"));
			sendBroadcast(intent1);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver registered in onCreate before the base class tears down.
		unregisterReceiver(stateReceiver);
		super.onDestroy();
	}

	/** 查找视图上的TextView */
	private TextView[] findTextViews(int layout) {
		// Returns, in order, the title, the counterpart's value and the user's own value from one
		// included row layout. The sales region and sales object rows use only the first two.
		TextView textView[] = new TextView[3];
		View view = findViewById(layout);
		textView[0] = (TextView) view
				.findViewById(R.id.orderManagementTitleContentItemContentTitle);// 标题
		textView[1] = (TextView) view
				.findViewById(R.id.orderManagementTitleContentItemContentContent);// 对方
		textView[2] = (TextView) view
				.findViewById(R.id.orderManagementTitleContentItem_Me_ContentContent);// 我

		return textView;
	}

	/** 初始化控件 */
	private void initViews() {
		// Error toasts stay on until onResponseSucceed turns them off after data arrives.
		this.setShowErrorToast(true);
		// 设置显示图片
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.dingdan_moren)
				.showImageOnFail(R.drawable.dingdan_moren).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		/** 控件初始化 */
		// 标题部分
		titleLayout = (RelativeLayout) findViewById(R.id.orderManagementOrderDetailOfTaTitleLayout);
		titleMenuButton = (ImageButton) titleLayout
				.findViewById(R.id.titleLayoutMenuBtn);
		title = (TextView) titleLayout.findViewById(R.id.titleLayoutTitleTxt);
		// 详细内容部分
		TextView[] orderNumberTiTextViews = findTextViews(R.id.orderManagementOrderDetailOfTaOrderNumber);
		orderNumberTitle = orderNumberTiTextViews[0];
		orderNumberValue = orderNumberTiTextViews[1];
		orderNumberMe = orderNumberTiTextViews[2];

		TextView[] proRaTextViews = findTextViews(R.id.orderManagementOrderDetailOfTaShouYiLv);
		profitRateTitle = proRaTextViews[0];
		profitRateValue = proRaTextViews[1];
		profitRateMe = proRaTextViews[2];

		// The starting-amount row has no column for the user's own value, so its two TextViews are
		// found directly instead of through findTextViews.
		startMoneyItem = findViewById(R.id.orderManagementOrderDetailOfTaQiDianJinEr);
		startMoneyTitle = (TextView) startMoneyItem
				.findViewById(R.id.orderManagementTitleContentItemContentTitle);// item中的title
		startMoneyValue = (TextView) startMoneyItem
				.findViewById(R.id.orderManagementTitleContentItemContentContent);// 起点金额

		TextView[] totalTxtViews = findTextViews(R.id.orderManagementOrderDetailOfTaTotailMoney);
		totalMoneyTitle = totalTxtViews[0];
		totalMoneyValue = totalTxtViews[1];
		totalMoneyMe = totalTxtViews[2];

		TextView[] invPerTxtViews = findTextViews(R.id.orderManagementOrderDetailOfTaTouZiQiXian);
		investPeriodTitle = invPerTxtViews[0];
		investPeriodValue = invPerTxtViews[1];
		investPeriodMe = invPerTxtViews[2];

		TextView[] proTypeTextViews = findTextViews(R.id.orderManagementOrderDetailOfTaShouYiLeiXing);
		profitTypeTitle = proTypeTextViews[0];
		profitTypeValue = proTypeTextViews[1];
		profitTypeMe = proTypeTextViews[2];

		TextView[] salReTextViews = findTextViews(R.id.orderManagementOrderDetailOfTaXiaoShouDiQu);
		salesRegionTitle = salReTextViews[0];
		salesRegionValue = salReTextViews[1];

		TextView[] salOjTxtViews = findTextViews(R.id.orderManagementOrderDetailOfTaXiaoShouDuiXiang);
		salesObjectTitle = salOjTxtViews[0];
		salesObjectValue = salOjTxtViews[1];

		TextView[] validTxtaViews = findTextViews(R.id.orderManagementOrderDetailOfTaDingDanYouXiaoQi);
		validityTitle = validTxtaViews[0];
		validityValue = validTxtaViews[1];
		validityValueMe = validTxtaViews[2];

		provideText = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaProvide);
		// 底部内容部分

		contentBottomTitle = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaContentBottomTitleTxt);
		// 顶部内容部分
		headPic = (ImageView) findViewById(R.id.orderManagementOrderDetailOfTaHeadPic);
		name = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaName);
		remindMessage = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaRemindMessage);
		lastOnlineTime = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaLastOnLineTimeContentTxt);
		completeOrderContent = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaCompleteOrderContentTxt);
		realOrderContent = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaRealOrderContentTxt);
		// 按钮部分
		stateText = (TextView) findViewById(R.id.orderManagementOrderDetailOfTaStateTxt);
		okCancelLayout = (LinearLayout) findViewById(R.id.ll_ok_cancel);
		acceptButton = (Button) findViewById(R.id.orderManagementOrderDetailOfTaJieShouBtn);
		rejectButton = (Button) findViewById(R.id.orderManagementOrderDetailOfTaJuJueBtn);
		deleteButton = (Button) findViewById(R.id.orderManagementOrderDetailOfTaDeleteBtn);
		reviewButton = (Button) findViewById(R.id.orderManagementOrderDetailOfPingJiaTaBtn);
		appointmentButton = (Button) findViewById(R.id.orderManagementOrderDetailOfTaYuYueBtn);
		telButton = (ImageButton) findViewById(R.id.orderManagementOrderDetailOfTaTelIcon);
		goConfirmButton = (Button) findViewById(R.id.goConfirmBtn);
		imButton = (ImageButton) findViewById(R.id.orderManagementOrderDetailOfTaImIcon);
		buttonLayout = (LinearLayout) findViewById(R.id.orderManagementOrderDetailOfTaBtnLayout);
		goConfirmLayout = (RelativeLayout) findViewById(R.id.orderManagementGoConfirm);

		// 控件通用属性设置
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		titleMenuButton.setImageResource(R.drawable.back);
		title.setText(R.string.orderManagementOrderDetailOfTaTitle);// 标题

		profitRateTitle.setText(R.string.orderManagementOrderDetailOfTaShouYiLvTitle);
		startMoneyTitle.setText(R.string.orderManagementOrderDetailOfTaqiDianJinErTitle);
		investPeriodTitle.setText(R.string.OrderConfirmedAty_Date_Name);// 投资期限
		profitTypeTitle.setText(R.string.orderManagementOrderDetailOfTaShouYiLeiXingTitle);
		salesRegionTitle.setText(R.string.orderManagementOrderDetailOfTaXiaoShouDiQuTitle);
		validityTitle.setText(R.string.orderManagementOrderDetailOfMeYouXiaoQiTitleTxt);
		// Chooses the title of the amount row by identity, matching the value chosen in
		// onResponseSucceed. Other identities keep the layout's title.
		switch (MainApplication.getUserInfo().getUserIdentityId()) {
		case 700101:
			totalMoneyTitle
					.setText(R.string.orderManagementOrderDetailOfTaTotailMoneyTitle);
			break;
		case 700102:
		case 700103:
			totalMoneyTitle.setText("起点金额");
			break;
		}

		// Buttons are first set from the state passed in by the launching screen, so the page is
		// usable before the server replies.
		updateButtonsForState(getIntent());
		// The online flag from the launching screen defaults to offline (grey icon) when the extra
		// is absent.
		if (getIntent().getBooleanExtra("onLine",
				false)) {
			imButton.setBackgroundResource(R.drawable.cuohexianqing_unpressress);
		} else {
			imButton.setBackgroundResource(R.drawable.cuohexianqing_u_gray);
		}
		// 底部布局，点击查看联系人详情
		contentBottomLayout = (RelativeLayout) findViewById(R.id.orderManagementOrderDetailOfTaContentBottomLayout);

		contentBottomTitle.getPaint().setFakeBoldText(true);
		completeOrderContent.getPaint().setFakeBoldText(true);
		contentBottomTitle.getPaint().setFakeBoldText(true);
		// 按钮点击事件监听
		acceptButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		appointmentButton.setOnClickListener(this);
		titleMenuButton.setOnClickListener(this);
		imButton.setOnClickListener(this);
		goConfirmButton.setOnClickListener(this);
		telButton.setOnClickListener(this);
		headPic.setOnClickListener(this);
		contentBottomLayout.setOnClickListener(this);
	}

}
