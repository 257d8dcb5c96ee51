/*
 * Shows a paged, sortable list of bill-type financial products in one of two modes, picked by a
 * boolean intent extra: a normal list with a right-side sliding filter panel, or a filter-result
 * list with no panel. Requests go out through sendRequest, and the framework calls back
 * onPreExecute, then onResponseSucceed or onResponseFailed, then onPostExecute. A successful
 * response is routed by request model type to Moredata, which pages the items into
 * BillProductsAdapter. Sort state is held in sortArgsList together with the sorter row and two
 * popup windows, and each sort change goes back to page 1 and requests again. onCreate must read
 * the intent before building the sliding menu and must set the layout before findbyid, because
 * both later steps read the mode and the title.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.support.DefaultDataLoader;
import com.solsato.education.bases.ui.activity.CachedSlidingFragmentAty;
import com.solsato.education.bases.ui.dialog.DialogManager;
import com.solsato.education.models.financialProducts.network.reqmodel.BillProductsListReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.BillProductsParamsReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsSearchResultReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;
import com.solsato.education.models.financialProducts.ui.adapter.BillProductsAdapter;
import com.solsato.education.models.financialProducts.ui.view.FilterPanelView;
import com.solsato.education.models.financialProducts.ui.view.ListSorter;
import com.solsato.education.models.financialProducts.ui.view.MaskViewListener;
import com.solsato.education.models.financialProducts.ui.view.OptionPopupWindow;
import com.solsato.education.models.financialProducts.ui.view.OptionSelectListener;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 票据类理财产品列表页
 */
