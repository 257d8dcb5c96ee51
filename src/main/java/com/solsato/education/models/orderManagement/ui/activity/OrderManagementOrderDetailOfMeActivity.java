/*
 * Shows one of the current user's own bills: the number comes in as the "billNumber" intent extra,
 * the rows are filled from a server response, and buttons let the user cancel, resend or continue
 * the matching. onCreate binds each label/value row, picks labels by user identity, sets the
 * buttons and state icon from intent extras, registers a receiver and sends the detail request.
 * onResponseSucceed stores the detail in billDetail and rewrites the rows, the icon, the buttons
 * and the history list from it. Button actions leave this screen as broadcasts, each followed by a
 * loading dialog.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.bases.ui.dialog.LoadingDialog;
import com.solsato.education.models.orderManagement.controller.BillDetailCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestTaAndMeBillDetailModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillMessageModel;
import com.solsato.education.models.orderManagement.network.respmodel.MyBillDetaileModel;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeBillMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订单详情
 */
public class OrderManagementOrderDetailOfMeActivity extends BaseNetActivity implements View.OnClickListener {
	private TextView shouYiLvText;  	// 预期收益率
	private TextView qiDianJinErText;	// 起点金额
	private TextView totalAmountText;	// 总额
	private TextView investPeriodText;	// 投资期限
	private TextView incomeTypeText;	// 收益类型
	private TextView locationText;		// 投资地区
	private TextView targetText;		// 要求
	private TextView validityText;		// 有效期
	private TextView confirmTotalText;	// 确认总额
	
	private TextView toggleText;				// 撮合历史标题
	private ListView historyList; 				// 撮合历史
	/**
	 * Starts with an empty list; refreshHistory refills this same list in place rather than
	 * creating a new adapter.
	 */
	private CuoHeBillMessageAdapter adapter;	// 撮合历史适配器
	private ImageView emptyImage;		// 无撮合历史提示
	private ImageView stateIcon;		// 状态图标
	/**
	 * Its text doubles as state for onClick: the cancel text means states 1 or 2, the resend text
	 * means state 3.
	 */
	private Button cancelButton;		// 取消/重新发送
	private Button continueButton;		// 继续匹配
	
	/**
	 * Null until the first successful response; the history toggle in onClick and refreshHistory
	 * depend on it being set.
	 */
	private MyBillDetaileModel billDetail;	// 订单详情信息
	
	/**
	 * Set back to null in onDestroy so the unregister runs at most once.
	 */
	private BroadcastReceiver receiver;	// 接收状态更新和重新发送成功的广播

