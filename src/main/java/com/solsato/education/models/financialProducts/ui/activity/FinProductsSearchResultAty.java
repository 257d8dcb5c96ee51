/*
 * Shows search results that arrive with the intent: the request under "request_model" and the
 * first page under "response_model". loadNextPage requests further pages, using a page number one
 * more than the count of stored pages. Each non-empty reply is stored in responsesByPage under its
 * page number and handed to the adapter. The empty notice appears while no page with items is
 * stored. The screen reuses the financial-products list layout and hides the rows it does not
 * need.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsSearchResultReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListItem;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsSearchResultRespModel;
import com.solsato.education.models.financialProducts.ui.view.FilterPanelView;
import com.solsato.education.models.financialProducts.ui.view.ListSorter;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinProductsSearchResultAty extends BaseNetActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView resultList;
	private FinProductsSearchAdapter resultAdapter;
	private TextView emptyNotice;
    int pageSize = 20;
    int pageIndex;
	private FinProductsSearchResultReqModel requestModel;
	/**
	 * Holds only pages with at least one item, keyed by the page number each response reports. Its
	 * size sets the next page number and whether the list counts as empty.
	 */
	private Map<String, FinProductsSearchResultRespModel> responsesByPage;
    List<ListSorter> sorters = new ArrayList<>();

	/**
	 * Redraws the list when an adapter exists; neither argument is read here.
	 */
	void notifyAdapter(int col, boolean raise) {
		if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	/**
	 * Reuses the search request from the intent and changes only its page number, so with one
	 * stored page it asks for page 2. Empty pages are never stored, so a pull after the last page
	 * asks for the same number again.
	 */
	public void loadNextPage() {
		requestModel.setPageNum(String.valueOf(responsesByPage.size() + 1));
		String url = getString(R.string.Url_Server) + getString(R.string.Url_FinProducts_SearchResult);
		sendRequest(CachedRequest.create(url, requestModel), CallbackParams.create(FinProductsSearchResultRespModel.class, null, null));
	}

	private void navigateHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the screens
		// above it. The broadcast then tells it to switch to the home module.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		Intent broadcastIntent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
		broadcastIntent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
		sendBroadcast(broadcastIntent);
	}

	public void goHome() {
		navigateHome();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.gotohome:
				goHome();
				break;
			case R.id.fLyt_titlebar_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finproductsfragment_layout);
		findViewById(R.id.topLayout).setBackgroundResource(R.drawable.title_layout_bg);
		findViewById(R.id.title_righticon).setVisibility(View.INVISIBLE);
		findViewById(R.id.selectionRow).setVisibility(View.GONE);
		findViewById(R.id.typesRow).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.img_titlebar_back)).setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.txt_titlebar_name)).setText(getString(R.string.FinProducts_SearchResult_TitleTxt));
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);

		// Both extras are required. The request is reused for paging and for item clicks, and the
		// response is read without a null check.
		requestModel = (FinProductsSearchResultReqModel) getIntent().getSerializableExtra("request_model");
		FinProductsSearchResultRespModel response =
				(FinProductsSearchResultRespModel) getIntent().getSerializableExtra("response_model");
        LinearLayout sortersRow = (LinearLayout) findViewById(R.id.listsorters_row);
        // Every child of the sorters row is cast to ListSorter, so a child of any other type
        // throws here.
        for (int i = 0; i < sortersRow.getChildCount(); i++) {
            ListSorter sorter = (ListSorter) sortersRow.getChildAt(i);
            sorters.add(sorter);
        }
		responsesByPage = Collections.synchronizedMap(new HashMap<String, FinProductsSearchResultRespModel>());
		emptyNotice = (TextView) findViewById(R.id.emptyNotice);
		if (response.getListItems() != null && response.getListItems().size() > 0) {
			responsesByPage.put(response.getPageNum(), response);
		} else {
			emptyNotice.setVisibility(View.VISIBLE);
		}

		resultList = (PullToRefreshListView) findViewById(R.id.mainlist);
		resultList.setOnItemClickListener(this);
		// 上拉加载下拉刷新提示
		resultList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulldown_label));
		resultList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pullup_label));
		resultList.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_label));
		resultList.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));
		// 上拉加载下拉刷新监听器
		resultList.setOnRefreshListener(new SearchResultRefreshListener(this));
		resultAdapter = new FinProductsSearchAdapter(this);
		resultAdapter.updateItems(response);

		resultList.setAdapter(resultAdapter);
		((TextView) findViewById(R.id.gotohome)).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static flag in FilterPanelView before the activity goes away.
		FilterPanelView.submitting = false;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FinancialProductsDetailsActivity.class);
		FinProductsListItem item = (FinProductsListItem) parent.getAdapter().getItem(position);
		intent.putExtra(getString(R.string.data), item.getProductID());
		// The type code comes from the search request, so every result opens with the same code.
		intent.putExtra(getString(R.string.dataTypeCode), requestModel.getProductTypeCode());
		startActivity(intent);
	}

	@Override
	public void onResponseFailed(RequestModel request, AccessResult rtn) {
		super.onResponseFailed(request, rtn);
		// Only network failures of search requests are handled. With no stored page the empty
		// notice is shown, and the pull indicator is closed either way.
		if (rtn instanceof NetAccessResult) {
			if (request instanceof FinProductsSearchResultReqModel) {
				if (responsesByPage.size() == 0) {
					emptyNotice.setVisibility(View.VISIBLE);
					if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
				}
				resultList.onRefreshComplete();
			}
		}
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response, boolean isCacheData) {
		super.onResponseSucceed(request, response, isCacheData);
		if (request instanceof FinProductsSearchResultReqModel) {
			FinProductsSearchResultRespModel aPage = (FinProductsSearchResultRespModel) response;
			// totalPages holds the number of items in this page, not a page count. An empty page
			// is still applied when nothing is stored yet, which shows the notice. After earlier
			// pages, an empty reply changes nothing except ending the refresh.
			int totalPages = aPage.getListItems().size();
			if (totalPages > 0 || responsesByPage.size() == 0) {
				if (totalPages > 0) responsesByPage.put(aPage.getPageNum(), aPage);
				if (resultAdapter == null) {
					resultAdapter = new FinProductsSearchAdapter(this);
					resultAdapter.updateItems(aPage);
					resultList.setAdapter(resultAdapter);
				} else {
					resultAdapter.updateItems(aPage);
					resultAdapter.notifyDataSetChanged();
				}
				if (totalPages > 0) {
					emptyNotice.setVisibility(View.GONE);
				} else {
					emptyNotice.setVisibility(View.VISIBLE);
				}
			}
			resultList.onRefreshComplete();
		}
	}
}