public class BillProductsActivity extends CachedSlidingFragmentAty implements
		View.OnClickListener, AdapterView.OnItemClickListener, MaskViewListener, OptionSelectListener{
	/* intent extras key */
	public static final String EXTRA_REQUEST_TYPE_CODE="extra_request_type_code";
	/**
	 * Boolean extra read in initIntentData; true selects result mode, which hides the panel icon
	 * and uses the search-result endpoint.
	 */
	public static final String RESULT_BILL_KEY = "result_bill_key";
	public static final String PRO_Bill_KEY ="pro_bill_key";
	/**
	 * Extra holding the serialized FinProductsSearchResultReqModel that result mode reuses for
	 * every page and sort request.
	 */
	public static final String EXTRA_REQUEST_MODEL = "extra_request_model";
	
	private PullToRefreshListView mainList;//列表控件
	private TextView emptyNotice;//为空时提示文本
	private View maskView;//遮挡阴层
	private BillProductsAdapter mBillAdapter;//票据类理财产品列表的Adapter
	/**
	 * Last accepted list response in normal mode; once it is set, later cached responses are
	 * ignored and only network responses replace it.
	 */
	private BillProductsListRespModel billListRespModel;//票据类产品列表Model
	/**
	 * Same role as billListRespModel, for the filter-result request.
	 */
	private BillProductsListRespModel billListResultRespModel;//筛选结果内票据类产品列表Model
	private TextView titleTv;
	
	private LinearLayout listSortersRow;//列表排序控件
	/**
	 * Two popups built in initSelectPopWindow: index 0 for the expected-rate sort, index 1 for the
	 * deadline sort.
	 */
	private List<OptionPopupWindow> selectWindowList=new ArrayList<OptionPopupWindow>();//排序下拉选择框数组
	
	/**当前第几页*/
	int currentPage=1;
	/**
	 * Last accepted parameter response, gated against cached answers in the same way as the list
	 * models.
	 */
	private FinProductsParamsRespModel fppRespModel;//理财产品各项参数数据
	private String productTypeCode;//产品类型
	private String listName;//列表标题名称
	/** 是否选中时间排序 */
	private boolean isTimeSortSelected = true;
	/** 排序参数列表 */
	private List<String> sortArgsList = new ArrayList<String>();
	
	private DialogManager dlgManager = new DialogManager();
	/**抽屉filterView*/
	public FilterPanelView finProductsFilterView;
	
	/**
	 * Set from RESULT_BILL_KEY and read throughout to choose result mode; when it is true,
	 * finProductsFilterView stays null.
	 */
	boolean isFromSelect;
	
	/**
	 * In normal mode the menu is styled from theme attributes, opens from the right and holds a
	 * FilterPanelView behind the content; in result mode an empty view goes behind instead. The
	 * close listener relies on finProductsFilterView being set here, which is why it also checks
	 * isFromSelect.
	 */
	private void initSlidingMenu() {
		SlidingMenu menu=getSlidingMenu();
		TypedArray ta= this.obtainStyledAttributes(R.styleable.sidebar);
		
		if (!isFromSelect) {
			int resId=ta.getResourceId(1, 0);
			ta=this.obtainStyledAttributes(resId, R.styleable.SlidingMenu);
			
			menu.setShadowDrawable(ta.getResourceId(8, 0));
			menu.setShadowWidth(ta.getDimensionPixelSize(9, 0));
			menu.setBehindWidth(ta.getDimensionPixelSize(4, 0));
			menu.setFadeDegree(ta.getFloat(11, 0f));
			menu.setTouchModeAbove(ta.getInt(6, SlidingMenu.TOUCHMODE_FULLSCREEN));
			menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			menu.setMode(SlidingMenu.RIGHT);
			
			finProductsFilterView=new FilterPanelView(this, listName);
			setBehindContentView(finProductsFilterView);
		}else {
			setBehindContentView(new View(this));
		}
		ta.recycle();
		
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
				if (!isFromSelect) {
					dissMissAllWindow();
					// submitting is static, so it is shared by every instance; it is raised before
					// submit and cleared again in onDestroy.
					FilterPanelView.submitting=true;//获取数据成功之前 置为true
					finProductsFilterView.submit(null);//滑栏关闭的时候 请求数据
				}
			}
		});
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because initSlidingMenu and findbyid read isFromSelect and listName,
		// which are set here.
		initIntentData();
		initSlidingMenu();
		// The layout has to be set before findbyid looks up its views.
		setContentView(R.layout.aty_billproducts_layout);
		findbyid();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reset here so a raised static flag does not outlive this screen.
		FilterPanelView.submitting=false;
		if (finProductsFilterView!=null) {
			finProductsFilterView.unregisterAll();
		}
	}

	/**
	 * 初始化界面布局视图
	 */
	private void findbyid() {
		titleTv = (TextView) findViewById(R.id.txt_titlebar_name);
		if (isFromSelect) {
			titleTv.setText("筛选结果页");
		}else {
			titleTv.setText(listName);
		}
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		View rightIcon=findViewById(R.id.title_righticon_layout);
		rightIcon.setOnClickListener(this);
		if (isFromSelect) {
			rightIcon.setVisibility(View.INVISIBLE);
		}
		listSortersRow=(LinearLayout)findViewById(R.id.listsorters_row);
		SelectWindowCallback selectCallback=new SelectWindowCallback(this);
		// The loop stops before the row's last child, so only the children before it are cast to
		// ListSorter; the first of them, the time sorter, shows no arrow.
		for (int i = 0; i < listSortersRow.getChildCount()-1; i++) {
			ListSorter sorter = (ListSorter)listSortersRow.getChildAt(i);
			if (i == 0) {
				sorter.hideArrow();
			}
			sorter.setListener(selectCallback);
		}
		// The popups must exist before any sorter tap reaches showSelectWindow.
		initSelectPopWindow();
		emptyNotice = (TextView) findViewById(R.id.emptyNotice);
		mainList = (PullToRefreshListView) findViewById(R.id.mainlist);
		mainList.setOnItemClickListener(BillProductsActivity.this);
		mainList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulldown_label));
		mainList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pullup_label));
		mainList.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_label));
		mainList.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));
		mainList.setOnRefreshListener(new BillProductsRefreshListener(this));
		mBillAdapter = new BillProductsAdapter(BillProductsActivity.this);
		mainList.setAdapter(mBillAdapter);
		
		maskView=findViewById(R.id.mask);
		maskView.setOnTouchListener(new BillProductsTouchListener(this));
		TextView homeTxt=(TextView)findViewById(R.id.gotohome);
		homeTxt.setOnClickListener(this);
		
		// Normal mode loads the filter parameters and page 1 sorted by update date ("1"); result
		// mode loads page 1 of the search result with the same sort.
		if (!isFromSelect) {
			requestParamsData();
			requestBillListData(1, "1", null, null);
		}else {
			requestResultBillListData(1, "1", null, null);
		}
		// Fills sortArgsList to match that initial time sort; onRefreshData reads from the list,
		// so it must be filled before any refresh.
		initSortArgsList();
	}
	
	/**
	 * 获取当前排序列表中正在使用的Item的排序索引
	 * @return
	 */
	private int getCurrentArgsIndex() {
		// Returns the last slot whose value is not "-1", or 0 if every slot is "-1". Slot 0 stays
		// "1" after a rate or deadline sort, so taking the last match picks the active slot:
		// ["1","-1","0"] gives 2.
		int currentArgsIndex = 0;
		for (int i = 0; i < sortArgsList.size(); i++) {
			if (!TextUtils.equals(sortArgsList.get(i), "-1")) {
				currentArgsIndex = i;
			}
		}
		return currentArgsIndex;
	}
	
	/**
	 * 初始化Intent传递参数
	 */
	private void initIntentData() {
		// In result mode the type code used for requests and details comes from
		// EXTRA_REQUEST_TYPE_CODE instead of home_type_code_key.
		Intent intent=getIntent();
		isFromSelect=intent.getBooleanExtra(RESULT_BILL_KEY, false);
		listName=intent.getStringExtra("home_name_key");
		productTypeCode=intent.getStringExtra("home_type_code_key");
	}
	
	/**
	 * 初始化排序下拉框
	 */
	private void initSelectPopWindow() {
		// Window i gets selected index i+1, so windows 0 and 1 answer for sorter positions 1 and
		// 2; optionSelect compares against that index.
		for (int i = 0; i < 2; i++) {
			OptionPopupWindow window=new OptionPopupWindow(this);
			window.setSelectedIndex(i+1);
			window.setOptionSelectListener(this);
			window.setMaskViewListener(this);
			selectWindowList.add(window);
		}
	}
	
	/**
	 * 加载更多
	 * @param req
	 * @param result
	 */
	private void Moredata(BillProductsListReqModel req,BillProductsListRespModel result) {
		// If the response page number differs from the requested one, only a no-more-data toast is
		// shown. Otherwise page 1 clears the adapter before appending, so a refresh replaces the
		// list while later pages append to it; the empty notice follows the final count.
		if (!req.getPageNum().equals(result.getPageNum())) {
			Toast.makeText(BillProductsActivity.this, "已经没有更多数据了",
					Toast.LENGTH_SHORT).show();
		} else{
			List<BillProductsModel> itemList = result.getListItems();//现在的值
			if (itemList!=null&&!itemList.isEmpty()) {
				if (Integer.valueOf(req.getPageNum())==1) {
					mBillAdapter.clear();
				}
				mBillAdapter.addProducts(itemList);
				mBillAdapter.notifyDataSetChanged();
			}
			if (mBillAdapter.getCount()>0) {
				emptyNotice.setVisibility(View.GONE);
			}else {
				emptyNotice.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 加载更多
	 * @param req
	 * @param result
	 */
	private void Moredata(FinProductsSearchResultReqModel req,BillProductsListRespModel result) {
		// Same paging logic as the other Moredata, applied to filter-result requests.
		if (!req.getPageNum().equals(result.getPageNum())) {
			Toast.makeText(BillProductsActivity.this, "已经没有更多数据了",
					Toast.LENGTH_SHORT).show();
		} else{
			List<BillProductsModel> itemList = result.getListItems();//现在的值
			if (itemList!=null&&!itemList.isEmpty()) {
				if (Integer.valueOf(req.getPageNum())==1) {
					mBillAdapter.clear();
				}
				mBillAdapter.addProducts(itemList);//导入数据
				mBillAdapter.notifyDataSetChanged();
			}
			if (mBillAdapter.getCount()>0) {
				emptyNotice.setVisibility(View.GONE);
			}else {
				emptyNotice.setVisibility(View.VISIBLE);
			}
		}
	}
	
	final void dissMissAllWindow() {
		// Hides the mask and every sort popup; called before any click is handled and when the
		// sliding menu closes.
		makeMaskViewGone();
		for (int i = 0; i < selectWindowList.size(); i++) {
			OptionPopupWindow window = selectWindowList.get(i);
			window.hidePopup();
		}
	}
	
	/**
	 * 重置排序数组
	 */
	private void reSetSortArgs() {
		// Returns the list to ["1","-1","-1"]: time sort active, the other slots unused.
		sortArgsList.clear();
		initSortArgsList();
	}

	/**
	 * 刷新页面数据
	 * @param isFromSelect
	 */
	final void onRefreshData(boolean isFromSelect) {
		// index decides which of the three sort arguments carries the stored value, and the other
		// two are sent as null. For example, ["1","0","-1"] gives index 1, so the request sends
		// expectRateSort "0" for currentPage. The parameter shadows the field of the same name.
		int index = getCurrentArgsIndex();
		String arg = sortArgsList.get(index);
		switch (index) {
		case 0:
			if (isFromSelect) {
				requestResultBillListData(currentPage, arg, null, null);
			}else {
				requestBillListData(currentPage, arg, null, null);
			}
			break;
		case 1:
			if (isFromSelect) {
				requestResultBillListData(currentPage, null, arg, null);
			}else {
				requestBillListData(currentPage, null, arg, null);
			}
			break;
		case 2:
			if (isFromSelect) {
				requestResultBillListData(currentPage, null, null, arg);
			}else {
				requestBillListData(currentPage, null, null, arg);
			}
			break;
		default:
			break;
		}
	}

	private void initSortArgsList() {
		// Slot order matches the request arguments: update date, expected rate, deadline; "-1"
		// marks an unused slot.
		sortArgsList.add("1");
		sortArgsList.add("-1");
		sortArgsList.add("-1");
	}

	private void makeMaskViewGone() {
		if (maskView.getVisibility()==View.VISIBLE) {
			maskView.setVisibility(View.GONE);
		}
	}

	final void showSelectWindow(int tag) {
		// tag is the tapped sorter's view id. The time sorter acts only when it is not already
		// selected, so a repeat tap sends no request. The other two sorters show their popup over
		// the mask and hide the other popup.
		OptionPopupWindow window = null;
		switch (tag) {
		case R.id.listsorter00:
			if (!isTimeSortSelected) {
				isTimeSortSelected = true;
				// Marks only the first sorter as selected, again skipping the row's last child.
				for (int i = 0; i < listSortersRow.getChildCount()-1; i++) {
					ListSorter listSorter = (ListSorter)listSortersRow.getChildAt(i);
					if (i==0) {
						listSorter.setSelection(true);
					}else {
						listSorter.setSelection(false);
					}
				}
				// Clears both popups' selections so no rate or deadline option stays marked once
				// time sort is back.
				resetAllWindow();
				sortMainListData(0, true, isFromSelect);
			}
			break;
		case R.id.listsorter01:
			maskView.setVisibility(View.VISIBLE);
			window=selectWindowList.get(0);
			window.showWithOptions("预期收益降序", "预期收益升序",listSortersRow);
			selectWindowList.get(1).hidePopup();
			break;
		case R.id.listsorter02:
			maskView.setVisibility(View.VISIBLE);
			selectWindowList.get(0).hidePopup();
			window=selectWindowList.get(1);
			window.showWithOptions("期限降序", "期限升序",listSortersRow);
			break;
		}
	}
	
	private void sortMainListData(int sortIndex, boolean isSelected, boolean isFromSelect){
		// Does nothing until findbyid has created the adapter.
		if (mBillAdapter==null) {
			return;
		}
		// Rebuilds the three slots and resets to page 1, then swaps the chosen slot for the
		// requested direction ("1" when isSelected, else "0"). Only that slot and slot 0 can then
		// differ from "-1". For example, index 1 with isSelected false sends expectRateSort "0"
		// and leaves ["1","0","-1"].
		reSetSortArgs();
		currentPage = 1;
		sortArgsList.remove(sortIndex);
		switch (sortIndex) {
		case 0:
			if (isSelected) {
				if (isFromSelect) {
					requestResultBillListData(currentPage, "1", null, null);
				}else {
					requestBillListData(currentPage, "1", null, null);
				}
				sortArgsList.add(sortIndex, "1");
			}
			break;
		case 1:
			if (isSelected) {
				if (isFromSelect) {
					requestResultBillListData(currentPage, null, "1", null);
				}else {
					requestBillListData(currentPage, null, "1", null);
				}
				sortArgsList.add(sortIndex,"1");
			} else {
				if (isFromSelect) {
					requestResultBillListData(currentPage, null, "0", null);
				}else {
					requestBillListData(currentPage, null, "0", null);
				}
				sortArgsList.add(sortIndex, "0");
			}
			break;
		case 2:
			if (isSelected) {
				if (isFromSelect) {
					requestResultBillListData(currentPage, null, null, "1");
				}else {
					requestBillListData(currentPage, null, null, "1");
				}
				sortArgsList.add(sortIndex, "1");
			} else {
				if (isFromSelect) {
					requestResultBillListData(currentPage, null, null, "0");
				}else {
					requestBillListData(currentPage, null, null, "0");
				}
				sortArgsList.add(sortIndex, "0");
			}
			break;

		default:
			break;
		}
		mBillAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 获取票据类产品列表数据
	 * @param pageNum
	 * @param updateDateSort
	 * @param expectRateSort
	 * @param deadlineSort
	 */
	private void requestBillListData(int pageNum,String updateDateSort,String expectRateSort,String deadlineSort){
		// Builds the normal-mode request; sort arguments passed as null stay null in the request
		// model.
		BillProductsListReqModel req = new BillProductsListReqModel();
		req.setProductTypeCode(productTypeCode);
		req.setPageNum(String.valueOf(pageNum));
		req.setUpdateDateSort(updateDateSort);
		req.setExpectRateSort(expectRateSort);
		req.setDeadlineSort(deadlineSort);
		// Only page 1 passes a DBController in its callback params, while later pages pass null;
		// onResponseSucceed handles answers flagged as cached separately.
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)+
				getString(R.string.Url_FinProductsFragment_List),req),
				pageNum==1?
				CallbackParams.create(BillProductsListRespModel.class, new DBController(), null):
				CallbackParams.create(BillProductsListRespModel.class, null, null));
	}
	
	/**
	 * 筛选结果页票据类产品列表Model
	 * @param pageNum
	 * @param updateDateSort
	 * @param expectRateSort
	 * @param deadlineSort
	 */
	private void requestResultBillListData(int pageNum,String updateDateSort,String expectRateSort,String deadlineSort){
		// Reuses the request model from the intent and sets the page and sort on it each time, so
		// the filter criteria chosen before this screen opened apply to every page.
		FinProductsSearchResultReqModel req = (FinProductsSearchResultReqModel)getIntent().getSerializableExtra(EXTRA_REQUEST_MODEL);
		req.setProductTypeCode(getIntent().getStringExtra(EXTRA_REQUEST_TYPE_CODE));
		req.setPageNum(String.valueOf(pageNum));
		req.setUpdateDateSort(updateDateSort);
		req.setExpectRateSort(expectRateSort);
		req.setDeadlineSort(deadlineSort);
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)+
				getString(R.string.Url_FinProducts_SearchResult),req),
				CallbackParams.create(BillProductsListRespModel.class, null, null));
	}

	/**
	 * 获取上面栏目参数列表数据
	 */
	private void requestParamsData(){
		// Asks for the filter-panel parameters for productTypeCode; the answer is bound to
		// finProductsFilterView in onResponseSucceed.
		BillProductsParamsReqModel req = new BillProductsParamsReqModel();
		req.setProductTypeCode(productTypeCode);
		sendRequest(CachedRequest.create(getString(R.string.Url_Server)+
				getString(R.string.Url_FinProductsFragment_Params),req),
				CallbackParams.create(FinProductsParamsRespModel.class, null, null));
	}
	
	private void resetAllWindow() {
		// Clears the mask and resets every popup's selection without hiding them.
		makeMaskViewGone();
		for (int i = 0; i < selectWindowList.size(); i++) {
			OptionPopupWindow window = selectWindowList.get(i);
			window.resetSelection();
		}
	}
	
	private void trunToHome(){
		// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and drops the activities
		// above it; the broadcast then asks it to switch to the home module.
		Intent intent=new Intent(this,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		Intent intent2 = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent2.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
		sendBroadcast(intent2);
	}
	
	public void gotoOrderConfirm() {
		// Sends the same home-module broadcast as trunToHome, but closes this screen instead of
		// starting MainActivity.
		Intent intent=new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
		sendBroadcast(intent);
		finish();
	}
	
	public void toggleRightSlidingMenu() {
		// Opens the filter panel, or closes it if it is already showing.
		SlidingMenu menu=getSlidingMenu();
		if (menu.isSecondaryMenuShowing()) {
			menu.showContent();
		}else {
			menu.showSecondaryMenu();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first closes the popups and the mask.
		dissMissAllWindow();
		switch (v.getId()) {
		case R.id.fLyt_titlebar_back:
			finish();
			break;
		case R.id.title_righticon_layout:
			toggleRightSlidingMenu();
			break;
		case R.id.gotohome:
			trunToHome();
			break;
		}
	}

	@Override
	public void onPreExecute(String action, RequestModel modelImpl) {
		super.onPreExecute(action, modelImpl);
		// A loading dialog is shown for each request; onPostExecute dismisses it only in some
		// cases.
		dlgManager.showLoading(this, DialogManager.LOADING_TIP);
	}

	@Override
	public void onResponseSucceed(RequestModel reqModel,
			ResponseModel respModel, boolean isCache) {
		// Routes the response by request model type. Each branch accepts a cached answer only
		// while nothing is stored yet, and a network answer always replaces the stored one, so
		// cached data fills the screen first and fresh data then overrides it.
		if (reqModel instanceof BillProductsParamsReqModel) {
			// finProductsFilterView is non-null here because parameters are requested only in
			// normal mode.
			if (fppRespModel==null||!isCache) {
				fppRespModel = (FinProductsParamsRespModel) respModel;
				//请求数据后为左侧的栏目列表赋值
				finProductsFilterView.bindParams(fppRespModel, productTypeCode);
			}
		}else if (reqModel instanceof BillProductsListReqModel) {
			BillProductsListReqModel req = (BillProductsListReqModel) reqModel;
			if (billListRespModel==null||!isCache) {
				billListRespModel = (BillProductsListRespModel) respModel;
				/* 加载更多 */
				Moredata(req, billListRespModel);
				// Ends the pull-to-refresh animation after the page has been applied.
				mainList.onRefreshComplete();
			}
		}else if (reqModel instanceof FinProductsSearchResultReqModel) {
			FinProductsSearchResultReqModel req = (FinProductsSearchResultReqModel) reqModel;
			if (billListResultRespModel==null||!isCache) {
				billListResultRespModel = (BillProductsListRespModel) respModel;
				/* 加载更多 */
				Moredata(req, billListResultRespModel);
				mainList.onRefreshComplete();
			}
		}
	}
	
	@Override
	public void onResponseFailed(RequestModel reqModel, AccessResult result) {
		// 读取缓存失败，加载默认数据
		if (result instanceof DBAccessResult&&result.getStatusCode()==101) {
			// A DBAccessResult with status 101 on a list request loads the bundled default list
			// through DefaultDataLoader.
			if (reqModel instanceof BillProductsListReqModel) {
				DefaultDataLoader.loadBillProductsList(this,
						new BillProductsListCallback(this, reqModel));
			}
		} else if (result instanceof NetAccessResult) {// 读取网络失败
			if (reqModel instanceof BillProductsListReqModel) {//理财产品列表
				//请求失败要复原currentPage的值
				BillProductsListReqModel req = (BillProductsListReqModel) reqModel;
				// A failed load of page 2 or later steps currentPage back, so the next pull asks
				// for the same page again; page 1 has nothing to undo.
				if(Integer.valueOf(
						req.getPageNum()).intValue()!=1){
					currentPage--;
				}
				mainList.onRefreshComplete();
				Toast.makeText(BillProductsActivity.this,
						getResources().getString(R.string.NetworkError), Toast.LENGTH_SHORT)
						.show();
			} else if (reqModel instanceof FinProductsSearchResultReqModel) {//理财产品筛选结果列表
				FinProductsSearchResultReqModel req = (FinProductsSearchResultReqModel) reqModel;
				if(Integer.valueOf(
						req.getPageNum()).intValue()!=1){
					currentPage--;
				}
				mainList.onRefreshComplete();
				Toast.makeText(BillProductsActivity.this,
						getResources().getString(R.string.NetworkError), Toast.LENGTH_SHORT)
						.show();
			} else if (reqModel instanceof BillProductsParamsReqModel) {//理财产品参数列表
				// When the parameter request fails over the network, defaults are read from the
				// named file instead.
				DefaultDataLoader.loadParamsFromFile(BillProductsActivity.this,"billproductsparams_defaultdata.txt",
						new BillProductsParamsCallback(BillProductsActivity.this,reqModel));
			}
		}
	}

	@Override
	public void onPostExecute(String action, RequestModel modelImpl,boolean success, boolean isCache) {
		super.onPostExecute(action, modelImpl, success, isCache);
		// The dialog is dismissed when the network type is "unknown" or the request failed; after
		// a success on a known network it is left open here.
		if ("unknown".equals(NetworkUtils.getNetworkType(this))) {
			dlgManager.dismissLoading();
		}else {
			if (!success) {
				dlgManager.dismissLoading();
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(BillProductsActivity.this,BillProductsDetailsActivity.class);
		// Passes the tapped product's ID under the data key and the product type code. The type
		// code comes from EXTRA_REQUEST_TYPE_CODE in result mode, because productTypeCode is only
		// read from the home extras.
		intent.putExtra(getString(R.string.data),((BillProductsModel) parent.getAdapter().getItem(position)).getProductID());
		//票据类型
		if (isFromSelect) {
			intent.putExtra(getString(R.string.dataTypeCode),getIntent().getStringExtra(EXTRA_REQUEST_TYPE_CODE));
		}else {
			intent.putExtra(getString(R.string.dataTypeCode),productTypeCode);
		}
		startActivity(intent);
	}

	@Override
	public void optionSelect(int index, boolean isSelected) {
		// Leaving time sort lets the next tap on the time sorter sort again. index is a sorter
		// position: that sorter is selected, with its arrow direction taken from isSelected, and
		// every other sorter is deselected.
		isTimeSortSelected = false;
		for (int i = 0; i < listSortersRow.getChildCount()-1; i++) {
			ListSorter listSorter = (ListSorter)listSortersRow.getChildAt(i);
			if (i==index) {
				listSorter.setSelection(true);
				listSorter.setIsArrowDown(isSelected);
			}else {
				listSorter.setSelection(false);
			}
		}
		for (int i = 0; i < selectWindowList.size(); i++) {
			OptionPopupWindow window = selectWindowList.get(i);
			// Popups other than the one just used are reset, matched through the selected index
			// given in initSelectPopWindow.
			if (window.getSelectedIndex()!=index) {
				window.resetSelection();
			}
		}
		// Goes back to page 1 and requests data sorted by that slot.
		sortMainListData(index, isSelected, isFromSelect);
	}

	@Override
	public void setMaskViewGone() {
		// Called by the popups through MaskViewListener to hide the mask.
		makeMaskViewGone();
	}
	
}
