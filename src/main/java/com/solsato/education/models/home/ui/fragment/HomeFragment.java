/*
 * Runs the home screen. onCreateView wires the speaker, type radio group, scrolling rate table,
 * rate and money inputs, order button, two notification switchers and the pull-to-refresh layout,
 * then sends four cached requests: broadcast, scroll table, notification and order confirm.
 * Replies arrive in onResponseSucceed, which stores each response model in a field, updates labels
 * and starts the notification rotation. A database failure with status 101 makes onResponseFailed
 * load default data through a callback made for that request type. Helper classes in this package
 * hold the fragment and use its package-private fields. onAttach must run first, because it sets
 * aty and sp.
 */
package com.solsato.education.models.home.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.support.DefaultDataLoader;
import com.solsato.education.bases.support.SpeechManager;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.home.cache.OrderConfirmCache;
import com.solsato.education.models.home.network.reqmodel.BroadcastReqModel;
import com.solsato.education.models.home.network.reqmodel.NotificationReqModel;
import com.solsato.education.models.home.network.reqmodel.OrderConfirmReqModel;
import com.solsato.education.models.home.network.reqmodel.ScrollTableReqModel;
import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;
import com.solsato.education.models.home.network.respmodel.DataColumn;
import com.solsato.education.models.home.network.respmodel.NotificationRespModel;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.Province;
import com.solsato.education.models.home.network.respmodel.ScrollTableRespModel;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;
import com.solsato.education.models.home.ui.view.FadePopupWindow;
import com.solsato.education.models.home.ui.view.RefreshableLinearLayout;
import com.solsato.education.models.home.ui.view.ScrollTable;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
		View.OnTouchListener, ViewSwitcher.ViewFactory {
	/**
	 * Intent action that notiUpdateReceiver listens for, registered in onCreateView; each
	 * broadcast re-requests notification data.
	 */
	public static final String ACTION_UPDATE_NOTIFICATION = "com.solsato.education.ACTION_UPDATE_NOTIFICATION";
	/**
	 * 从订单确认页面跳转到"订单管理"标识
	 */
	public static final String EXTRA_GOTO_ORDERMANAGEMENT = "goto_ordermanagement";
	/**
	 * 从订单确认页面跳转到"个人中心"标识
	 */
	public static final String EXTRA_GOTO_PERSONCENTER = "goto_personcenter";

	/**
	 * Static, so every instance and every helper sees the activity attached last; it serves as the
	 * Context throughout.
	 */
	static Activity aty;
	RadioGroup types;
	private ViewSwitcher switcherOne;
	ViewSwitcher switcherTwo;
	ScrollTable scrollTable;
	/**
	 * Static so helpers such as EntourageCheckListener can reach them as HomeFragment.rateInput;
	 * they point at the views from the latest onCreateView.
	 */
	static EditText rateInput,moneyInput;
	CheckBox isEntourage;
	private ImageView speaker;
	private TextView speakerText;
	/**
	 * Non-null once a help window has been built; showUserHelpWindow will not build another while
	 * it is set.
	 */
	FadePopupWindow userHelpWindow;
	/**收益率*/
	String lastRateValue="";
	/**类别索引*/
	int typeIdx,usrHlpIdx,highLightIdx;
	/**
	 * The private Config preferences opened in onAttach; they hold OCInfo_Version and
	 * EntourageNotice_IsHide.
	 */
	SharedPreferences sp;
	/**语音部分*/
	MediaPlayer mPlayer;
	/**
	 * Created only on the first onCreateView and kept when the view is rebuilt.
	 */
	SpeechManager mscUtil;
	/**
	 * bRespModel and sbRespModel keep the latest replies. onResponseSucceed replaces each one only
	 * while it is still null or when the reply is not from cache.
	 */
	BroadcastRespModel bRespModel;
	ScrollTableRespModel sbRespModel;
	/**订单确认部分*/
	static OrderConfirmRespModel oRespModel;
	/**
	 * Version code of the order-confirm data, read from OCInfo_Version before the request and sent
	 * as curVerCode.
	 */
	private int ocInfoVersion;
	/**滚动通知部分*/
	boolean isSwitchStarted;
	/**
	 * Message 1 is queued again this many milliseconds after each switch, which sets the rotation
	 * period.
	 */
	private int switchInterval=10000;
	/**
	 * Delay before NotificationSwitchRunnable runs after the first switcher flips.
	 */
	private int switchDelay=1000;
	private int msgIdx;
	NotificationRespModel nRespModel;
	/**
	 * Returns the current index and then advances it, wrapping first. With 3 messages, calls give
	 * 0, 1, 2, 0. If a new reply has fewer messages, an index past the end resets to 0 on the next
	 * call.
	 */
	final int getNewMsgIdx(){
		if(msgIdx>=nRespModel.getMessages().size())msgIdx=0;
		return msgIdx++;
	}
	private RefreshableLinearLayout refreshLayout;
	/**  接收广播请求新通知的receiver  */
	private BroadcastReceiver notiUpdateReceiver = new NotificationUpdateReceiver(this);
	/**
	 * Message 1 paces the notification rotation; toggleNotificationSwitch sends it and removes it.
	 */
	Handler handler = new ScrollTableHandler(this);
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		aty = activity;
		// Both fields must be set here, because onCreateView and the request methods read them.
		sp = aty.getSharedPreferences("Config", Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.homefragment_layout, container, false);
		root.findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		/** 扬声器 */
		speaker = (ImageView) root.findViewById(R.id.speaker);
		speaker.setOnClickListener(this);
		// Starts the view with the speaker icon idle on frame 0.
		toggleSpeakerAnimation(false);
		if (mscUtil == null) {
			mscUtil = SpeechManager.getInstance(aty).withCallback(new SpeakerAnimationStopListener(this));
		}
		speakerText = (TextView) root.findViewById(R.id.speaker_txt);
		/** types */
		types = (RadioGroup) root.findViewById(R.id.types);
		types.setOnCheckedChangeListener(new TypeCheckedChangeListener(this));
		/**ScrollTable*/
		scrollTable = (ScrollTable) root.findViewById(R.id.scrolltable);
		scrollTable.initViews();
		scrollTable.setListener(new RateSelectListener(this));
		scrollTable.requestFocus();
		/**订单确认部分*/
		TextView notice = (TextView) root.findViewById(R.id.notice);
		SpannableString ss = new SpannableString(getString(R.string.HomeFragment_Order_Notice));
		// Scales the last two characters of the notice by textsize_32px divided by textsize_24px.
		// The notice string needs at least two characters, or the span start is negative.
		ss.setSpan(new RelativeSizeSpan(getResources().getDimension(R.dimen.textsize_32px)
				/ getResources().getDimension(R.dimen.textsize_24px)), ss.length() - 2, ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		notice.setText(ss);
		notice.setOnClickListener(this);
		/** 注册广播  */
		InternalReceivers.register(aty, notiUpdateReceiver, new IntentFilter(ACTION_UPDATE_NOTIFICATION));

		rateInput = (EditText) root.findViewById(R.id.yield_rate_input);
		rateInput.setSelectAllOnFocus(true);
		// The touch listener only stops the table's auto-scroll and does not consume the event, so
		// the field still takes focus.
		rateInput.setOnTouchListener(this);
		// Filter 0 is RateInputFilter and filter 1, below, is MoneyInputFilter.
		rateInput.setFilters(getSpecifiedInputFilterArray(0));
		moneyInput = (EditText) root.findViewById(R.id.total_money_input);
		moneyInput.setSelectAllOnFocus(true);
		moneyInput.setOnTouchListener(this);
		moneyInput.setFilters(getSpecifiedInputFilterArray(1));
		/**加冕按钮*/
		isEntourage = (CheckBox) root.findViewById(R.id.yield_rate_btn);
		// root is passed so the entourage notice popup has a view to anchor to.
		isEntourage.setOnCheckedChangeListener(new EntourageCheckListener(this, root));
		/**立即下单按钮*/
		ImageButton orderBtn = (ImageButton) root.findViewById(R.id.order_btn);
		orderBtn.setOnClickListener(new OrderConfirmClickListener(this, root));
		/**ViewSwitcher*/
		switcherOne = (ViewSwitcher) root.findViewById(R.id.viewSwitcher1);
		switcherOne.setOnClickListener(this);
		switcherTwo = (ViewSwitcher) root.findViewById(R.id.viewSwitcher2);
		switcherTwo.setOnClickListener(this);

		refreshLayout = (RefreshableLinearLayout) root.findViewById(R.id.refresh);
		ILoadingLayout startLabels = refreshLayout.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.pulldown_label));
		startLabels.setReleaseLabel(getString(R.string.release_label));
		startLabels.setRefreshingLabel(getString(R.string.refreshing_label));
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

		// Order matters: ocInfoVersion has to be loaded before requestOrderConfirmData puts it
		// into the request.
		loadOCInfoVersion();
		setHideRequestDialog(true);
		requestOrderConfirmData();
		requestScrollTableData();
		requestBroadcastData();
		requestNotificationData();
		return root;
	}

	@Override
	public void onClick(View v) {
		clearFocus();
		switch (v.getId()) {
		case R.id.fLyt_titlebar_back:
			((MainActivity) aty).toggleSlidingMenu();
			break;
		case R.id.speaker:
			// The first tap creates the player, already prepared, and starts the chime. Later taps
			// stop speech if it is playing, otherwise stop the chime if it is playing, otherwise
			// prepare it again.
			if (mPlayer == null) {
				mPlayer = MediaPlayer.create(aty, R.raw.dingdong);
				mPlayer.setOnPreparedListener(new SpeakerPreparedListener(this));
				mPlayer.setOnCompletionListener(new BroadcastCompletionListener(this));
				mPlayer.start();
				toggleSpeakerAnimation(true);
			} else {
				if (mscUtil.isSpeaking()) {
					mscUtil.stop();
					toggleSpeakerAnimation(false);
				} else {
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
						toggleSpeakerAnimation(false);
					} else {
						try {
							// After a stop, the player must be prepared again. The prepared
							// listener set on the first tap takes over once preparation finishes.
							// A state error is logged instead of crashing.
							mPlayer.prepareAsync();
						} catch (Exception e) {
							CrashLogger.log(getClass().getSimpleName(),Log.getStackTraceString(e));
						}
					}
				}
			}
			break;
		}
	}

	/***
	 * 控制播放状态
	 */
	final void toggleSpeakerAnimation(boolean started) {
		// Expects the speaker drawable to be an AnimationDrawable. Stopping also selects frame 0,
		// so the icon rests on its first image.
		AnimationDrawable anim = ((AnimationDrawable) speaker.getDrawable());
		if (started) {
			anim.start();
		} else {
			anim.stop();
			anim.selectDrawable(0);
		}
	}

	/**
	 * 该方法用于滚动表获取数据成功后将数据整理
	 */
	private void tripleTableData() {
		// Runs on TaskExecutor, not on the calling thread.
		TaskExecutor.getInstance().execute(new ScrollTableDataDuplicateRunnable(this));
	}

	/**
	 * cacheResponseModel marks a reply served from cache. The guards let a cached reply fill an
	 * empty field, but only a fresh reply replaces data that is already held.
	 */
	@Override
	public void onResponseSucceed(RequestModel requestModel,
			ResponseModel responseModel, boolean cacheResponseModel) {
		if (requestModel instanceof BroadcastReqModel) {
			if (bRespModel == null || !cacheResponseModel) {
				bRespModel = (BroadcastRespModel) responseModel;
				speakerText.setText(getString(R.string.HomeFragment_Title_Speaker_Txt).concat(bRespModel.getDate()));
			}
		} else if (requestModel instanceof ScrollTableReqModel) {
			if (sbRespModel == null || !cacheResponseModel) {
				synchronized (ScrollTableReqModel.class) {
					sbRespModel = (ScrollTableRespModel) responseModel;
					int index=0;
					// Labels the radio buttons in data-set order, so the group needs at least as
					// many children as there are data sets.
					for (TypeDataSet temp : sbRespModel.getDataSets()) {
						((RadioButton)types.getChildAt(index++)).setText(temp.getName());
					}
					tripleTableData();
					// The refresh spinner ends as soon as the data is stored, while the
					// duplication step may still be running.
					refreshLayout.onRefreshComplete();
				}
			}
		} else if (requestModel instanceof NotificationReqModel) {
			if (nRespModel == null || !cacheResponseModel) {
				NotificationRespModel newNRespModel = (NotificationRespModel) responseModel;
				// An empty message list keeps the previous model and leaves the rotation alone, so
				// getNewMsgIdx is never used on an empty list from this reply.
				if(newNRespModel.getMessages().size()>0){
					nRespModel = newNRespModel;
					// setFactory adds the switcher's two child views, so the factory and
					// animations are set only while it has no children; later replies reuse the
					// views.
					if (switcherOne.getChildCount() == 0) {
						switcherOne.setFactory(this);
						switcherOne.setInAnimation(AnimationUtils.loadAnimation(aty, R.anim.homefragment_appear));
						switcherOne.setOutAnimation(AnimationUtils.loadAnimation(aty, R.anim.homefragment_disappear));
					}
					if(switcherTwo.getChildCount() == 0){
						switcherTwo.setFactory(this);
						switcherTwo.setInAnimation(AnimationUtils.loadAnimation(aty, R.anim.homefragment_appear));
						switcherTwo.setOutAnimation(AnimationUtils.loadAnimation(aty, R.anim.homefragment_disappear));
					}
					if(!isSwitchStarted)toggleNotificationSwitch();
				}
			}
		} else if (requestModel instanceof OrderConfirmReqModel) {
			OrderConfirmReqModel oReqModel = (OrderConfirmReqModel) requestModel;
			OrderConfirmRespModel response = (OrderConfirmRespModel) responseModel;
			//金额输入框为空或服务器给出非零默认金额时，填入默认立即下单金额
			if (TextUtils.isEmpty(moneyInput.getText()) || response.getDefaultTotalMoney() != 0)
				moneyInput.setText(String.valueOf(response.getDefaultTotalMoney()));
			if (oRespModel == null || !cacheResponseModel) {
				// The model is taken only when the server's lastVerCode is higher than the version
				// sent, or when the reply came from cache. Example: sent 3, server says 5, so
				// ocInfoVersion becomes 5, is saved, and the model is stored. A fresh reply with 3
				// changes nothing.
				int lastVerCode = response.getLastVerCode();
				int curVerCode = oReqModel.getCurVerCode();
				if (lastVerCode > curVerCode || cacheResponseModel) {
					if (lastVerCode > curVerCode) {
						ocInfoVersion=lastVerCode;
						saveOCInfoVersion();
					}
					oRespModel = (OrderConfirmRespModel) responseModel;
					List<Province> provinces = oRespModel.getProvinceList();
					if (provinces != null) {
						// Provinces go to CacheManager only when the list is present.
						CacheManager.getInstance().setProvinces(provinces);
					}
				}
			}
		}
	}

	@Override
	public void onResponseFailed(RequestModel requestModel,AccessResult resultModel) {
		super.onResponseFailed(requestModel, resultModel);
		// Only a DBAccessResult with status 101 triggers the default loader for the matching
		// request type; other failures get only the base handling.
		if (resultModel instanceof DBAccessResult && resultModel.getStatusCode() == 101) {
			if (requestModel instanceof BroadcastReqModel) {
				DefaultDataLoader.loadBroadcasts(aty, new BroadcastRequestCallback(this, requestModel));
			} else if (requestModel instanceof ScrollTableReqModel) {
				DefaultDataLoader.loadScrollTable(aty, new ScrollTableRequestCallback(this, requestModel));
			} else if (requestModel instanceof NotificationReqModel) {
				DefaultDataLoader.loadNotifications(aty,new NotificationRequestCallback(this, requestModel));
			} else if (requestModel instanceof OrderConfirmReqModel) {
				DefaultDataLoader.loadOrderConfirm(aty, new OrderConfirmRequestCallback(this, requestModel));
			}
		}
		// A network failure of the table request still has to end the pull-to-refresh spinner.
		if (resultModel instanceof NetAccessResult && requestModel instanceof ScrollTableReqModel) {
			refreshLayout.onRefreshComplete();
		}
	}

	@Override
	public View makeView() {
		// Called by setFactory for each switcher child; the text style comes from the
		// notificationTextStyle attribute.
		return new TextView(aty, null,R.attr.notificationTextStyle);
	}

	/**
	 * 停止滚动表的自动滚动，用于当滚动表处于滚动状态时，手触摸停顿
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrollTable.stopAutoScroll();
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}

	/**
	 * 下单页面带参数跳转
	 */
	public void gotoOrderConfirm() {
		Intent intent = new Intent(aty, OrderConfirmedAty.class);
		// putExtra accepts the models only as Serializable or Parcelable. The date extra carries
		// highLightIdx.
		intent.putExtra("scrollTableRespModel", sbRespModel);
		intent.putExtra("orderConfirmRespModel", oRespModel);
		intent.putExtra("rate", rateInput.getText().toString());
		intent.putExtra("isEntourage",isEntourage.isChecked());
		intent.putExtra("totalMoney", moneyInput.getText().toString());
		intent.putExtra("type", typeIdx);
		intent.putExtra("date", highLightIdx);
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result with data is handled; if both extras are
		// true, order management wins.
		if(resultCode==Activity.RESULT_OK&&data!=null){
			if(data.getBooleanExtra(EXTRA_GOTO_ORDERMANAGEMENT, false)){
				((MainActivity)aty).changeModule(MainActivity.MODULEIDX_ORDER_MANAGEMENT);
			}else if(data.getBooleanExtra(EXTRA_GOTO_PERSONCENTER, false)){
				((MainActivity)aty).changeModule(MainActivity.MODULEIDX_PERSONCENTER);
			}
		}
	}
	/**清除收益率和金额输入框的焦点*/
	public void clearFocus(){
		rateInput.clearFocus();
		moneyInput.clearFocus();
	}
	/**
	 * Refills empty inputs from cached data. If the rate field is empty, it takes rateNow from the
	 * highlighted column of the current type and drops its last character, so "7.25%" gives
	 * "7.25". The index checks skip this when typeIdx or highLightIdx is out of range. The money
	 * field is always reset when order data exists.
	 */
	public void reInit() {
		if (TextUtils.isEmpty(rateInput.getText().toString()) && sbRespModel != null) {
			List<TypeDataSet> dataSets = sbRespModel.getDataSets();
			if (dataSets != null && dataSets.size() > typeIdx) {
				List<DataColumn> dataColumns = dataSets.get(typeIdx).getDataColumns();
				if (dataColumns != null && dataColumns.size() > highLightIdx) {
					String rateNow = dataColumns.get(highLightIdx).getRateNow();
					if (!TextUtils.isEmpty(rateNow) && rateNow.length() > 0) {
						rateInput.setText(rateNow.substring(0,rateNow.length()-1));
					}
				}
			}
		}
		if (oRespModel != null) {
			moneyInput.setText(String.valueOf(oRespModel.getDefaultTotalMoney()));
		}
	}
	/** 初始化订单确认业务时使用的ver_code*/
	private void loadOCInfoVersion() {
		// Defaults to 0 when nothing was saved, so the first request sends version 0.
		ocInfoVersion = sp.getInt("OCInfo_Version", 0);
	}
	/**保存订单确认版本号是对应的字段*/
	private void saveOCInfoVersion() {
		// apply writes to disk in the background and does not report failure.
		sp.edit().putInt("OCInfo_Version", ocInfoVersion).apply();
	}

	/**
	 * Each request method posts a model to the server base URL plus a path, with a DBController as
	 * cache. The reply comes back through onResponseSucceed or onResponseFailed.
	 */
	final void requestBroadcastData() {
		BroadcastReqModel model = new BroadcastReqModel();
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)
				+ getString(R.string.Url_HomeFragment_Broadcast), model),
				CallbackParams.create(BroadcastRespModel.class, new DBController(), null));
	}

	final void requestNotificationData() {
		NotificationReqModel model = new NotificationReqModel();
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)
				+ getString(R.string.Url_HomeFragment_Notification), model),
				CallbackParams.create(NotificationRespModel.class, new DBController(), null));
	}

	final void requestOrderConfirmData() {
		OrderConfirmReqModel model = new OrderConfirmReqModel();
		// This request carries ocInfoVersion and uses OrderConfirmCache instead of DBController.
		model.setCurVerCode(ocInfoVersion);
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)
				+ getString(R.string.Url_HomeFragment_OrderConfirm), model),
				CallbackParams.create(OrderConfirmRespModel.class, new OrderConfirmCache(), null));
	}

	final void requestScrollTableData() {
		ScrollTableReqModel model = new ScrollTableReqModel();
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)
				+ getString(R.string.Url_HomeFragment_ScrollTable), model),
				CallbackParams.create(ScrollTableRespModel.class, new DBController(), null));
	}

	public void showUserHelpWindow(final View parent) {
		// Returns early while the activity is exiting, or when a window already exists.
		if (((MainActivity)aty).isExiting || userHelpWindow != null)return;
		userHelpWindow = new FadePopupWindow(aty, null,
				R.attr.userhelpPopWindowStyle);
		View helpRoot = LayoutInflater.from(aty).inflate(
				R.layout.homefragment_userhelpwindow_layout, null);
		final CheckBox isHide = (CheckBox) helpRoot
				.findViewById(R.id.cb_ishide);
		final View btn_close = helpRoot.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new UserHelpNextListener(this));
		final TypedArray imgs = getResources().obtainTypedArray( R.array.homefragment_userhelp_imgs);
		// usrHlpIdx++ picks the next help image, and the index carries over between calls.
		helpRoot.setBackgroundResource(imgs.getResourceId(usrHlpIdx++, 0));
		// The step listener gets the image array, root view, hide box and close button, and the
		// first image is already shown.
		helpRoot.setOnClickListener(new UserHelpStepClickListener(this,imgs, helpRoot, isHide, btn_close));
		userHelpWindow.setContentView(helpRoot);
		userHelpWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
		// The window is sized to the whole display.
		userHelpWindow.setHeight(getResources().getDisplayMetrics().heightPixels);
		userHelpWindow.setFadeOnDismiss(true);
		userHelpWindow.setClippingEnabled(false);
		userHelpWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		userHelpWindow.setOnDismissListener(new UserHelpDismissListener(this,imgs, isHide));
	}

	/**
	 * 弹出加冕消息通知
	 */
	final void showEntouragePopWindow(View parent) {
		// A new popup is built on each call. The isHide box goes to the dismiss listener;
		// EntourageCheckListener skips the popup once EntourageNotice_IsHide is true.
		FadePopupWindow noticePop = new FadePopupWindow(aty, null,R.attr.orderPopWindowStyle);
		View view = LayoutInflater.from(aty).inflate(R.layout.homefragment_noticewindow_layout, null);
		CheckBox isHide = (CheckBox) view.findViewById(R.id.isHide);
		isHide.setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_close).setOnClickListener(new PopupCloseClickListener(this, noticePop));
		noticePop.setContentView(view );
		noticePop.setFadeOnDismiss(true);
		noticePop.setTouchBlocked(true);
		noticePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
		noticePop.setOnDismissListener(new EntourageNoticeDismissListener(this,isHide));
	}
	/**
	 * 将文本框转换成特定Filter
	 */
	public static InputFilter[] getSpecifiedInputFilterArray(int id){
		// Id 0 is rate, 1 money, 2 start money and 3 valid day. Any other id returns a one-element
		// array holding null.
		InputFilter[] filters = new InputFilter[1];
		switch(id){
		case 0:
			filters[0]=new RateInputFilter();
			break;
		case 1:
			filters[0]=new MoneyInputFilter();
			break;
		case 2:
			filters[0]=new StartMoneyInputFilter();
			break;
		case 3:
			filters[0]=new ValidDayInputFilter();
			break;
		}
		return filters;
	}
	/** 切换通知信息 */
	final void switchNotification() {
		((TextView) switcherOne.getNextView()).setText(nRespModel.getMessages().get(getNewMsgIdx()).getContent());
		// The hidden view gets its text before the flip, so the animations show the new message.
		// Message 1 is queued again after switchInterval, which keeps the cycle going until it is
		// removed.
		switcherOne.showNext();
		handler.postDelayed(new NotificationSwitchRunnable(this), switchDelay);
		handler.sendEmptyMessageDelayed(1, switchInterval);
	}
	private void toggleNotificationSwitch() {
		if(!isSwitchStarted){
			isSwitchStarted = true;
			// Starting sends message 1 at once, and stopping removes pending ones. isSwitchStarted
			// keeps onResponseSucceed from starting the rotation twice.
			handler.sendEmptyMessage(1);
		}else{
			isSwitchStarted = false;
			handler.removeMessages(1);
		}
	}
	/**
	 * 判断数字是否是合法的收益率
	 * 合法的定义：非空且正则表达式满足以至多两位小数的正小数或正整数
	 * 正则表达式：^\d+(.\d{1,2})?$
	 */
	public static boolean isLegalRateFormat(String input){
		//空字符串不符
		if(TextUtils.isEmpty(input))return false;
		//格式不符
		String pat = "^\\d+(.\\d{1,2})?$";
		// The pattern is compiled on each call. Examples: "12" and "3.5" pass, while "3.555" and
		// "" fail.
		Pattern p = Pattern.compile(pat);
		Matcher m = p.matcher(input);
		if(!m.matches())return false;
		return true;
	}
	/**
	 * 判断在输入的过程中，输入项是否合法
	 * 数字在输入时校验的要求是：小数点后不超过两位
	 */
	public static boolean isLegalRateFormatOnType(String input){
		// Rejects only a dot followed by three or more digits, such as "1.234" or ".999". Partial
		// input such as "1." or "" still passes while the user types.
		String pat = "^\\d*\\.\\d{3,}$";
		Pattern p = Pattern.compile(pat);
		Matcher m = p.matcher(input);
		if(m.matches())return false;
		return true;
	}

	public void gotoRegist(Class<?> cls, int from) {
		Intent intent = new Intent(aty, cls);
		// The extra key is the text of R.string.data, and it carries from.
		intent.putExtra(getString(R.string.data), from);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		if (mPlayer != null)mPlayer.stop();
		// mscUtil is always set by onCreateView before this can run.
		mscUtil.stop();
		toggleSpeakerAnimation(false);

		// Stopping resets isSwitchStarted, so the next notification reply after the view is
		// rebuilt starts the rotation again.
		if (isSwitchStarted)toggleNotificationSwitch();

		aty.unregisterReceiver(notiUpdateReceiver);

		if (userHelpWindow != null)userHelpWindow.dismissWithFade();
		super.onDestroyView();
	}

	/**
	 * Returns the static model, which all instances share.
	 */
	public OrderConfirmRespModel getOrderConfirmRespModel() {
		return oRespModel;
	}

	public ScrollTableRespModel getScrollTableRespModel() {
		return sbRespModel;
	}
}
