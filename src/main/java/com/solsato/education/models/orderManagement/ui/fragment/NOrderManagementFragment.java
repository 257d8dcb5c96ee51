/*
 * Shows the current user's bills in a pull-to-refresh expandable list, loading them through a
 * cached server request, with an empty-state layout that can also be pulled to reload.
 * onCreateView builds the views and registers one receiver for every action constant below, and
 * onDestroyView unregisters it; onResume sends the refresh action to that same receiver. Response
 * callbacks replace the adapter's rows, may adopt a user id sent by the server, and pass the bill
 * model to other screens by broadcast. They always end both refresh animations and recheck the
 * empty state. The module's dialogs talk to this fragment through these broadcasts, such as the
 * phone dialog's send action and the close action sent after each successful response.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.IMLoginManager;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.ui.activity.NoticeActivity;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.RefreshableLinearLayout;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.orderManagement.controller.BillManagementCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillDataModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillPhoneAcceptModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestHandleModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestJieShuCiDanAndJiXuCuoHeModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestReSendTheBill;
import com.solsato.education.models.orderManagement.network.respmodel.BillManagementModel;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeBillAdapter2;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理模块
 */
public class NOrderManagementFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Action names that the fragment's receiver listens for; other screens and dialogs send them
	 * to start work here, and each one arrives only because it is added to the filter in
	 * onCreateView.
	 */
	public final static String broadcastKeyJieShou = "com.solsato.education.broadcastActionKeyJieShou";
	public final static String broadcastKeyJuJue = "com.solsato.education.broadcastActionKeyJuJue";
	public final static String broadcastKeyShanChu = "com.solsato.education.broadcastActionKeyShanChu";
	public final static String broadcastKeyRefresh = "com.solsato.education.broadcastActionKeyRefresh";
	public final static String broadcastKeyReSendTheBill = "com.solsato.education.broadcastActionReSendTheBill";
	public final static String broadcastKeyRefreshAndCheckCuoHePosition = "com.solsato.education.broadcastActionKeyRefreshAndCheckCuoHePosition";
	public final static String broadcastKeyLoginOutAndLogin = "com.solsato.education.broadcastActionKeyLoginOutAndLogin";
	public final static String broadcastKeyMessageCountControl = "com.solsato.education.broadcastActionMessageCountControl";
	public final static String broadcastKeyFinishAndGoOnTheBill = "com.solsato.education.broadcastActionFinishAndGoOnTheBill";
	public final static String broadcastKeySendPhoneAccept = "com.solsato.education.broadcastActionSendPhoneAccept";
	public final static String broadcastKeyCheckMyBill = "com.solsato.education.broadcastActionCheckMyBill";
	public final static String broadcastKeyCheckTaBill = "com.solsato.education.broadcastActionCheckTaBill";
	public final static String broadcastKeyCancelRedPoint = "com.solsato.education.broadcastActionCancelRedPoint";
	
	public static final String ACTION_MODIFY_LOCALCACHE = "com.solsato.education.ACTION_MODIFY_LOCALCACHE";
	
	List<RequestHandleModel> reQuestHandleList = new ArrayList<RequestHandleModel>();
	/**
	 * Requests kept in this list pass the bill-list check in onResponseSucceed even when their
	 * response is not a bill model.
	 */
	List<RequestJieShuCiDanAndJiXuCuoHeModel> requestJieShuCiDanAndJiXuCuoHeModels = new ArrayList<RequestJieShuCiDanAndJiXuCuoHeModel>();
	private BroadcastReceiver responseReceiver = new NOrderManagementActionReceiver(this);
	PullToRefreshExpandableListView orderManagementExpandableListView;
	RefreshableLinearLayout orderManagementNoDataLayout;
	CuoHeBillAdapter2 adapter;
	/**
	 * Reused across loads; initData rewrites its user, identity and device fields before each
	 * send.
	 */
	private RequestBillDataModel requestBillDataModel;
	/**
	 * When this is non-null and a phone-accept request succeeds with bill data, a success toast is
	 * shown.
	 */
	RequestBillPhoneAcceptModel billPhoneAcceptModel;
	RequestReSendTheBill requestReSendTheBill;
	TextView orderManagementMessageTxt;
	private RelativeLayout titleLayoutBG;
	private ImageView titleLayoutMenuBtn;
	private TextView titleLayoutRightTxt;
	private TextView titleLayoutTitleTxt;
	private Button orderManagementMessageBtn;
	private Button orderManagementNoDataBtn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView();
		IntentFilter filter = new IntentFilter();
		filter.addAction(broadcastKeyJieShou);
		filter.addAction(broadcastKeyJuJue);
		filter.addAction(broadcastKeyShanChu);
		filter.addAction(broadcastKeyRefresh);
		filter.addAction(broadcastKeyReSendTheBill);
		filter.addAction(broadcastKeyRefreshAndCheckCuoHePosition);
		filter.addAction(broadcastKeyLoginOutAndLogin);
		filter.addAction(broadcastKeyMessageCountControl);
		filter.addAction(broadcastKeyFinishAndGoOnTheBill);
		filter.addAction(broadcastKeySendPhoneAccept);
		filter.addAction(broadcastKeyCheckMyBill);
		filter.addAction(broadcastKeyCheckTaBill);
		filter.addAction(broadcastKeyCancelRedPoint);
		filter.addAction(ACTION_MODIFY_LOCALCACHE);
		// Keeps these actions limited to this app.
		InternalReceivers.register(getActivity(), responseReceiver, filter);
		setShowErrorNoticeToast(true);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so no action is delivered while the
		// fragment has no views to update.
		getActivity().unregisterReceiver(responseReceiver);
	}
	
	public void onStart() {
		super.onStart();
		// Runs on every start, so the badge count is read again each time the fragment becomes
		// visible.
		displayNoticeNumber();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Instead of loading directly, the fragment sends its own refresh action, so each resume
		// takes the same receiver path as refreshes sent from other screens.
		getActivity().sendBroadcast(new Intent(broadcastKeyRefresh));
	}

	private View initView() {
		View view = View.inflate(getActivity(), R.layout.n_ordermanagement_layout, null);
		titleLayoutBG = (RelativeLayout) view.findViewById(R.id.titleLayout);
		titleLayoutMenuBtn = (ImageView) view.findViewById(R.id.titleLayoutMenuBtn);
		titleLayoutTitleTxt = (TextView) view.findViewById(R.id.titleLayoutTitleTxt);
		titleLayoutRightTxt = (TextView) view.findViewById(R.id.titleLayoutRightTxt);
		orderManagementMessageTxt = (TextView) view.findViewById(R.id.orderManagementMessageTxt);
		orderManagementMessageBtn = (Button) view.findViewById(R.id.orderManagementMessageBtn);
		orderManagementNoDataBtn = (Button) view.findViewById(R.id.orderManagementNoDataBtn);
		orderManagementExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.orderManagementExpandableListView);
		orderManagementNoDataLayout = (RefreshableLinearLayout) view.findViewById(R.id.orderManagementNoDataLayout);
		// Pull labels are set on both the empty-state layout and the list, because only one of the
		// two is visible at a time and either can start a refresh.
		ILoadingLayout propertiesN = orderManagementNoDataLayout.getLoadingLayoutProxy(true, false);
		propertiesN.setPullLabel(getString(R.string.pulldown_label));
		propertiesN.setReleaseLabel(getString(R.string.release_label));
		propertiesN.setRefreshingLabel(getString(R.string.refreshing_label));
		orderManagementNoDataLayout.setOnRefreshListener(new NOrderManagementLinearRefreshListener(this));
		titleLayoutTitleTxt.setText(R.string.orderManagementFragmentTitle);
		titleLayoutBG.setBackgroundResource(R.drawable.title_layout_bg);
		titleLayoutMenuBtn.setOnClickListener(this);
		orderManagementMessageBtn.setOnClickListener(this);
		orderManagementNoDataBtn.setOnClickListener(this);
		
		// The adapter starts with an empty list, so checkNoDataView below shows the empty-state
		// layout until data arrives.
		if (adapter == null){
			adapter = new CuoHeBillAdapter2(getActivity(), new ArrayList<>());
			orderManagementExpandableListView.getRefreshableView().setAdapter(adapter);
		}
		ILoadingLayout proxy = orderManagementExpandableListView.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel(getString(R.string.pulldown_label));
		proxy.setReleaseLabel(getString(R.string.release_label));
		proxy.setRefreshingLabel(getString(R.string.refreshing_label));
		
		orderManagementExpandableListView.setOnRefreshListener(new NOrderManagementListRefreshListener(this));
		checkNoDataView();
		return view;
	}
	/**
	 * 根据列表是否为空切换无数据视图
	 */
	final void checkNoDataView(){
		// Needs the adapter created in initView; with zero bills the list is hidden and the
		// pullable empty layout is shown, otherwise the reverse.
		if (this.adapter.getBills().size() == 0) {
			orderManagementExpandableListView.setVisibility(View.GONE);
			orderManagementNoDataLayout.setVisibility(View.VISIBLE);
		} else {
			orderManagementExpandableListView.setVisibility(View.VISIBLE);
			orderManagementNoDataLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 显示消息数量(红点)
	 */
	final void displayNoticeNumber() {
		// The counter is keyed by the user id as a string, so user id 25 reads counter "25"; zero
		// hides the badge, and any other value, such as 3, is shown as "3".
		if(MainApplication.getCounter("" + MainApplication.getUserInfo().getUserInfoId())==0){
			orderManagementMessageTxt.setVisibility(View.GONE);
		}else{
			orderManagementMessageTxt.setVisibility(View.VISIBLE);
			orderManagementMessageTxt.setText("" + MainApplication.getCounter("" + MainApplication.getUserInfo().getUserInfoId()));
		}
	}
	/**
	 * 获取网路数据
	 * @param isHide true:隐藏请求的dialog
	 */
	final void initData(Bundle bundle,boolean isHide) {
		// The first call creates the request model with the user id; later calls reuse it and only
		// reset the id, so a change of login is picked up.
		if(requestBillDataModel == null){
			requestBillDataModel = new RequestBillDataModel(MainApplication.getUserInfo().getUserInfoId() + "");
		}else
			requestBillDataModel.setUserInfoId(MainApplication.getUserInfo().getUserInfoId() + "");
		requestBillDataModel.setUserIdentityId(MainApplication.getUserInfo().getUserIdentityId() + "");
		requestBillDataModel.setMobileImei(DeviceInfoUtils.getImei(getActivity()));
		// isHide goes to the base class to hide its loading dialog; the result comes back in
		// onResponseSucceed or onResponseFailed, parsed as BillManagementModel, with
		// BillManagementCacheHandler passed for the cached copy.
		setHideRequestDialog(isHide);
		sendRequest(CachedRequest.create(getResources().getString(R.string.Url_Server)
				+  getResources().getString(R.string.Url_orderManagement_list),
				requestBillDataModel), CallbackParams.create(
				BillManagementModel.class, new BillManagementCacheHandler(), null));
	}

	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> modelClass,
			DBController dbController, DBAccessResult result) {
		super.onLocalModifyCacheSucceed(modelClass, dbController, result);
		// Both success and failure of a local cache edit send the refresh action, so the list goes
		// through a refresh either way.
		this.getActivity().sendBroadcast(new Intent(broadcastKeyRefresh));
	}

	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> modelClass,
			DBController dbController, DBAccessResult result) {
			super.onLocalModifyCacheFailed(modelClass, dbController, result);
			this.getActivity().sendBroadcast(new Intent(broadcastKeyRefresh));
	}

	@Override
	public void onResponseSucceed(RequestModel request,
			ResponseModel response, boolean fromCache) {
		super.onResponseSucceed(request, response, fromCache);
		// 当前列表不为空且为缓存数据，或返回的不是账单数据时，不刷新列表
		if ((adapter.getBills().size() != 0 && fromCache)
			|| (!(response instanceof BillManagementModel)
			&& !requestJieShuCiDanAndJiXuCuoHeModels.contains(request))) {

		} else {
			// Groups are expanded only when the list goes from empty to filled, so later refreshes
			// do not expand groups again.
			boolean isFirstAdd = adapter.getBills().size() == 0;
			BillManagementModel model = (BillManagementModel) response;
			adapter.getBills().clear();
			if (model.getCuoHeBillList() != null)
				adapter.getBills().addAll(model.getCuoHeBillList());
			adapter.notifyDataSetChanged();
			if ((adapter.getBills().size() > 0) && (isFirstAdd)) {
				// The loop bound is the list view's item count, read before any group is opened.
				int groupCount = orderManagementExpandableListView.getRefreshableView().getCount();
				for (int i = 0; i < groupCount; i++) {
					orderManagementExpandableListView.getRefreshableView().expandGroup(i);
				}
			}
			// A non-zero user id in the response fills in a missing local id: if the saved id is 0
			// or less and an identity id is set, the id is stored and a conversation login starts
			// unless one is already in progress.
			if (model.getUserInfoId() != 0) {
				UserInfo userInfo = MainApplication.getUserInfo();
				if (userInfo.getUserInfoId() <= 0) {
					if (userInfo.getUserIdentityId() > 0) {
						userInfo.setUserInfoId(model.getUserInfoId());
						MainApplication.saveUserInfo(userInfo);
						if (!IMLoginManager.getInstance(getActivity().getApplicationContext()).loggingIn
							&& !ImManager.loggingIn )
							ImManager.getInstance(getActivity().getApplicationContext()).sendConversationLogin();
					}
				}
				displayNoticeNumber();
				this.getActivity().sendBroadcast(new Intent("contact_list_refresh"));
			}
			// Two in-app broadcasts carry the whole bill model under the R.string.data key;
			// setPackage limits delivery to this app's package.
			Intent intent = new Intent("com.solsato.education.broadcastActionKeyChangeState");
			intent.setPackage(getActivity().getPackageName());
			intent.putExtra(getActivity().getResources().getString(R.string.data), model);
			this.getActivity().sendBroadcast(intent);
			
			Intent state = new Intent("com.solsato.education.ACTION_UPDATE_STATUS");
			state.setPackage(getActivity().getPackageName());
			state.putExtra(getActivity().getResources().getString(R.string.data), model);
			this.getActivity().sendBroadcast(state);
			// The toast sits inside the branch that applied bill data, so a phone-accept request
			// shows it only when its response was applied.
			if (billPhoneAcceptModel != null && request instanceof RequestBillPhoneAcceptModel) {
				Toast.makeText(getActivity(), "联系方式发送成功", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs whether or not the list was updated; a successful resend opens the order
		// confirmation screen with this response and then announces the resend.
		if (requestReSendTheBill != null && request instanceof RequestReSendTheBill) {
			gotoOrderConfirm(response);
			this.getActivity().sendBroadcast(new Intent("com.solsato.education.ACTION_RESEND_BILL_SUCCEED"));
		}
		// Sent after every successful response, which closes any open phone dialog, since that
		// dialog's receiver dismisses it on this action.
		this.getActivity().sendBroadcast(new Intent("com.solsato.education.CLOSE_PHONE_CONTROL_DIALOG"));
		checkNoDataView();
		// Both refresh animations are ended because either view may have started the pull.
		orderManagementNoDataLayout.onRefreshComplete();
		orderManagementExpandableListView.onRefreshComplete();
	}
	/*
	 * 进入报单模块
	 */
	public void gotoOrderConfirm(ResponseModel response) {
		// Requires the host to be MainActivity with a HomeFragment at index 1. The home fragment's
		// two models and this response are passed as extras, and CLEAR_TOP closes any screens
		// above an existing confirmation screen instead of stacking another one.
		MainActivity mainActivity = (MainActivity) this.getActivity();
		HomeFragment homeFragment = (HomeFragment) mainActivity.getFragment(1);
		Intent orderConfirmAty = new Intent(mainActivity, OrderConfirmedAty.class);
		orderConfirmAty.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		orderConfirmAty.putExtra("scrollTableRespModel", homeFragment.getScrollTableRespModel());
		orderConfirmAty.putExtra("orderConfirmRespModel", homeFragment.getOrderConfirmRespModel());
		orderConfirmAty.putExtra("lastOrderInfoRespModel",response);
		startActivity(orderConfirmAty);
	}
	
	/**
	 * 请求失败时结束刷新并检查无数据视图
	 */
	@Override
	public void onResponseFailed(RequestModel request,
			AccessResult response) {
		super.onResponseFailed(request, response);
		orderManagementNoDataLayout.onRefreshComplete();
		orderManagementExpandableListView.onRefreshComplete();
		checkNoDataView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLayoutMenuBtn:
			((MainActivity) getActivity()).toggleSlidingMenu();
			break;
		case R.id.orderManagementNoDataBtn:{
			// The no-data button broadcasts a module change with showUserHelp set to true instead
			// of opening a screen itself.
			Intent it = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
			it.putExtra("showUserHelp", true);
			getActivity().sendBroadcast(it);
		}
			break;
		case R.id.orderManagementMessageBtn:
			Intent intent = new Intent(getActivity(), NoticeActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
