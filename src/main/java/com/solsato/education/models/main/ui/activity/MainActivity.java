/*
 * Hosts the main screen as a sliding-menu activity whose left sidebar lists the app's modules and
 * whose content area shows one module fragment at a time. A sidebar tap, a notification intent or
 * a broadcast to ChangeModuleReceiver leads to changeModule, which hides the current fragment,
 * then shows the cached fragment or creates a new one, and finally toggles the menu closed. The
 * static moduleIdx, the red-point list and the per-module first-shown flags are shared by those
 * paths. Network replies come back through onResponseSucceed and onResponseFailed, which either
 * handle the blacklist and crash-report requests themselves or hand the reply to a one-shot
 * callback kept in listenerPool, keyed by request class.
 */
package com.solsato.education.models.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.network.reqmodel.CrashReportFileParams;
import com.solsato.education.bases.network.reqmodel.CrashReportReqModel;
import com.solsato.education.bases.network.reqmodel.FakeLoginReqModel;
import com.solsato.education.bases.network.respmodel.CrashReportRespModel;
import com.solsato.education.bases.network.respmodel.FakeLoginRespModel;
import com.solsato.education.bases.support.CrashReporter;
import com.solsato.education.bases.update.UpdateManager;
import com.solsato.education.bases.ui.activity.CachedSlidingFragmentAty;
import com.solsato.education.models.conversation.im.IMLoginManager;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.reqmodel.RequestBlackContactsModel;
import com.solsato.education.models.conversation.network.respmodel.BhieldBlackContacts;
import com.solsato.education.models.conversation.ui.fragment.ConversationFragment;
import com.solsato.education.models.conversation.ui.notice.NoticeDialog;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.feedback.ui.fragment.FeedBackFragment;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.solsato.education.models.helper.ui.fragment.HelperFragment;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.FadePopupWindow;
import com.solsato.education.models.main.ui.sidebar.SidebarAdapter;
import com.solsato.education.models.orderManagement.ui.fragment.NOrderManagementFragment;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenterFragment;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends CachedSlidingFragmentAty implements OnItemClickListener {

	/**
	 * Module indices are used directly as sidebar list positions in onItemClick, as indexes into
	 * fragmentsLiveStatus and menuRedPonitList, and, converted with String.valueOf, as fragment
	 * tags.
	 */
	public static final int	MODULEIDX_PERSONCENTER		= 0;

	public static final int	MODULEIDX_HOME				= 1;

	public static final int	MODULEIDX_FINPRODUCTS		= 2;

	public static final int	MODULEIDX_ORDER_MANAGEMENT	= 3;

	public static final int	MODULEIDX_CONVERSATION		= 4;

	public static final int	MODULEIDX_HELP				= 5;

	public static final int	MODULEIDX_SHARING			= 6;

	/**
	 * Static, so the last selected module survives the activity being recreated; -1 means none,
	 * and hideCurFragment then falls into its default branch and hides nothing.
	 */
	public static int		moduleIdx					= -1;

	private Fragment		personCenterFragment;

	Fragment				homeFragment;

	private Fragment		financialProductsFragment;

	private Fragment		orderManagmentFragment;

	private Fragment		conversationFragment;

	private Fragment		helperFragement;

	private Fragment		feedbackFragment;

	private ListView		sidebarList;

	SidebarAdapter			sidebarAdapter;

	public static MainActivity	instance;

	public static final String	ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER						= "com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER";

	public static final String	ACTION_CONVERSATION_RED_POINTER_RECEIVER							= "com.solsato.education.ACTION_CONVERSATION_RED_POINTER_RECEIVER";

	public static final String	ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER						= "com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER";

	public static final String	ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER					= "com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER";

	public static final String	ACTION_GET_BHIELD_BLACK_CONTACTS									= "com.solsato.education.ACTION_GET_BHIELD_BLACK_CONTACTS";

	public static final String	EXTRA_RED_POINTER_INDEX												= "red_pointer_index";

	public static final String	ACTION_SHOW_NOTICEDIALOG											= "com.solsato.education.ACTION_SHOW_NOTICEDIALOG";

	/**
	 * One receiver instance handles the red-point, blacklist and notice-dialog actions registered
	 * in onCreate.
	 */
	private BroadcastReceiver	imNoticeReceiver													= new MainActionReceiver(
																											this);

	public static final String	ACTION_CHANGE_MODULE												= "com.solsato.education.ACTION_CHANGE_MODULE";

	public static final String	ACTION_CHANGE_MENU_WIDTH											= "com.solsato.education.ACTION_CHANGE_MENU_WIDTH";

	public static final String	EXTRA_NOTIFICATION_TO_ORDER_MANAGEMENT								= "notification_to_order_management";

	public static final String	EXTRA_SHOW_USER_HELP												= "showUserHelp";

	private CountDownTimer		timer;

	/**
	 * Static handle to the "Config" preferences; onResponseSucceed writes the blacklist strings
	 * here.
	 */
	private static SharedPreferences	sp;

	private BroadcastReceiver	changeModuleReceiver = new ChangeModuleReceiver(MainActivity.this);

	/**
	 * Set by the first back press on an open menu; a second back press while it is still set exits
	 * the app.
	 */
	boolean						isPreExit;

	public boolean				isExiting;

	/**
	 * One flag per module index 0..6; closeMenuAfterModuleChanged sets a flag the first time that
	 * module is shown and uses it to choose the toggle delay.
	 */
	private boolean[]			fragmentsLiveStatus	= {
															false,
															false,
															false,
															false,
															false,
															false,
															false };

	/**
	 * Holds one callback per request class, removed before it is invoked, so each registration is
	 * answered at most once, and a later registration for the same class replaces an earlier one.
	 */
	private Map<Class<? extends RequestModel>, ResultCallback>	listenerPool;

	NoticeDialog				noticeDialog;

	private final int			showTime			= 3000;
	
	Handler	handler;

	/**
	 * One Boolean per sidebar title, built in createSidebarData and shared with the adapter by
	 * reference, so set() calls here change what the adapter draws after notifyDataSetChanged.
	 */
	List<Boolean>				menuRedPonitList;

	boolean						isRightMenuOpen;
	
	private int rightMenuWidth;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static instance is assigned before anything else so that code reached from the rest
		// of onCreate can already use it.
		instance = this;

		// 版本更新
		UpdateManager.getInstance().init(this, "ApkUpdate_Education");

		// 创建SharedPreferences对象
		sp = getSharedPreferences("Config", Context.MODE_PRIVATE);

		// 设置侧边栏模块列表
		View sidebar = LayoutInflater.from(this).inflate(R.layout.sidebar_layout, null);
		sidebarList = (ListView) sidebar.findViewById(R.id.modulelist);
		sidebarAdapter = new SidebarAdapter(this);
		sidebarAdapter.setSelectedPosition(moduleIdx);
		// createSidebarData must run before setRedPoints, because it is what creates
		// menuRedPonitList; Java evaluates this argument on this line, before the next line reads
		// the field.
		sidebarAdapter.setItems(createSidebarData());
		sidebarAdapter.setRedPoints(menuRedPonitList);
		sidebarList.setAdapter(sidebarAdapter);

		sidebarList.setOnItemClickListener(this);
		setBehindContentView(sidebar);

		// 获取左侧菜单布局
		SlidingMenu leftMenu = getSlidingMenu();
		// The sidebar theme attribute names a style, and the styleable indices read below pull the
		// shadow, width, fade and touch settings from it; each has a fallback default if absent.
		int themeid = obtainStyledAttributes(R.styleable.sidebar)
				.getResourceId(0, 0);
		TypedArray a_left = obtainStyledAttributes(themeid,
				R.styleable.SlidingMenu);
		leftMenu.setShadowDrawable(a_left.getResourceId(8, 0));
		leftMenu.setShadowWidth(a_left.getDimensionPixelSize(9, 0));
		leftMenu.setBehindWidth(a_left.getDimensionPixelSize(4, 0));
		leftMenu.setFadeDegree(a_left.getFloat(11, 0.0f));
		leftMenu.setTouchModeAbove(a_left.getInt(6, 1));
		a_left.recycle();
		leftMenu.setOnCloseListener(new SlidingMenuCloseListener(this));
		leftMenu.setOnOpenListener(new SlidingMenuOpenListener(this));

		// 设置Fragment布局

		setContentView(R.layout.main_layout);
		// Back-press exit window: a CountDownTimer running 5000 ms with 1000 ms ticks, started by
		// the first back press in onBackPressed.
		timer = new PreExitTimer(this, 5000, 1000);

		IMLoginManager.getInstance(getApplicationContext()).init();

		// 创建音频文件存放目录
		if (TextUtils.equals(Environment.getExternalStorageState(),Environment.MEDIA_MOUNTED)) {
			// Audio files go under the app's external cache directory in an "audio" subfolder; if
			// that lookup throws, for example because getExternalCacheDir returned null, a
			// "bfecAudio" folder under the external storage root is used instead. When storage is
			// not mounted, audioPath keeps its previous value.
			try {
				MainApplication.audioPath = getExternalCacheDir().getAbsolutePath().concat(File.separator).concat("audio")
						.concat(File.separator);
			} catch (Exception e) {
				MainApplication.audioPath = Environment.getExternalStorageDirectory().getAbsolutePath()
						.concat(File.separator).concat("bfecAudio").concat(File.separator);
			}

			ChatUtils.createDirs(new String[]{MainApplication.audioPath});
		}

		// 注册红点及通知相关广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER);
		filter.addAction(ACTION_CONVERSATION_RED_POINTER_RECEIVER);
		filter.addAction(ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER);
		filter.addAction(ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER);
		filter.addAction(ACTION_GET_BHIELD_BLACK_CONTACTS);
		filter.addAction(ACTION_SHOW_NOTICEDIALOG);
		// Registered before the login requests below, so red-point and notice broadcasts they
		// cause are not missed.
		InternalReceivers.register(this, imNoticeReceiver, filter);

		// Only a logged-in user (id above zero) gets the blacklist fetch, the login request and
		// the IM conversation login.
		if (MainApplication.getUserInfo().getUserInfoId() > 0) {
			getBlackList();
			requestFakeLoginAction(MainApplication.getUserInfo().getUserInfoId());

			ImManager.getInstance(getApplicationContext()).sendConversationLogin();
		}

		IntentFilter filter1 = new IntentFilter(ACTION_CHANGE_MODULE);
		filter1.addAction(ACTION_CHANGE_MENU_WIDTH);
		
		InternalReceivers.register(this, changeModuleReceiver, filter1);
		
		// Synchronized because network callbacks may arrive on other threads while callers add
		// entries.
		listenerPool = Collections.synchronizedMap(new HashMap<Class<? extends RequestModel>, ResultCallback>());
		
		// Must exist before changeModule, since closeMenuAfterModuleChanged posts to it.
		handler = new Handler();

		// Removes fragments the FragmentManager restored from saved state under tags "0" through
		// "8", so changeModule starts from empty containers.
		for (int i = 0; i < fragmentsLiveStatus.length + 2; ++i) {
			removeFragment(i);
		}

		changeModule(MODULEIDX_HOME);
		
		// Both runnables are posted on the menu view after fixed delays of 1.5 s and 3 s from
		// creation.
		leftMenu.postDelayed(new ShowMenuRunnable(this, leftMenu), 1500);
		
		leftMenu.postDelayed(new UploadCrashReportRunnable(this), 3000);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A notification can carry an order-management sub-index; -1 means the extra is absent and
		// the current module is kept.
		int idx = intent.getIntExtra(EXTRA_NOTIFICATION_TO_ORDER_MANAGEMENT, -1);
		if (idx != -1) {
			changeModule(new int[]{MODULEIDX_ORDER_MANAGEMENT, idx});
		}
	}

	/**
	 * Builds one map per title in R.array.sidebar_titles with the single key "title", and resets
	 * the red-point list to the same length, all false.
	 */
	private List<HashMap<String, Object>> createSidebarData() {
		String[] modules = getResources().getStringArray(R.array.sidebar_titles);
		List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>(modules.length);
		HashMap<String, Object> data;
		menuRedPonitList = new ArrayList<Boolean>();
		for (String title : modules) {
			data = new HashMap<String, Object>();
			data.put("title", title);
			items.add(data);
			menuRedPonitList.add(false);
		}
		return items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the already selected module does nothing; otherwise its red point is cleared
		// before switching.
		if (position != moduleIdx) {
			// 切换模块时，让该模块的红点消失
			menuRedPonitList.set(position, false);
			changeModule(position);
		}
	}

	/**
	 * 切换模块
	 * 
	 * @param args
	 *            args[0]为功能模块索引
	 */
	@SuppressWarnings("unused")
	public void changeModule(int ...args) {
		// Only args[0] is read here; further values, such as the sub-index passed from
		// onNewIntent, are ignored by this method.
		int idx=args[0];

		sidebarAdapter.setSelectedPosition(idx);
		sidebarAdapter.notifyDataSetChanged();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The outgoing module is hidden using the old moduleIdx, which is only updated after the
		// commit.
		hideCurFragment(ft, moduleIdx);

		String tag = null;
		switch (idx) {
		case MODULEIDX_PERSONCENTER:

			// Each case reuses the cached fragment unless it is null or reports itself destroyed;
			// a new instance replaces the container content and is tagged with its index so
			// removeFragment can find it later.
			if (personCenterFragment == null
					|| ((PersonCenterFragment) personCenterFragment).isBeDestoryed) {
				personCenterFragment = new PersonCenterFragment();
				tag = String.valueOf(MODULEIDX_PERSONCENTER);
				ft.replace(R.id.personcenter, personCenterFragment, tag);
			} else {
				ft.show(personCenterFragment);
			}
			break;
		case MODULEIDX_HOME:

			if (homeFragment == null
					|| ((HomeFragment) homeFragment).isBeDestoryed) {
				homeFragment = new HomeFragment();
				tag = String.valueOf(MODULEIDX_HOME);
				ft.replace(R.id.home, homeFragment, tag);
			} else {
				// The home fragment is re-initialised each time it is shown again, not only on
				// creation.
				ft.show(homeFragment);
				((HomeFragment) homeFragment).reInit();
			}

			break;
		case MODULEIDX_FINPRODUCTS:

			if (financialProductsFragment == null
					|| ((StandardFinancialFragment)financialProductsFragment).isBeDestoryed) {
				financialProductsFragment = new StandardFinancialFragment();
				tag = String.valueOf(MODULEIDX_FINPRODUCTS);
				ft.replace(R.id.financial_products, financialProductsFragment, tag);
			} else {
				ft.show(financialProductsFragment);
			}
			break;
		case MODULEIDX_ORDER_MANAGEMENT:

			if (orderManagmentFragment == null
					|| ((NOrderManagementFragment) orderManagmentFragment).isBeDestoryed) {
				orderManagmentFragment = new NOrderManagementFragment();
				tag = String.valueOf(MODULEIDX_ORDER_MANAGEMENT);
				ft.replace(R.id.ordermanagment, orderManagmentFragment, tag);
			} else {
				ft.show(orderManagmentFragment);
				// Reshowing order management sends the refresh broadcast so its data is reloaded.
				sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyRefresh"));
			}
			break;
		case MODULEIDX_CONVERSATION:
			
			if (conversationFragment == null
					|| ((ConversationFragment) conversationFragment).isBeDestoryed) {
				conversationFragment = new ConversationFragment();
				tag = String.valueOf(MODULEIDX_CONVERSATION);
				ft.replace(R.id.conversation, conversationFragment, tag);

			} else {
				ft.show(conversationFragment);
			}
			break;
		case MODULEIDX_HELP:
			if (helperFragement == null
					|| ((HelperFragment) helperFragement).isBeDestoryed) {
				helperFragement = new HelperFragment();
				tag = String.valueOf(MODULEIDX_HELP);
				ft.replace(R.id.helper, helperFragement, tag);
			} else {
				ft.show(helperFragement);
			}
			break;
		case MODULEIDX_SHARING:
			
			if (feedbackFragment == null
					|| ((FeedBackFragment) feedbackFragment).isBeDestoryed) {
				feedbackFragment = new FeedBackFragment();
				tag = String.valueOf(MODULEIDX_SHARING);
				ft.replace(R.id.feedback, feedbackFragment, tag);
			} else {
				ft.show(feedbackFragment);
			}
			break;
		}

		// commitAllowingStateLoss is used because this can run from a broadcast or notification
		// after state has been saved, where a plain commit throws IllegalStateException.
		ft.commitAllowingStateLoss();

		moduleIdx = idx;

		closeMenuAfterModuleChanged();
	}

	/**
	 * Hides the fragment of the module being left. Leaving the financial-products module also sets
	 * the secondary menu width to 0.
	 */
	private void hideCurFragment(FragmentTransaction t, int idx) {
		switch (idx) {
		case MODULEIDX_PERSONCENTER:
			if (personCenterFragment != null)
				t.hide(personCenterFragment);
			break;
		case MODULEIDX_HOME:
			if (homeFragment != null)
				t.hide(homeFragment);
			break;
		case MODULEIDX_FINPRODUCTS:
			if (financialProductsFragment != null)
				t.hide(financialProductsFragment);
			getSlidingMenu().setSecondaryBehindWidth(0);
			break;
		case MODULEIDX_ORDER_MANAGEMENT:
			if (personCenterFragment != null)
				t.hide(personCenterFragment);
			if (orderManagmentFragment != null)
				t.hide(orderManagmentFragment);
			break;
		case MODULEIDX_CONVERSATION:
			if (conversationFragment != null)
				t.hide(conversationFragment);
			break;
		case MODULEIDX_HELP:
			if (helperFragement != null)
				t.hide(helperFragement);
			break;
		case MODULEIDX_SHARING:
			if (feedbackFragment != null)
				t.hide(feedbackFragment);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Covers module indices 0 to 4 only; help, sharing and any other index return null, as does a
	 * module that was never opened.
	 */
	public Fragment getFragment(int fragmentID) {
		switch (fragmentID) {
		case MODULEIDX_PERSONCENTER:
			return personCenterFragment;
		case MODULEIDX_HOME:
			return homeFragment;
		case MODULEIDX_FINPRODUCTS:
			return financialProductsFragment;
		case MODULEIDX_ORDER_MANAGEMENT:
			return orderManagmentFragment;
		case MODULEIDX_CONVERSATION:
			return conversationFragment;
		}
		return null;
	}
	
	/**
	 * The first display of a module waits 500 ms before toggling the menu and later displays
	 * toggle at once; for example, opening financial products for the first time sets its flag and
	 * posts with a 500 ms delay.
	 */
	private void closeMenuAfterModuleChanged() {
		int delay = 0;

		// moduleIdx must already hold the new index here and lie within 0..6.
		if (! fragmentsLiveStatus[moduleIdx]) {
			fragmentsLiveStatus[moduleIdx] = true;
			delay =	500;
		}
		
		handler.postDelayed(new ToggleMenuRunnable(this), delay);
	}
	
	public void toggleSlidingMenu() {
		getSlidingMenu().toggle();
	}

	@Override
	public void onBackPressed() {
		// Back closes the right-hand menu first, opens the left menu if it is closed, and only on
		// the open left menu starts the two-press exit.
		SlidingMenu sm = getSlidingMenu();
		if (sm.isSecondaryMenuShowing()) {
			sm.showContent();
		} else if (! sm.isMenuShowing()) {
			sm.showMenu();
		} else {
			if (!isPreExit) {
				isPreExit = true;
				Toast.makeText(this, getString(R.string.exit),
						Toast.LENGTH_SHORT).show();
				timer.start();
				return;
			}
			// Second press: the timer is cancelled and finish runs before the application-wide
			// exit.
			isExiting = true;
			timer.cancel();
			finish();

			// 程序退出时
			MainApplication.exitApp();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back key release while the menu is open goes straight to onBackPressed and is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getSlidingMenu().isMenuShowing()) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	// 弹出用户身份ID选择窗口
	public void showIdentityPopWindow(final View caller) {
		// Builds the identity-selection popup; one listener serves the three identity rows and
		// both buttons.
		final FadePopupWindow popupWindow = new FadePopupWindow(MainActivity.this, null, R.attr.orderPopWindowStyle);
		View vw = LayoutInflater.from(this).inflate(R.layout.useridentityid_selector_layout, null);
		View company = vw.findViewById(R.id.company);
		View person = vw.findViewById(R.id.person);
		View financial = vw.findViewById(R.id.financial);
		View regist = vw.findViewById(R.id.btn_regist);
		View tryListen = vw.findViewById(R.id.btn_try);
		CheckBox cbCompany = (CheckBox) company.findViewById(R.id.cb_company);
		CheckBox cbPerson = (CheckBox) person.findViewById(R.id.cb_person);
		CheckBox cbFinancial = (CheckBox) financial.findViewById(R.id.cb_financial);

		// A one-element array lets the listener record the chosen index where this method and the
		// listener can both reach it; -1 means nothing is chosen yet.
		final int[] idx = new int[]{ -1 };
		OnClickListener listener = new RegisterTypeClickListener(this, idx, 
				regist, tryListen, cbCompany, cbFinancial, cbPerson, popupWindow);
		
		company.setOnClickListener(listener);
		person.setOnClickListener(listener);
		financial.setOnClickListener(listener);
		regist.setOnClickListener(listener);
		tryListen.setOnClickListener(listener);

		popupWindow.setContentView(vw);
		popupWindow.setFadeOnDismiss(true);
		popupWindow.setTouchBlocked(true);
		popupWindow.showAtLocation(caller, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new ContactListRefreshListener(this));
		
		// 根据已保存的身份ID选中对应选项
		int savedIdentify = MainApplication.getUserInfo().getUserIdentityId();

		// Pre-selects the saved identity by simulating a click: identityIds[1] selects company,
		// [2] person and [0] financial; any other value leaves nothing selected.
		if (savedIdentify == IdentityConstants.identityIds[1]) {
			listener.onClick(company);
		} else if (savedIdentify == IdentityConstants.identityIds[2]) {
			listener.onClick(person);
		} else if (savedIdentify == IdentityConstants.identityIds[0]) {
			listener.onClick(financial);
		}
	}
	
	/**
	 * Requests both blacklist directions for the current user; the reply is stored to preferences
	 * in onResponseSucceed.
	 */
	final void getBlackList() {
		RequestBlackContactsModel m = new RequestBlackContactsModel(
				MainApplication.getUserInfo().getUserInfoId());
		CachedRequest cq = CachedRequest.create(getString(R.string.Url_Server)
				+ getString(R.string.Url_Conversation_GetBlackList), m);
		CallbackParams cbp = CallbackParams.create(BhieldBlackContacts.class,
				null, null);
		sendRequest(cq, cbp);
	}

	// 上传异常崩溃报告
	final void uploadCrashReport() {
		// Does nothing when CrashReporter has no crash file path.
		String path = CrashReporter.getInstance().getCrashFilePath();// 得到上传路径
		if (path != null) {
            CrashReportReqModel model=new CrashReportReqModel();
			CrashReportFileParams fileP = new CrashReportFileParams();
			// The file name is the text after the last slash, so a path ending in
			// "/logs/crash.log" gives "crash.log".
			fileP.setFileName(path.substring(path.lastIndexOf("/") + 1));
			fileP.setFileType(".log");
			List<CrashReportFileParams> list = new ArrayList<CrashReportFileParams>();
			list.add(fileP);
			model.setList(list);
			AccessMode accessMode = new AccessMode();

			// The file at path is sent as an upload under the form key "uploadFile", alongside the
			// model's file list.
			accessMode.setUploadKey("uploadFile");
			// 设置上传文件路径
			accessMode.setUploadPaths(new String[] { path });
			CachedRequest cq = CachedRequest.create(getString(R.string.Url_Server)
					+ getString(R.string.Url_Upload_CrashReport),
					model, accessMode);
			CallbackParams cbp = CallbackParams.create(CrashReportRespModel.class,
					null, null);

			sendRequest(cq, cbp);
		}
	}
	
	// 显示用户帮助窗口
	public void showUserHelpWindow() {
		// The help window appears only on the home module, only while the "UserInfo_IsHide"
		// preference is false, and only while the right menu is closed.
		if (moduleIdx == MODULEIDX_HOME
				&& (! getSharedPreferences("Config", Context.MODE_PRIVATE)
						.getBoolean("UserInfo_IsHide", false)))
			if (! isRightMenuOpen)
			((HomeFragment) homeFragment)
					.showUserHelpWindow(getWindow().getDecorView());
	}
	
	// 恢复侧边栏原有宽度
	public void restoreSidebarWidth() {
		// Resets the left menu width to the value computed by PersonalCenterUtils, undoing any
		// temporary width change.
		getSlidingMenu().setBehindWidth(
				PersonalCenterUtils.getSidebarBehindWidth(this));
	}

	/**
	 * Returns a two-element array: [0] is a short suffix and [1] the IM host for the configured
	 * server URL, matched without regard to case; an unknown URL gives " E" and a null host.
	 */
	public static String[] getVerStringAndImServerURL(Context context) {
		String serverURL = context.getString(R.string.Url_Server);
		String[] retArray = new String[2];
		
		if (serverURL.equalsIgnoreCase("http://www.eduserver.example")) {
			retArray[0] = "";
			retArray[1] = "www.eduserver.example";
		} else if (serverURL.equalsIgnoreCase("http://android.eduserver.example")) {
			retArray[0] = " W";
			retArray[1] = "imandroid.eduserver.example";
		} else if (serverURL.equalsIgnoreCase("http://192.168.2.128:8181")) {
			retArray[0] = " N";
			retArray[1] = "192.168.2.126";
		} else if (serverURL.equalsIgnoreCase("http://192.168.1.32:8080")
				|| serverURL.equalsIgnoreCase("http://192.168.1.92:8081")
				|| serverURL.equalsIgnoreCase("http://192.168.1.72:8080")) {
			retArray[0] = " WL";
			retArray[1] = "192.168.2.126";
		} else if (serverURL.equalsIgnoreCase("http://ios.eduserver.example")) {
			retArray[0] = " S";
			retArray[1] = "imios.eduserver.example";
		} else {
			retArray[0] = " E";
			retArray[1] = null;
		}
		
		return retArray;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Returning to the screen while order management is current clears that module's red
		// point.
		if (moduleIdx == MODULEIDX_ORDER_MANAGEMENT) {
			menuRedPonitList.set(MODULEIDX_ORDER_MANAGEMENT, false);
			sidebarAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(imNoticeReceiver);
		unregisterReceiver(changeModuleReceiver);
		// The IM quit and service stop are sent before super.onDestroy, while the application
		// context is still reachable through this activity.
		ImManager.getInstance(getApplicationContext()).sendQuit();
		ImManager.getInstance(getApplicationContext()).sendStopService();
		super.onDestroy();
	}

	@Override
	public void onResponseFailed(RequestModel request, AccessResult result) {

		// Crash-report failures are only logged; they are never passed to a pooled callback.
		if (request instanceof CrashReportReqModel) {
			CrashLogger.log(getClass().getSimpleName(), "上传异常报告文件失败");
			return;
		} else {
			// The callback is removed before it runs, so a callback that registers again for the
			// same class is kept for the next reply.
			ResultCallback callback = listenerPool.get(request.getClass());
			if (callback != null) {
				listenerPool.remove(request.getClass());
				callback.onAccessResult(request, result);
			}
		}

	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel result, boolean isInCache) {

		// A successful crash upload calls uploadCrashReport again, which sends another request
		// only if CrashReporter still returns a path.
		if (request instanceof CrashReportReqModel) {
			uploadCrashReport();
		} else if (request instanceof RequestBlackContactsModel) {
			// The two blacklist strings are written under "whoToMeBlack" and "meToWhoBlack"; apply
			// writes asynchronously.
			BhieldBlackContacts contacts = (BhieldBlackContacts) result;
			Editor edit = sp.edit();
			edit.putString("whoToMeBlack", contacts.getWhoToMeBlackString());
			edit.putString("meToWhoBlack", contacts.getMeToWhoBlackString());
			edit.apply();
		} else {
			ResultCallback callback = listenerPool.get(request.getClass());
			if (callback != null) {
				listenerPool.remove(request.getClass());
				callback.onResponse(request, result, isInCache);
			}
		}
	}
	
	 /**
	  * Looks the fragment up by the same index tag changeModule assigns; an index with no such
	  * fragment is a no-op.
	  */
	 public void removeFragment(int moduleId) {
		FragmentManager fm = getSupportFragmentManager();
	    Fragment f = fm.findFragmentByTag(String.valueOf(moduleId));
	    
	    if (f != null) {
	    	// Uses a plain commit, which throws if called after the activity's state has been
	    	// saved.
	    	fm.beginTransaction().remove(f).commit();
	        CrashLogger.log(getClass().getSimpleName(), f.getClass().getSimpleName() + " was removed!");
	    }
	}
	
	 /**
	  * Expects idx to be a valid index into IdentityConstants.identityIds, as chosen in the
	  * identity popup.
	  */
	 final void doSaveUserInfoAndClose(int idx, FadePopupWindow popupWin) {
		UserInfo info = MainApplication.getUserInfo();
		// idx indexes identityIds. Saving is followed by the same refresh broadcast used by order
		// management.
		info.setUserIdentityId(IdentityConstants.identityIds[idx]);
		MainApplication.saveUserInfo(info);
		sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyRefresh"));
		popupWin.dismissWithFade();
	}
	
	/**
	 * 模拟登录
	 * 
	 * @param userID
	 *            用户ID
	 */
	private void requestFakeLoginAction(int userID) {
		// Sends the login request for the given user id to the server URL plus the login path; the
		// response is decoded as FakeLoginRespModel.
		FakeLoginReqModel reqModel = new FakeLoginReqModel();
		reqModel.setUserInfoId(userID);
		sendRequest(CachedRequest.create(getString(R.string.Url_Server).concat(getString(R.string.Url_Fake_Login)), reqModel),
				CallbackParams.create(FakeLoginRespModel.class, null, null));
	}
}
