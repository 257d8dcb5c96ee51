/*
 * Shows the user's bills in one ListView that switches between two adapters, one for CuoHe bills
 * and one for WanJie bills, and keeps both filled from the server. Creating the view looks up the
 * widgets, builds both adapters, styles the current tab through checkStatic and sends the list
 * request from checkNetData. The CuoHe adapter's two per-bill actions post to a second endpoint
 * that also answers with a BillDataModel. onResponseSucceed replaces both adapters' contents from
 * each matching response, rebroadcasts it inside the app package, and picks the empty-list image
 * for the tab that isWanJie selects. While the view exists, a receiver registered for seven
 * actions lets broadcasts reach the fragment.
 */
package com.solsato.education.models.orderManagement.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.orderManagement.controller.BillCacheHandler;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillDataModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestHandleModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestJieShuCiDanAndJiXuCuoHeModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestReSendTheBill;
import com.solsato.education.models.orderManagement.network.respmodel.BillDataModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeActionListener;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeBillAdapter;
import com.solsato.education.models.orderManagement.ui.adapter.WanJieBillArrayAdapter;
import com.solsato.education.models.orderManagement.ui.dialog.BillMatchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单管理
 */
public class OrderManagementFragment extends BaseFragment implements
		View.OnClickListener, CuoHeActionListener {

	private TextView titleLayoutTitleTxt;
	private TextView titleLayoutRightTxt;
	private ImageView titleLayoutMenuBtn;
	private RelativeLayout orderManagmentCuoHeZhongBtn;
	private RelativeLayout orderManagmentWanJieBtn;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private ListView orderManagmentListView;
	private TextView leftTxt;
	private TextView rightTxt;
	/**
	 * Holds which tab is shown: true selects the WanJie adapter and false the CuoHe adapter. After
	 * every response it also decides which placeholder image to use.
	 */
	private boolean isWanJie;

	/**
	 * Built on the first checkNetData call and reused afterwards, with its ids and IMEI rewritten
	 * before each send. onResponseSucceed recognises the list response by this request's type.
	 */
	private RequestBillDataModel requestBillDataModel;
	/**
	 * Keeps every request sent from onJiXuCuoHe and onJieShuCiDan. onResponseSucceed checks it
	 * with contains to tell that a response belongs to one of them and should replace the lists.
	 */
	private List<RequestJieShuCiDanAndJiXuCuoHeModel> requestJieShuCiDanAndJiXuCuoHeModels = new ArrayList<RequestJieShuCiDanAndJiXuCuoHeModel>();
	/**
	 * Read only through contains in onResponseSucceed, as a further way to accept a response as
	 * bill data.
	 */
	List<RequestHandleModel> reQuestHandleList = new ArrayList<RequestHandleModel>();
	/**
	 * The order confirmation screen opens only when this is non-null and the answered request is a
	 * RequestReSendTheBill.
	 */
	RequestReSendTheBill requestReSendTheBill;
	CuoHeBillAdapter cuoHeBillArrayAdapter;
	WanJieBillArrayAdapter wanJieBillArrayAdapter;

	/**
	 * Action names that the receiver registered in onCreateView listens for. This class also sends
	 * broadcastKeyRefresh itself after a local cache change.
	 */
	public static final String broadcastKeyJieShou = "com.solsato.education.broadcastActionKeyJieShou";
	public static final String broadcastKeyShanChu = "com.solsato.education.broadcastActionKeyShanChu";
	public static final String broadcastKeyRefresh = "com.solsato.education.broadcastActionKeyRefresh";
	public static final String broadcastKeyJuJue = "com.solsato.education.broadcastActionKeyJuJue";
	public static final String broadcastKeyReSendTheBill = "com.solsato.education.broadcastActionReSendTheBill";

	public static final String broadcastKeyRefreshAndCheckCuoHePosition = "com.solsato.education.broadcastActionKeyRefreshAndCheckCuoHePosition";
	public static final String broadcastKeyLoginOutAndLogin = "com.solsato.education.broadcastActionKeyLoginOutAndLogin";
	private ImageView orderManagementNoDataView;

	boolean cancelDialogShow;

	/**
	 * initView must run before initData, because initData writes to the title views and the list
	 * that initView looks up. The receiver is registered only after initData has already sent the
	 * first request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 根节点View实例化Fragment
		View rootView = initView(inflater.inflate(
				R.layout.order_management_layout, container, false));
		initData(savedInstanceState);
		// 数据更新广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(broadcastKeyJieShou);
		intentFilter.addAction(broadcastKeyJuJue);
		intentFilter.addAction(broadcastKeyShanChu);
		intentFilter.addAction(broadcastKeyRefresh);
		intentFilter.addAction(broadcastKeyReSendTheBill);
		intentFilter.addAction(broadcastKeyRefreshAndCheckCuoHePosition);
		intentFilter.addAction(broadcastKeyLoginOutAndLogin);
		// responseReceiver is set by a field initializer, so it already exists here. onDestroyView
		// unregisters it, which ties the registration to the view's lifetime.
		InternalReceivers.register(getActivity(), responseReceiver, intentFilter);
		return rootView;
	}

	/**
	 * 类描述：订单通知广播接受者类
	 */
	private BroadcastReceiver responseReceiver = new OrderManagementActionReceiver(
			this);

	/**
	 * 实例化UI对象
	 * 
	 * @param rootView
	 */
	private View initView(View rootView) {
		titleLayoutMenuBtn = (ImageView) rootView
				.findViewById(R.id.titleLayoutMenuBtn);
		titleLayoutTitleTxt = (TextView) rootView
				.findViewById(R.id.titleLayoutTitleTxt);
		titleLayoutRightTxt = (TextView) rootView
				.findViewById(R.id.titleLayoutRightTxt);
		orderManagmentCuoHeZhongBtn = (RelativeLayout) rootView
				.findViewById(R.id.orderManagmentCuoHeZhongBtn);
		orderManagmentWanJieBtn = (RelativeLayout) rootView
				.findViewById(R.id.orderManagmentWanJieBtn);
		leftIcon = (ImageView) rootView.findViewById(R.id.leftIcon);
		rightIcon = (ImageView) rootView.findViewById(R.id.rightIcon);
		orderManagmentListView = (ListView) rootView
				.findViewById(R.id.orderManagmentListView);
		leftTxt = (TextView) rootView.findViewById(R.id.leftTxt);
		rightTxt = (TextView) rootView.findViewById(R.id.rightTxt);
		orderManagementNoDataView = (ImageView) rootView.findViewById(R.id.orderManagementNoDataView);
		// All four views route to onClick, which tells them apart by view id.
		titleLayoutRightTxt.setClickable(true);
		orderManagmentCuoHeZhongBtn.setClickable(true);
		orderManagmentWanJieBtn.setClickable(true);
		orderManagmentCuoHeZhongBtn.setOnClickListener(this);
		orderManagmentWanJieBtn.setOnClickListener(this);
		titleLayoutMenuBtn.setOnClickListener(this);
		titleLayoutRightTxt.setOnClickListener(this);
		return rootView;
	}

	/**
	 * 初始化数据
	 */
	private void initData(Bundle savedInstanceState) {
		titleLayoutTitleTxt.setText(R.string.orderManagementFragmentTitle);
		titleLayoutRightTxt.setText(R.string.refresh);
		titleLayoutRightTxt.setVisibility(View.VISIBLE);
		// The adapters are fields, so when the view is recreated they keep their bills and are not
		// rebuilt. checkStatic below attaches the right adapter to the new ListView in either
		// case.
		if (cuoHeBillArrayAdapter == null) {
			cuoHeBillArrayAdapter = new CuoHeBillAdapter(getActivity(),
					new ArrayList<CuoHeBillModel>());
			cuoHeBillArrayAdapter.setListener(this);
			orderManagmentListView.setAdapter(cuoHeBillArrayAdapter);
		}
		if (wanJieBillArrayAdapter == null) {
			// This adapter is not attached here; it reaches the ListView only when checkStatic
			// runs with true.
			wanJieBillArrayAdapter = new WanJieBillArrayAdapter(getActivity(),
					new ArrayList<>());
		}
		// Styling uses the tab stored in isWanJie. A first view therefore shows the CuoHe tab (the
		// false default), and a recreated view restores the last chosen tab.
		checkStatic(isWanJie);
		checkNetData();
	}

	/**
	 * 网络数据
	 */
	final void checkNetData() {
		// The user id is set through the constructor on the first call and through the setter
		// afterwards, so the reused object always carries the current id. Concatenating with ""
		// turns the ids into strings.
		if (requestBillDataModel == null) {
			requestBillDataModel = new RequestBillDataModel(
					MainApplication.getInstance().getUserInfoId() + "");
		} else {
			requestBillDataModel.setUserInfoId(MainApplication.getInstance()
					.getUserInfoId() + "");
		}
		requestBillDataModel.setUserIdentityId(MainApplication.getInstance()
				.getUserIdentityId() + "");
		requestBillDataModel.setMobileImei(DeviceInfoUtils
				.getImei((Context) getActivity()));
		// The URL is the server base plus the list path. The answer is parsed as BillDataModel and
		// reaches onResponseSucceed, whose isReadCache flag marks cached data.
		sendRequest(
				CachedRequest.create(
						getResources().getString(R.string.Url_Server)
								+ getResources().getString(
										R.string.Url_orderManagement_list),
						requestBillDataModel),
				CallbackParams
						.create(BillDataModel.class, new BillCacheHandler(), null));
	}

	@Override
	public void onClick(View v) {
		// The refresh text fetches again. The two tab buttons only restyle and swap adapters over
		// the bills already held, with no request.
		switch (v.getId()) {
		case R.id.titleLayoutMenuBtn:
			((MainActivity) getActivity()).toggleSlidingMenu();
			break;
		case R.id.titleLayoutRightTxt:
			checkNetData();
			break;
		case R.id.orderManagmentCuoHeZhongBtn:
			checkStatic(false);
			break;
		case R.id.orderManagmentWanJieBtn:
			checkStatic(true);
			break;
		}
	}

	/**
	 * 切换订单状态
	 * 
	 * @param isWanJie
	 */
	final void checkStatic(boolean isWanJie) {
		// The tab is stored before styling, so the placeholder logic in onResponseSucceed later
		// follows the same choice.
		this.isWanJie = isWanJie;
		// The selected tab gets the 0x60-alpha background and a fully white label. The other tab
		// gets the 0x30-alpha background and a white label with 0x88 alpha, so brightness marks
		// the active tab.
		if (this.isWanJie) {
			orderManagmentCuoHeZhongBtn
					.setBackgroundColor(Color.parseColor("#30044b4d"));
			orderManagmentWanJieBtn
					.setBackgroundColor(Color.parseColor("#60044b4d"));
			rightTxt.setTextColor(Color.parseColor("#FFFFFF"));
			leftTxt.setTextColor(Color.parseColor("#88FFFFFF"));
			leftIcon.setBackgroundResource(R.drawable.order_management_money_icon_pre);
			rightIcon
					.setBackgroundResource(R.drawable.order_management_wanjie_icon_def);
			// Swapping adapters instead of reloading shows whatever the last response stored. An
			// empty list shows this tab's own image instead.
			orderManagmentListView.setAdapter(wanJieBillArrayAdapter);
			if(wanJieBillArrayAdapter.getBills().size() == 0){
				orderManagementNoDataView.setBackgroundResource(R.drawable.order_management_wanjiedingdan);
				orderManagementNoDataView.setVisibility(View.VISIBLE);
			}else{
				orderManagementNoDataView.setVisibility(View.GONE);
			}
		} else {
			orderManagmentCuoHeZhongBtn
					.setBackgroundColor(Color.parseColor("#60044b4d"));
			orderManagmentWanJieBtn
					.setBackgroundColor(Color.parseColor("#30044b4d"));
			leftIcon.setBackgroundResource(R.drawable.order_management_money_icon_def);
			rightIcon
					.setBackgroundResource(R.drawable.order_management_wanjie_icon_pre);
			rightTxt.setTextColor(Color.parseColor("#88FFFFFF"));
			leftTxt.setTextColor(Color.parseColor("#FFFFFF"));
			orderManagmentListView.setAdapter(cuoHeBillArrayAdapter);
			if(cuoHeBillArrayAdapter.getBills().size() == 0){
				orderManagementNoDataView.setBackgroundResource(R.drawable.order_management_cuohedingdan);
				orderManagementNoDataView.setVisibility(View.VISIBLE);
			}else{
				orderManagementNoDataView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 注销接受广播
		getActivity().unregisterReceiver(responseReceiver);
	}

	/**
	 * 回掉更新订单状态
	 * 
	 * @param isWanJie
	 * @param needRefresh
	 */
	public void checkWanJie(boolean isWanJie, boolean needRefresh) {
		// When needRefresh is false only the flag changes. The tab styling and the attached
		// adapter stay as they were until the next checkStatic, but the next response already
		// picks its placeholder by the new value.
		if (needRefresh) {
			checkStatic(isWanJie);
		} else {
			this.isWanJie = isWanJie;
		}
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response,
			boolean isReadCache) {
		super.onResponseSucceed(request, response, isReadCache);
		// 只有当两个列表都为空时候才能读取缓存
		if ((cuoHeBillArrayAdapter.getBills().size() == 0 && wanJieBillArrayAdapter
				.getBills().size() == 0) || !isReadCache) {
			// Only the list request and the per-bill action requests are answered with a
			// BillDataModel, and the cast below relies on this filter.
			if (request instanceof RequestBillDataModel
					|| requestJieShuCiDanAndJiXuCuoHeModels.contains(request)
					|| reQuestHandleList.contains(request)) {
				BillDataModel billDataModel = (BillDataModel) response;
				// Both lists are replaced in full. Clearing first stops the same bills from piling
				// up when they arrive again.
				cuoHeBillArrayAdapter.getBills().clear();
				cuoHeBillArrayAdapter.getBills().addAll(
						billDataModel.getCuoHeBillList());
				cuoHeBillArrayAdapter.notifyDataSetChanged();
				wanJieBillArrayAdapter.getBills().clear();
				wanJieBillArrayAdapter.getBills().addAll(
						billDataModel.getWanJieBillList());
				wanJieBillArrayAdapter.notifyDataSetChanged();
				wanJieBillArrayAdapter.refreshView();
				// The dialog broadcast carries the fresh data only while BillMatchDialog reports
				// that it is showing. The state-change broadcast below is sent for every accepted
				// response, and setPackage keeps both intents inside this app.
				if (BillMatchDialog.isShowing) {
					Intent intent = new Intent(
							"com.solsato.education.broadcastActionKeyHandleClean");
					intent.setPackage(getActivity().getPackageName());
					intent.putExtra(
							getActivity().getResources().getString(
									R.string.data), billDataModel);
					getActivity().sendBroadcast(intent);
				}
				Intent intent = new Intent(
						"com.solsato.education.broadcastActionKeyChangeState");
				intent.setPackage(getActivity().getPackageName());
				intent.putExtra(getActivity().getResources().getString(
						R.string.data), billDataModel);
				getActivity().sendBroadcast(intent);
			}
		}
		if (requestReSendTheBill != null
				&& request instanceof RequestReSendTheBill) {
			gotoOrderConfirm(response);
		}
		// This runs for every successful response, including skipped cache reads and re-send
		// answers, so the placeholder matches the current tab's list after each reply.
		if (isWanJie) {
			if (wanJieBillArrayAdapter.getBills().size() == 0) {
				orderManagementNoDataView
						.setBackgroundResource(R.drawable.order_management_wanjiedingdan);
				orderManagementNoDataView.setVisibility(View.VISIBLE);
			} else {
				orderManagementNoDataView.setVisibility(View.GONE);
			}
		} else {
			if (cuoHeBillArrayAdapter.getBills().size() == 0) {
				orderManagementNoDataView
						.setBackgroundResource(R.drawable.order_management_cuohedingdan);
				orderManagementNoDataView.setVisibility(View.VISIBLE);
			} else {
				orderManagementNoDataView.setVisibility(View.GONE);
			}
		}
		setHideRequestDialog(false);
	}

	/**
	 * Success and failure of a local cache change both send broadcastKeyRefresh, an action this
	 * fragment's own receiver is registered for.
	 */
	@Override
	public void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> classOfT, DBController dbController,
			DBAccessResult result) {
		super.onLocalModifyCacheSucceed(classOfT, dbController, result);
		getActivity().sendBroadcast(
				new Intent(OrderManagementFragment.broadcastKeyRefresh));
	}

	@Override
	public void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> classOfT, DBController dbController,
			DBAccessResult result) {
		super.onLocalModifyCacheFailed(classOfT, dbController, result);
		getActivity().sendBroadcast(
				new Intent(OrderManagementFragment.broadcastKeyRefresh));
	}


	@Override
	public void onJiXuCuoHe(CuoHeBillModel cuoHeBillModel) {

		RequestJieShuCiDanAndJiXuCuoHeModel requestJieShuCiDanAndJiXuCuoHeModel = new RequestJieShuCiDanAndJiXuCuoHeModel();
		requestJieShuCiDanAndJiXuCuoHeModel.setUserInfoId(MainApplication.getInstance()
				.getUserInfoId() + "");
		requestJieShuCiDanAndJiXuCuoHeModel.setOrderNum(cuoHeBillModel
				.getBillNumber());
		requestJieShuCiDanAndJiXuCuoHeModel.setType("2");
		requestJieShuCiDanAndJiXuCuoHeModels
				.add(requestJieShuCiDanAndJiXuCuoHeModel);
		sendRequest(
				CachedRequest.create(
						getResources().getString(R.string.Url_Server)
								+ getResources().getString(
										R.string.Url_orderManagement_handleTheBill),
						requestJieShuCiDanAndJiXuCuoHeModel),
				CallbackParams
						.create(BillDataModel.class, new BillCacheHandler(), null));

	}

	@Override
	public void onJieShuCiDan(CuoHeBillModel cuoHeBillModel) {
		RequestJieShuCiDanAndJiXuCuoHeModel requestJieShuCiDanAndJiXuCuoHeModel = new RequestJieShuCiDanAndJiXuCuoHeModel();
		requestJieShuCiDanAndJiXuCuoHeModel.setUserInfoId(MainApplication.getInstance()
				.getUserInfoId() + "");
		requestJieShuCiDanAndJiXuCuoHeModel.setOrderNum(cuoHeBillModel
				.getBillNumber());
		requestJieShuCiDanAndJiXuCuoHeModel.setType("1");
		requestJieShuCiDanAndJiXuCuoHeModels
				.add(requestJieShuCiDanAndJiXuCuoHeModel);
		sendRequest(
				CachedRequest.create(
						getResources().getString(R.string.Url_Server)
								+ getResources().getString(
										R.string.Url_orderManagement_handleTheBill),
						requestJieShuCiDanAndJiXuCuoHeModel),
				CallbackParams
						.create(BillDataModel.class, new BillCacheHandler(), null));
	}

	/**
	 * Requires a MainActivity host whose fragment at index 1 is a HomeFragment; otherwise a cast
	 * throws. The intent for OrderConfirmedAty carries two models read from that fragment plus
	 * this response.
	 */
	public void gotoOrderConfirm(ResponseModel response) {
		MainActivity activity = (MainActivity) getActivity();
		HomeFragment homeFragment = (HomeFragment) activity
				.getFragment(1);
		Intent desIntent = new Intent(activity, OrderConfirmedAty.class);
		desIntent.putExtra("scrollTableRespModel",
				homeFragment.getScrollTableRespModel());
		desIntent.putExtra("orderConfirmRespModel",
				homeFragment.getOrderConfirmRespModel());
		desIntent.putExtra("lastOrderInfoRespModel", response);
		startActivity(desIntent);
	}

}