	/**
	 * Read from the "billNumber" extra in onCreate, shown in the title bar and sent as the data
	 * extra of every broadcast from onClick.
	 */
	String billNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_management_order_detail_of_me_layout);
		// 初始化标题栏
		RelativeLayout titleLayout=(RelativeLayout)findViewById(R.id.orderManagementOrderDetailOfMeTitleLayout);
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		ImageButton backButton=(ImageButton)findViewById(R.id.titleLayoutMenuBtn);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		TextView title=(TextView)findViewById(R.id.titleLayoutTitleTxt);
		title.setText(R.string.orderManagementOrderDetailOfMeTitle);
		//获取到订单编号
		TextView subTitle = (TextView)findViewById(R.id.titleLayoutRightTxt);
		subTitle.setVisibility(View.VISIBLE);
		billNumber = getIntent().getStringExtra("billNumber");
		subTitle.setText(billNumber);
		// Compared with identityIds[0] here and again in onResponseSucceed; that identity gets the
		// starting-amount row and different location and requirement titles.
		int currUserIdentityId = MainApplication.getUserInfo().getUserIdentityId();

		// Must run before any updateStateIcon call, because bindItemViews binds stateIcon only for
		// this layout id; the icon then shows the intent's billState until the response arrives.
		TextView[] yQSYLTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeShouYiLvLayout);
		yQSYLTxts[0].setText(R.string.orderManagementOrderDetailOfTaShouYiLvTitle);
		shouYiLvText=yQSYLTxts[1];

		//设置起点金额
		if(currUserIdentityId==IdentityConstants.identityIds[0]) {
			TextView[] qiDianJinErTxts = bindItemViews(R.id.orderManagementOrderDetailOfMeQiDianJinEr);
			qiDianJinErTxts[0].setText(R.string.OrderConfirmedAty_MinMoney_Name);
			qiDianJinErText = qiDianJinErTxts[1];
		}else{
			findViewById(R.id.orderManagementOrderDetailOfMeQiDianJinEr).setVisibility(View.GONE);
		}

		//设置总额
		TextView[] zZJETxts=bindItemViews(R.id.orderManagementOrderDetailOfMeZongZeLayout);
		zZJETxts[0].setText(R.string.orderManagementOrderDetailOfTaTotailMoneyTitle);
		totalAmountText=zZJETxts[1];

		TextView[] tZQXTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeTouZiQiXianLayout);
		tZQXTxts[0].setText(R.string.orderManagementOrderDetailOfMeTouZiQiXianTitleTxt);
		investPeriodText=tZQXTxts[1];

		//设置类型
		TextView[] sYLXTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeShouYiLeiXingLayout);
		sYLXTxts[0].setText(getString(R.string.OrderConfirmedAty_Type_Name));
		incomeTypeText=sYLXTxts[1];

		//金融用户显示不同的地区标题
		TextView[] tZDQTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeTouZiDiQuLayout);
		if(currUserIdentityId==IdentityConstants.identityIds[0]){
			tZDQTxts[0].setText(R.string.OrderConfirmedAty_LocationTitle_Financial);
		}else{
			tZDQTxts[0].setText(R.string.orderManagementOrderDetailOfMeTouZiDiQuTitleTxt);
		}
		locationText=tZDQTxts[1];
		//设置标题要求
		TextView[] tYQTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeYaoQiuLayout);
		if(currUserIdentityId==IdentityConstants.identityIds[0]) {
			tYQTxts[0].setText(R.string.OrderConfirmedAty_TargetUser_Title);
		}else {
			tYQTxts[0].setText(R.string.orderManagementOrderDetailOfMeYaoQiuTitleTxt);
		}
		targetText = tYQTxts[1];

		TextView[] yXQTxts=bindItemViews(R.id.orderManagementOrderDetailOfMeYouXiaoQiLayout);
		yXQTxts[0].setText(R.string.orderManagementOrderDetailOfMeYouXiaoQiTitleTxt);
		validityText=yXQTxts[1];

		TextView[] qRZETxts=bindItemViews(R.id.cofirmTotalMoney);
		qRZETxts[0].setText(R.string.orderManagementOrderDetailOfMeCofirmTotalMoneyTitleTxt);
		confirmTotalText=qRZETxts[1];
		
		toggleText=(TextView)findViewById(R.id.orderManagementOrderDetailOfMeContentBottomTitleTxt);
		// Starts selected, so the history is expanded by default; refreshHistory shows the list
		// only while this view is selected.
		toggleText.setSelected(true);
		toggleText.setOnClickListener(this);
		historyList=(ListView)findViewById(R.id.orderManagementOrderDetailOfMeCuoHeJiLuList);
		adapter=new CuoHeBillMessageAdapter(this, new ArrayList<CuoHeBillMessageModel>());
		historyList.setAdapter(adapter);
		emptyImage=(ImageView)findViewById(R.id.orderMangementOrderDetailOfMeNoListData);

		cancelButton=(Button)findViewById(R.id.btn_cancel);
		continueButton=(Button)findViewById(R.id.btn_continue);
		cancelButton.setOnClickListener(this);
		// The buttons are then set from the intent extras: billState defaults to 1 (matching) and
		// both continue flags to false, so the continue button stays hidden until
		// onResponseSucceed applies the server's values.
		continueButton.setOnClickListener(this);
		//设置按钮
		this.updateButtons(
				getIntent().getIntExtra("billState", 1),
				getIntent().getBooleanExtra("getContinueMatchButton", false),
				getIntent().getBooleanExtra("continueMatchButtonEnable", false));
		
		// 注册广播接收器
		receiver=new OrderDetailOfMeStatusReceiver(this);
		// Only these two actions reach the receiver; onDestroy unregisters it.
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.solsato.education.ACTION_UPDATE_STATUS");
		filter.addAction("com.solsato.education.ACTION_RESEND_BILL_SUCCEED");
		InternalReceivers.register(this, receiver, filter);
		// The result comes back through onResponseSucceed, whose isFormCache flag tells a cached
		// result from a network one.
		requestBillDetail();
	}

	@Override
	protected void onDestroy() {
		// Guarded and nulled so a repeated call does nothing.
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver=null;
		}
		super.onDestroy();
	}
	
	/**
	 * Every row layout uses the same child ids, so this returns [title, content] from the given
	 * layout. For the expected-yield layout it also binds stateIcon, shows it and sets it from the
	 * billState extra, which defaults to 1.
	 */
	private TextView[] bindItemViews(int layoutId){
		View view=findViewById(layoutId);
		if(R.id.orderManagementOrderDetailOfMeShouYiLvLayout==layoutId){
			this.stateIcon=((ImageView)view.findViewById(R.id.orderManagementTitleContentItemContentIcon));
			this.stateIcon.setVisibility(View.VISIBLE);
			this.updateStateIcon(getIntent().getIntExtra("billState", 1));
		}
		TextView[] texts={
				(TextView)view.findViewById(R.id.orderManagementTitleContentItemContentTitle),
				(TextView)view.findViewById(R.id.orderManagementTitleContentItemContentContent)};
		return texts;
	}
	
	/**
	 * Builds the request from the order number extra, type "1" and the current user's info id as a
	 * string; the URL is the server base string followed by the order-details path. The response
	 * is parsed as MyBillDetaileModel with BillDetailCacheHandler passed for caching.
	 */
	final void requestBillDetail(){
		RequestTaAndMeBillDetailModel request=new RequestTaAndMeBillDetailModel();
		request.setOrderNum(getIntent().getStringExtra("billNumber"));
		request.setType("1");
		request.setUserInfoId(String.valueOf(MainApplication.getUserInfo().getUserInfoId()));
		this.sendRequest(CachedRequest.create(getResources().getString(R.string.Url_Server)
				+getResources().getString(R.string.Url_orderManagement_orderDetails), request),
				CallbackParams.create(MyBillDetaileModel.class, new BillDetailCacheHandler(), null));
	}
	
	/**
	 * Logs the three inputs, then sets the cancel text and continue visibility by state. States 1
	 * (matching) and 3 (ended) hide continue; state 2 (paused) shows it only when isShow, enabled
	 * by isEnable, so (2, true, false) shows a disabled continue button. Any other state leaves
	 * both buttons as they were.
	 */
	final void updateButtons(int state,boolean isShow,boolean isEnable){
		CrashLogger.log(this.getClass().getSimpleName(),
				"billState: " + state+" getContinueMatchButton: "+isShow
						+" continueMatchButtonEnable:"+isEnable);
		switch(state){
			case 1: //匹配中
				this.cancelButton.setText(this
						.getString(R.string.orderManagementOrderDetailOfMeBtnCancelTxt));
				this.continueButton.setVisibility(View.GONE);
				break;
			case 2: //暂停匹配
				this.cancelButton.setText(this
						.getString(R.string.orderManagementOrderDetailOfMeBtnCancelTxt));
				if(isShow){
					this.continueButton.setVisibility(View.VISIBLE);
					this.continueButton.setEnabled(isEnable);
				}else{
					this.continueButton.setVisibility(View.GONE);
				}
				break;
			case 3: //已结束
				this.cancelButton.setText(this
						.getString(R.string.orderManagementOrderDetailOfMeBtnResendTxt));
				this.continueButton.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * Picks the icon for states 1 to 3; any other value leaves the current image. stateIcon must
	 * already be bound by bindItemViews.
	 */
	void updateStateIcon(int state){
		switch(state){
			case 1: //匹配中
				this.stateIcon.setImageResource(R.drawable.ordermanagment_myorderdetail_cuoheing);
				break;
			case 2: //暂停匹配
				this.stateIcon.setImageResource(R.drawable.ordermanagment_myorderdetail_cuohestop);
				break;
			case 3: //已结束
				this.stateIcon.setImageResource(R.drawable.ordermanagment_myorderdetail_cuoheover);
				break;
		}
	}
	
	/**
	 * Collapsed: both list and empty image are hidden. Expanded: a null or empty list shows the
	 * empty image; otherwise force copies the new list into the adapter's own list and notifies
	 * it, while without force the adapter keeps its current rows. billDetail must be set whenever
	 * the toggle is selected; both callers ensure this.
	 */
	private void refreshHistory(boolean force){
		if(!this.toggleText.isSelected()){
			this.historyList.setVisibility(View.GONE);
			this.emptyImage.setVisibility(View.GONE);
		}else{
			List<CuoHeBillMessageModel> history=this.billDetail.getList();
			if(history==null||history.size()<=0){
				this.historyList.setVisibility(View.GONE);
				this.emptyImage.setVisibility(View.VISIBLE);
			}else{
				if(force){
					this.adapter.getMessages().clear();
					this.adapter.getMessages().addAll(history);
					this.adapter.notifyDataSetChanged();
				}
				this.historyList.setVisibility(View.VISIBLE);
				this.emptyImage.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Closes this screen at once by finishing the activity.
	 */
	@Override
	protected void finishRightNow() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLayoutMenuBtn: //后退
				this.finish();
				break;
			case R.id.orderManagementOrderDetailOfMeContentBottomTitleTxt: //撮合历史开关
				// Ignored until the detail has loaded, because refreshHistory reads
				// billDetail.getList().
				if(this.billDetail!=null){
					v.setSelected(!v.isSelected());
					this.refreshHistory(true);
				}
				break;
			case R.id.btn_cancel: //取消订单
				// The text set by updateButtons picks the action: the cancel text (states 1 and 2)
				// sends the finish-and-go-on broadcast with state "1", the resend text (state 3)
				// sends the resend broadcast with only the bill number.
				if (cancelButton.getText().toString().equals(getString(R.string.orderManagementOrderDetailOfMeBtnCancelTxt))) {
					//取消订单
					Intent CancelData = new Intent("com.solsato.education.broadcastActionFinishAndGoOnTheBill");
					CancelData.putExtra(getString(R.string.data), billNumber);
					CancelData.putExtra(getString(R.string.state), "1");
					sendBroadcast(CancelData);
					new LoadingDialog(OrderManagementOrderDetailOfMeActivity.this,getString(R.string.refreshing_label)).show();
				}else {
					//重新发送
					Intent CancelData = new Intent("com.solsato.education.broadcastActionReSendTheBill");
					CancelData.putExtra(getString(R.string.data), billNumber);
					sendBroadcast(CancelData);
					new LoadingDialog(OrderManagementOrderDetailOfMeActivity.this,getString(R.string.refreshing_label)).show();
				}
				break;
			case R.id.btn_continue: //继续匹配
				// Same action as cancel, with state "2"; the state extra is the only difference
				// between the two broadcasts.
				Intent CancelData = new Intent("com.solsato.education.broadcastActionFinishAndGoOnTheBill");
				CancelData.putExtra(getString(R.string.data), billNumber);
				CancelData.putExtra(getString(R.string.state), "2");
				sendBroadcast(CancelData);
				new LoadingDialog(OrderManagementOrderDetailOfMeActivity.this,getString(R.string.refreshing_label)).show();
				break;
		}
	}
	
	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response,boolean isFormCache) {
		// A cached result applies only while no detail is shown; a network result always replaces
		// the current one, so a cache hit arriving after it cannot overwrite it.
		if (request instanceof RequestTaAndMeBillDetailModel
				&& (this.billDetail == null || !isFormCache)) {
			this.billDetail = (MyBillDetaileModel) response;
			// The starting amount is written only for the first identity, where its view exists,
			// and only when non-empty; the requirement row shows getXiaoShouDuiXiang for that
			// identity and getJiGouYaoQiu for others. If a getter returns an int, passing it bare
			// would pick setText(int), which reads a string resource, so those values go through
			// String.valueOf.
			int currUserIdentityId = MainApplication.getUserInfo().getUserIdentityId();
			//设置预期收益
			this.shouYiLvText.setText(this.billDetail.getShouYiLv());
			//设置起点金额
			if(currUserIdentityId == IdentityConstants.identityIds[0]
			&& !TextUtils.isEmpty(this.billDetail.getQiDianJinEr()))
				this.qiDianJinErText.setText(this.billDetail.getQiDianJinEr());
			//设置总额
			this.totalAmountText.setText(this.billDetail.getZongEr());
			//设置投资期限
			this.investPeriodText.setText(String.valueOf(this.billDetail.getTouZiQiXian()));
			//设置收益类型
			this.incomeTypeText.setText(this.billDetail.getShouYiLeiXing());
			//设置地区
			this.locationText.setText(String.valueOf(this.billDetail.getDiQu()));

			//设置要求
			if(currUserIdentityId==IdentityConstants.identityIds[0])
				this.targetText.setText(this.billDetail.getXiaoShouDuiXiang());
			else
				this.targetText.setText(this.billDetail.getJiGouYaoQiu());
			//设置有效期
			this.validityText.setText(this.billDetail.getDingDanYouXiaoQi());
			//设置确认总额
			this.confirmTotalText.setText(this.billDetail.getCofirmTotalMoney());

			// Icon and buttons now follow the server state, replacing those set from the intent
			// extras in onCreate.
			this.updateStateIcon(this.billDetail.getBillState());

			this.updateButtons(this.billDetail.getBillState(),
					this.billDetail.isContinueMatchButton(),
					this.billDetail.isContinueMatchButtonEnable());
			// Passing true reloads the adapter from the new detail; the toggle passes true as
			// well, because a detail may have arrived while the history was collapsed.
			this.refreshHistory(true);
		}
	}
}
