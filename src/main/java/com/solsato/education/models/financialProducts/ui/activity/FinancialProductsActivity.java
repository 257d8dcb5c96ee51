/*
 * Shows a paged, sortable list of financial products in one of two modes, chosen by the
 * RESULT_BANK_KEY intent extra. In the normal mode it lists one product type and hosts a filter
 * panel in the right sliding menu. In the filter-result mode it lists results for a request model
 * passed in the intent. Requests go out through sendRequest and come back through onPreExecute,
 * onPostExecute, onResponseSucceed and onResponseFailed; successful list pages feed Moredata,
 * which fills the adapter. Sorting state is shared by four sorter views, three popup windows, the
 * sortArgsList slots and currentPage: changing the sort restarts at page 1, while onRefreshData
 * re-sends the remembered sort with currentPage.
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
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsListReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsParamsReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsSearchResultReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListItem;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;
import com.solsato.education.models.financialProducts.ui.adapter.FinProductsAdapter;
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
 * Acts as its own click, list-item, mask and option-select listener, so every popup and sorter
 * reports back into this one instance.
 */
public class FinancialProductsActivity extends CachedSlidingFragmentAty implements
		View.OnClickListener, AdapterView.OnItemClickListener, MaskViewListener,
		OptionSelectListener {
	private TextView titleTv, emptyNotice;
	/**
	 * True in filter-result mode; read from the intent before the sliding menu and views are
	 * built, and decides which request method and URL every list load uses.
	 */
	boolean isFromSelect;
	private LinearLayout listSortersRow;
	private PullToRefreshListView mainList;
	private FinProductsAdapter mlAdapter;
	/**
	 * Holds three popups, for sorters 1 to 3 in listSortersRow order; the time sorter at index 0
	 * has no popup.
	 */
	private List<OptionPopupWindow> selectWindowList = new ArrayList<OptionPopupWindow>();
	public FilterPanelView finProductsFilterView;
	private View maskView;
	/**
	 * Tracks whether the time sorter is the active one, so tapping it again does nothing until
	 * another sorter has been chosen.
	 */
	private boolean isTimeSortSelected = true;
	/**
	 * Holds four sort values, one per sorter in listSortersRow order: "1" for descending, "0" for
	 * ascending, and "-1" for a slot getCurrentArgsIndex skips.
	 */
	private List<String> sortArgsList = new ArrayList<String>();// 存放各个排序器的值
	private DialogManager dlgManager = new DialogManager();
	public static final String EXTRA_REQUEST_MODEL = "extra_request_model";
	public static final String RESULT_BANK_KEY = "result_bank_key";
	public static final String EXTRA_REQUEST_TYPE_CODE = "extra_request_type_code";

	/**
	 * Page number sent by onRefreshData; sortMainListData sets it back to 1, and onResponseFailed
	 * lowers it by one after a failed non-first page.
	 */
	int currentPage = 1;// 记录当前所在页码
	/**
	 * The normal-list, search-result and filter-parameter responses are kept apart so that a
	 * cached reply for one request type cannot block a fresh reply for another.
	 */
	private FinProductsListRespModel finListRespModel;// 数据模型
	private FinProductsListRespModel finListResultRespModel;// 搜索结果列表页面数据模型
	private FinProductsParamsRespModel fppRespModel;// 筛选条件数据模型
	private String listName;// 列表名称
	private String listType;// 类型编号
	private String productTypeCode;// 产品类型编码

	@Override
	public void onClick(View v) {// 点击时先关闭所有排序窗口
		// Any tap closes open sort popups and the mask first, whichever button was hit.
		dissMissAllWindow();
		switch (v.getId()) {
		case R.id.fLyt_titlebar_back:// 退出
			finish();
			break;
		case R.id.title_righticon_layout:
			toggleRightSlidingMenu();
			break;
		case R.id.gotohome:// 点击了去首页按钮
			trunToHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent data must be read first, because initSlidingMenu and findbyid both branch on
		// isFromSelect and use listName.
		initIntentData();
		initSlidingMenu();
		setContentView(R.layout.aty_finproducts_layout);
		findbyid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets a static flag on FilterPanelView, so the reset applies to every panel instance,
		// not only this activity's.
		FilterPanelView.submitting = false;
		// The filter panel is only built in normal mode, so it is null in filter-result mode.
		if (finProductsFilterView != null) {
			finProductsFilterView.unregisterAll();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent itt = new Intent(FinancialProductsActivity.this,
				FinancialProductsDetailsActivity.class);
		itt.putExtra(getString(R.string.data),
				((FinProductsListItem) parent.getAdapter().getItem(position))
						.getProductID());
		// The detail screen gets the type code from the intent in filter-result mode and from
		// productTypeCode otherwise, matching the code each mode's list was requested with.
		itt.putExtra(
				getString(R.string.dataTypeCode),
				isFromSelect ? getIntent().getStringExtra(
						EXTRA_REQUEST_TYPE_CODE) : productTypeCode);
		startActivity(itt);
	}

	@Override
	public void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> respModelClass,
			DBController dBController, DBAccessResult result) {
	}

	@Override
	public void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> respModelClass,
			DBController dBController, DBAccessResult result) {
	}

	@Override
	public void onPostExecute(String url, RequestModel requestModel,
			boolean isCached, boolean isAsync) {
		// The loading dialog closes on every callback when the network type is "unknown";
		// otherwise a cached-data callback leaves it showing and only a non-cached callback closes
		// it.
		if ("unknown".equals(NetworkUtils
				.getNetworkType(FinancialProductsActivity.this))) {
			dlgManager.dismissLoading();
		} else if (!isCached) {
			dlgManager.dismissLoading();
		}
	}

	@Override
	public void onPreExecute(String url, RequestModel requestModel) {
		// One loading dialog per request; closed again in onPostExecute.
		dlgManager.showLoading(this, DialogManager.LOADING_TIP);
	}

	@Override
	public void onResponseFailed(RequestModel requestModel, AccessResult result) {
		// 数据库访问失败
		if (result instanceof DBAccessResult && result.getStatusCode() == 101) {
			// 产品列表请求
			if (requestModel instanceof FinProductsListReqModel) {
				DefaultDataLoader.loadFinProductsList(this,
						"finproductslist_defaultdata.txt",
						new ProductsListCallback(this, requestModel));
			}
		}
		// 网络访问失败
		else if (result instanceof NetAccessResult) {
			if (requestModel instanceof FinProductsListReqModel) {
				// A failed load of page 1 keeps currentPage; for example, a failed page 3 sets
				// currentPage back to 2. The pull-to-refresh spinner is stopped and a
				// network-error toast is shown; the list itself is left unchanged.
				int pageNum = Integer
						.valueOf(((FinProductsListReqModel) requestModel)
								.getPageNum());
				if (pageNum != 1) {
					currentPage--;
				}
				mainList.onRefreshComplete();
				Toast.makeText(this,
						getResources().getString(R.string.NetworkError),
						Toast.LENGTH_SHORT).show();
			} else if (requestModel instanceof FinProductsSearchResultReqModel) {
				int pageNum = Integer
						.valueOf(((FinProductsSearchResultReqModel) requestModel)
								.getPageNum());
				if (pageNum != 1) {
					currentPage--;
				}
				mainList.onRefreshComplete();
				Toast.makeText(this,
						getResources().getString(R.string.NetworkError),
						Toast.LENGTH_SHORT).show();
			} else if (requestModel instanceof FinProductsParamsReqModel) {
				// When the filter parameters cannot be fetched, defaults come from a bundled file,
				// so the filter panel still gets data.
				DefaultDataLoader.loadParamsFromFile(
						FinancialProductsActivity.this,
						"finproductsparams_defaultdata.txt", new ParamsCallback(
								FinancialProductsActivity.this, requestModel));
			}
		}
	}

	@Override
	public void onResponseSucceed(RequestModel requestModel,
			ResponseModel respModel, boolean isCachedData) {
		if (requestModel instanceof FinProductsParamsReqModel) {
			// Cached data is applied only when nothing is held yet, while non-cached data always
			// replaces what is held. A cached reply followed by a fresh one therefore shows the
			// cached list first and then the fresh list.
			if (null == fppRespModel || !isCachedData) {
				fppRespModel = (FinProductsParamsRespModel) respModel;
				finProductsFilterView.bindParams(fppRespModel, productTypeCode);
			}
		} else if (requestModel instanceof FinProductsListReqModel) {
			FinProductsListReqModel reqModel = (FinProductsListReqModel) requestModel;
			if (null == finListRespModel || !isCachedData) {
				finListRespModel = (FinProductsListRespModel) respModel;
				Moredata(reqModel, finListRespModel);
				mainList.onRefreshComplete();
			}
		} else if (requestModel instanceof FinProductsSearchResultReqModel) {
			FinProductsSearchResultReqModel reqModel = (FinProductsSearchResultReqModel) requestModel;
			if (null == finListResultRespModel || !isCachedData) {
				finListResultRespModel = (FinProductsListRespModel) respModel;
				Moredata(reqModel, finListResultRespModel);
				mainList.onRefreshComplete();
			}
		}
	}

	@Override
	public void optionSelect(int selectedIndex, boolean isArrowDown) {// listSorter选择了排序器之后
		// Choosing from a popup un-selects the time sorter, so the next tap on it sorts by time
		// again.
		isTimeSortSelected = false;
		// 只选中当前排序器并设置其箭头方向
		for (int i = 0; i < listSortersRow.getChildCount(); i++) {
			ListSorter curSorter = (ListSorter) listSortersRow.getChildAt(i);
			if (i == selectedIndex) {
				curSorter.setSelection(true);
				curSorter.setIsArrowDown(isArrowDown);
			} else {
				curSorter.setSelection(false);
			}
		}
		// 其他排序窗口变成初始状态
		for (int i = 0; i < selectWindowList.size(); i++) {
			OptionPopupWindow curWindow = selectWindowList.get(i);
			// Only windows other than the one just used lose their choice, so the chosen popup
			// keeps its checked option.
			if (curWindow.getSelectedIndex() != selectedIndex) {
				curWindow.resetSelection();
			}
		}
		sortMainListData(selectedIndex, isArrowDown, isFromSelect);
	}

	@Override
	public void setMaskViewGone() {
		makeMaskViewGone();
	}

	/**
	 * Hides the mask and every popup without clearing their chosen options, unlike resetAllWindow.
	 */
	final void dissMissAllWindow() {
		makeMaskViewGone();
		for (int i = 0; i < selectWindowList.size(); i++) {
			selectWindowList.get(i).hidePopup();
		}
	}

	private void findbyid() {
		// titleBar
		titleTv = (TextView) findViewById(R.id.txt_titlebar_name);
		// In filter-result mode the title is fixed text and the right icon is hidden, because that
		// mode has no filter panel behind it.
		if (isFromSelect) {
			titleTv.setText("筛选结果页");
		} else {
			titleTv.setText(listName);
		}
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		View righticon = findViewById(R.id.title_righticon_layout);
		righticon.setOnClickListener(this);
		if (isFromSelect) {
			righticon.setVisibility(View.INVISIBLE);
		}

		// list
		listSortersRow = (LinearLayout) findViewById(R.id.listsorters_row);
		// One shared callback serves all sorter views; it leads to showSelectWindow through the
		// sorter's view ID.
		SelectWindowCallback2 windowCallback = new SelectWindowCallback2(this);
		for (int i = 0; i < listSortersRow.getChildCount(); i++) {
			ListSorter curSorter = (ListSorter) listSortersRow.getChildAt(i);
			curSorter.setListener(windowCallback);
		}
		initSelectPopWindow();
		emptyNotice = (TextView) findViewById(R.id.emptyNotice);
		mainList = (PullToRefreshListView) findViewById(R.id.mainlist);
		mainList.setOnItemClickListener(this);
		// 加载顶部下拉刷新部分
		mainList.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pulldown_label));
		// 加载底部上拉刷新部分
		mainList.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pullup_label));
		mainList.getLoadingLayoutProxy(true, true).setReleaseLabel(
				getString(R.string.release_label));
		mainList.getLoadingLayoutProxy(true, true).setRefreshingLabel(
				getString(R.string.refreshing_label));
		// Every sorter child is cast to ListSorter here and in optionSelect, so listSortersRow
		// must contain only ListSorter views.
		mainList.setOnRefreshListener(new RefreshListener(this));
		mlAdapter = new FinProductsAdapter(this);
		mainList.setAdapter(mlAdapter);

		// 遮罩层
		maskView = findViewById(R.id.mask);
		// Touching the mask runs TouchDismissListener, which gets this activity to close the open
		// popup.
		maskView.setOnTouchListener(new TouchDismissListener(this));
		// 去首页
		((TextView) findViewById(R.id.gotohome)).setOnClickListener(this);

		// Normal mode fetches the filter parameters and page 1 sorted by time ("1"); filter-result
		// mode only fetches page 1 of the results. Either way, the first request matches the
		// default slots set by initSortArgsList.
		if (!isFromSelect) {
			requestParamsData();
			requestBankListData(1, "1", null, null, null);
		} else {
			requestResultBankListData(1, "1", null, null, null);
		}

		initSortArgsList();
	}

	/**
	 * Returns the highest slot whose value is not "-1", or 0 if every slot is "-1". Slot 0 stays
	 * "1" after reSetSortArgs, so a sort on a higher slot wins: for ["1","-1","0","-1"] it returns
	 * 2.
	 */
	private int getCurrentArgsIndex() {
		int effeIndex = 0;
		for (int i = 0; i < sortArgsList.size(); i++) {
			if (TextUtils.equals(sortArgsList.get(i), "-1")) {
				continue;
			}
			effeIndex = i;
		}
		return effeIndex;
	}

	/**
	 * 界面初始化数据(从其它页面传来的信息)
	 * 
	 */
	private void initIntentData() {
		isFromSelect = getIntent().getBooleanExtra(RESULT_BANK_KEY, false);
		listName = getIntent().getStringExtra("home_name_key");
		listType = getIntent().getStringExtra("home_type_key");
		productTypeCode = getIntent().getStringExtra("home_type_code_key");
	}

	private void initSelectPopWindow() {
		// Indices start at 1 so that each window's index equals the position of its sorter in
		// listSortersRow.
		for (int i = 0; i < 3; i++) {
			int index = i + 1;
			OptionPopupWindow window = new OptionPopupWindow(this);
			window.setSelectedIndex(index);
			window.setOptionSelectListener(this);
			window.setMaskViewListener(this);
			selectWindowList.add(window);
		}
	}

	private void initSlidingMenu() {
		SlidingMenu side = getSlidingMenu();
		TypedArray atts = obtainStyledAttributes(R.styleable.sidebar);
		// The style values are read only in normal mode, where the filter panel becomes the menu
		// behind the list; filter-result mode puts an empty View there.
		if (!isFromSelect) {
			int resGroup = atts.getResourceId(1, 0);
			atts = obtainStyledAttributes(resGroup, R.styleable.SlidingMenu);
			side.setShadowDrawable(atts.getResourceId(8, 0));
			side.setShadowWidth(atts.getDimensionPixelSize(9, 0));
			side.setBehindWidth(atts.getDimensionPixelSize(4, 0));
			side.setFadeDegree(atts.getFloat(11, 0));
			side.setTouchModeAbove(atts.getInt(6, 1));
			side.setTouchModeAbove(1);
			side.setMode(1);
			finProductsFilterView = new FilterPanelView(this, listName);
			setBehindContentView(finProductsFilterView);
		} else {
			setBehindContentView(new View(this));
		}
		atts.recycle();
		// The close listener is set in both modes.
		side.setOnCloseListener(new SlidingCloseListener(this));
	}

	/**
	 * The default state is time sorting descending, with every other slot unset.
	 */
	private void initSortArgsList() {
		sortArgsList.add("1");
		sortArgsList.add("-1");
		sortArgsList.add("-1");
		sortArgsList.add("-1");
	}

	/**
	 * 通过网络请求获取银行化财富列表的数据
	 */
	private void requestBankListData(int pageNum, String timeSort, String earnSort,
			String endSort, String startSort) {
		FinProductsListReqModel reqModel = new FinProductsListReqModel();
		reqModel.setProductTypeCode(productTypeCode);
		reqModel.setPageNum(String.valueOf(pageNum));
		reqModel.setUpdateDateSort(timeSort);
		reqModel.setExpectRateSort(earnSort);
		reqModel.setDeadlineSort(endSort);
		reqModel.setStartingMoneySort(startSort);
		CachedRequest cachedRequest = CachedRequest.create(
				getString(R.string.Url_Server)
						+ getString(R.string.Url_FinProductsFragment_List),
				reqModel);
		// Only page-1 list requests are given a DBController; later pages pass null.
		if (pageNum == 1) {
			CallbackParams params = CallbackParams.create(
					FinProductsListRespModel.class, new DBController(), null);
			sendRequest(cachedRequest, params);
		} else {// pageNum > 1
			CallbackParams params = CallbackParams.create(
					FinProductsListRespModel.class, null, null);
			sendRequest(cachedRequest, params);
		}
	}

	/**
	 * 请求获取筛选初始参数
	 */
	private void requestParamsData() {
		FinProductsParamsReqModel reqModel = new FinProductsParamsReqModel();
		reqModel.setProductTypeCode(productTypeCode);
		CachedRequest cachedRequest = CachedRequest.create(
				getString(R.string.Url_Server)
						+ getString(R.string.Url_FinProductsFragment_Params),
				reqModel);
		CallbackParams params = CallbackParams.create(
				FinProductsParamsRespModel.class, null, null);
		sendRequest(cachedRequest, params);
	}

	/**
	 * 通过网络请求获取银行理财的数据
	 */
	private void requestResultBankListData(int pageNum, String timeSort,
			String earnSort, String endSort, String startSort) {
		// Reads and changes the request model passed in EXTRA_REQUEST_MODEL, so this path needs
		// that extra whenever RESULT_BANK_KEY is true. Page and sort fields are overwritten on
		// each call.
		FinProductsSearchResultReqModel model = (FinProductsSearchResultReqModel) getIntent()
				.getSerializableExtra(EXTRA_REQUEST_MODEL);
		model.setProductTypeCode(getIntent().getStringExtra(
				EXTRA_REQUEST_TYPE_CODE));
		model.setPageNum(String.valueOf(pageNum));
		model.setUpdateDateSort(timeSort);
		model.setExpectRateSort(earnSort);
		model.setDeadlineSort(endSort);
		model.setStartingMoneySort(startSort);
		CachedRequest cachedRequest = CachedRequest.create(
				getString(R.string.Url_Server)
						+ getString(R.string.Url_FinProducts_SearchResult),
				model);
		CallbackParams params = CallbackParams.create(
				FinProductsListRespModel.class, null, null);
		sendRequest(cachedRequest, params);
	}

	private void makeMaskViewGone() {
		// Visibility is only changed when the mask is showing.
		if (maskView.getVisibility() == View.VISIBLE) {
			maskView.setVisibility(View.GONE);
		}
	}

	final void onRefreshData(boolean isFromSelect) {
		// Re-sends the active sort with currentPage, placing the slot value in the argument for
		// that slot's position. Example: with sort slots ["1","-1","0","-1"] and currentPage 2, it
		// requests page 2 with endSort "0" and the other sorts null.
		int effectiveIndex = getCurrentArgsIndex();
		String effectiveValue = sortArgsList.get(effectiveIndex);
		switch (effectiveIndex) {
		case 0:
			if (isFromSelect) {
				requestResultBankListData(currentPage, effectiveValue, null, null, null);
			} else {
				requestBankListData(currentPage, effectiveValue, null, null, null);
			}
			break;
		case 1:
			if (isFromSelect) {
				requestResultBankListData(currentPage, null, effectiveValue, null, null);
			} else {
				requestBankListData(currentPage, null, effectiveValue, null, null);
			}
			break;
		case 2:
			if (isFromSelect) {
				requestResultBankListData(currentPage, null, null, effectiveValue, null);
			} else {
				requestBankListData(currentPage, null, null, effectiveValue, null);
			}
			break;
		case 3:
			if (isFromSelect) {
				requestResultBankListData(currentPage, null, null, null, effectiveValue);
			} else {
				requestBankListData(currentPage, null, null, null, effectiveValue);
			}
			break;
		default:
			break;
		}
	}

	private void reSetSortArgs() {
		sortArgsList.clear();
		initSortArgsList();
	}

	private void Moredata(FinProductsListReqModel request,
			FinProductsListRespModel listData) {
		// If the reply's page number differs from the requested one, only the "no more data" toast
		// is shown and the list is left unchanged.
		if (!request.getPageNum().equals(listData.getPageNum())) {
			Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
			return;
		}
		List<FinProductsListItem> data = listData.getListItems();
		if (null != data && !data.isEmpty()) {
			// Page 1 replaces the list, while later pages append; an empty or null page adds
			// nothing.
			if (Integer.valueOf(request.getPageNum()) == 1) {
				mlAdapter.clearItems();
			}
			mlAdapter.addItems(data);
			mlAdapter.notifyDataSetChanged();
		}
		// The empty notice follows the adapter's total count, not the size of this reply.
		if (mlAdapter.getCount() > 0) {
			emptyNotice.setVisibility(View.GONE);
		} else {
			emptyNotice.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same steps as the list overload, for filter-result requests.
	 */
	private void Moredata(FinProductsSearchResultReqModel request,
			FinProductsListRespModel listData) {
		if (!request.getPageNum().equals(listData.getPageNum())) {
			Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
			return;
		}
		List<FinProductsListItem> data = listData.getListItems();
		if (null != data && !data.isEmpty()) {
			if (Integer.valueOf(request.getPageNum()) == 1) {
				mlAdapter.clearItems();
			}
			mlAdapter.addItems(data);
			mlAdapter.notifyDataSetChanged();
		}
		if (mlAdapter.getCount() > 0) {
			emptyNotice.setVisibility(View.GONE);
		} else {
			emptyNotice.setVisibility(View.VISIBLE);
		}
	}

	final void showSelectWindow(int selectId) {
		switch (selectId) {
		case R.id.listsorter00:
			// The time sorter has no popup: tapping it sorts at once, but only if another sorter
			// was active before.
			if(!isTimeSortSelected){
				isTimeSortSelected = true;
				for (int i = 0; i < listSortersRow.getChildCount(); i++) {
					ListSorter curSorter = (ListSorter) listSortersRow
							.getChildAt(i);
					if (i == 0) {
						curSorter.setSelection(true);
					} else {
						curSorter.setSelection(false);
					}
				}
				// 其他排序窗口变成初始状态
				resetAllWindow();
				sortMainListData(0, true,isFromSelect);
			}
			break;
		case R.id.listsorter01:
			// Each other sorter shows the mask and its own popup (window index = sorter index - 1)
			// and hides the other two.
			maskView.setVisibility(View.VISIBLE);
			selectWindowList.get(0).showWithOptions("预期收益降序",
					"预期收益升序",
					listSortersRow);
			selectWindowList.get(1).hidePopup();
			selectWindowList.get(2).hidePopup();
			break;
		case R.id.listsorter02:
			maskView.setVisibility(View.VISIBLE);
			selectWindowList.get(0).hidePopup();
			selectWindowList.get(1).showWithOptions("期限降序",
					"期限升序",
					listSortersRow);
			selectWindowList.get(2).hidePopup();
			break;
		case R.id.listsorter03:
			maskView.setVisibility(View.VISIBLE);
			selectWindowList.get(0).hidePopup();
			selectWindowList.get(1).hidePopup();
			selectWindowList.get(2).showWithOptions(
					"起购金额降序",
					"起购金额升序",
					listSortersRow);
			break;
		default:
			return;
		}
	}

	/**
	 * 排序之后刷新列表
	 * 
	 */
	private void sortMainListData(int sortId, boolean isArrowDown,
			boolean isFormSelect) {
		if (mlAdapter != null) {
			// Any sort change restarts at page 1 and rebuilds the slots, so that only slot 0 and
			// the chosen slot carry values.
			currentPage = 1;
			reSetSortArgs();
			// remove and then add at sortId puts the new value in that slot and keeps the list at
			// four entries. Example: sortId 2 ascending turns ["1","-1","-1","-1"] into
			// ["1","-1","0","-1"] and sends deadline sort "0".
			sortArgsList.remove(sortId);
			switch (sortId) { // 更新数据请求参数
			case 0:
				// The time sort is only re-sent descending ("1").
				if (isArrowDown) {
					if (isFormSelect) {
						requestResultBankListData(currentPage, "1", null, null, null);
					} else {
						requestBankListData(currentPage, "1", null, null, null);
					}
					sortArgsList.add(sortId, "1");
				}
				break;
			case 1:
				if (isArrowDown) {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, "1", null, null);
					} else {
						requestBankListData(currentPage, null, "1", null, null);
					}
					sortArgsList.add(sortId, "1");
				} else {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, "0", null, null);
					} else {
						requestBankListData(currentPage, null, "0", null, null);
					}
					sortArgsList.add(sortId, "0");
				}
				break;
			case 2:
				if (isArrowDown) {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, null, "1", null);
					} else {
						requestBankListData(currentPage, null, null, "1", null);
					}
					sortArgsList.add(sortId, "1");
				} else {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, null, "0", null);
					} else {
						requestBankListData(currentPage, null, null, "0", null);
					}
					sortArgsList.add(sortId, "0");
				}
				break;
			case 3:
				if (isArrowDown) {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, null, null, "1");
					} else {
						requestBankListData(currentPage, null, null, null, "1");
					}
					sortArgsList.add(sortId, "1");
				} else {
					if (isFormSelect) {
						requestResultBankListData(currentPage, null, null, null, "0");
					} else {
						requestBankListData(currentPage, null, null, null, "0");
					}
					sortArgsList.add(sortId, "0");
				}
				break;
			default:
				break;
			}
			// Called right after the request is sent, so it redraws the current items; the new
			// page arrives later through Moredata.
			mlAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 跳转到首页
	 * 
	 */
	private void trunToHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and closes the
		// activities above it, this one included.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// The broadcast then tells the main screen to switch to its home module.
		Intent intent2 = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent2.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
		sendBroadcast(intent2);
	}

	/**
	 * Unlike dissMissAllWindow, this clears each popup's chosen option but does not call
	 * hidePopup.
	 */
	private void resetAllWindow() {
		makeMaskViewGone();
		for (int i = 0; i < selectWindowList.size(); i++) {
			selectWindowList.get(i).resetSelection();
		}
	}

	public void toggleRightSlidingMenu() {
		final SlidingMenu menu = getSlidingMenu();
		// Opens the secondary (filter) menu when it is hidden and otherwise returns to the
		// content.
		boolean isSPanelShowing = menu.isSecondaryMenuShowing();
		if (!isSPanelShowing) {
			menu.showSecondaryMenu();
		} else {
			menu.showContent();
		}
	}

	/**
	 * 发送切换模块广播并关闭当前页面
	 * 
	 */
	public void gotoOrderConfirm() {
		// Unlike trunToHome, this does not start MainActivity; it only broadcasts and closes this
		// screen.
		Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		intent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
		sendBroadcast(intent);
		finish();
	}
}
