/*
 * Builds and drives a product filter panel. bindParams turns each non-empty list in the parameter
 * model into a FilterItemView row. The confirm button then packs the rows' selection codes and the
 * keyword into a request model for one of the product list screens. Rows are told apart only by
 * their label strings, which bindParams picks per product type and the other methods compare with
 * the same resources. The row container is static, so every instance and the static
 * getSelectedOrgTypeCode see the rows of the most recently constructed panel.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsSearchResultReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsSearchResultRespModel;
import com.solsato.education.models.financialProducts.ui.activity.BillProductsActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinProductsSearchResultAty;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsActivity;
import com.solsato.education.models.financialProducts.ui.activity.GeneralProductsActivity;

public class FilterPanelView extends LinearLayout implements
		View.OnClickListener,
		RequestListener,
		OrgTypeSelectListener{
	
	private Context context;
	private String typeCode;
	/**
	 * Set by bindParams; searchModel reads it for every label check, so it must be non-null before
	 * a search.
	 */
	private FinProductsParamsRespModel paramsModel;
	/**
	 * Static and replaced by each new panel, which lets getSelectedOrgTypeCode work without an
	 * instance.
	 */
	private static LinearLayout container;
	private EditText keywordInput;
	private TextView typeNameView;
	
	/**
	 * Shared by all panels: once set by confirm, further confirms are ignored until it is cleared,
	 * which in this class happens in onResponseFailed.
	 */
	public static boolean submitting;
	/**
	 * Last code reported to onOrgTypeSelected; it starts empty, so the first non-empty report
	 * counts as a change.
	 */
	private String lastOrgTypeCode = "";
	
	public FilterPanelView(Context context, String typeName) {
		super(context);

		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.finproducts_filterview_layout, this, true);

		typeNameView = (TextView) findViewById(R.id.type_name);
		typeNameView.setText(typeName);

		container = (LinearLayout) findViewById(R.id.paramItemContainer);
		keywordInput = (EditText) findViewById(R.id.keyword_input);

		Button btnReset = (Button) findViewById(R.id.btn_reset);
		Button btnSubmit = (Button) findViewById(R.id.btn_confirm);

		btnSubmit.setOnClickListener(this);
		btnReset.setOnClickListener(this);
	}
	
	/**
	 * Returns the selection code of the org-type row under either label; if several rows match,
	 * the last wins. With no such row the result is an empty string, which FilterItemView does not
	 * refuse the way it refuses -1.
	 */
	public static String getSelectedOrgTypeCode(Context context) {
		String result = "";
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			FilterItemView child = (FilterItemView) container.getChildAt(i);
			if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterOrgType))
					|| TextUtils.equals(child.getName(), context.getResources().getString
							(R.string.billProductsFilterOrgType))) {
				result = child.getSelectionCode();
			}
		}
		return result;
	}

	/**
	 * Copies each row's selection code into the request field matching the row's label. Example: a
	 * row labelled with financialProductsFilterMoneyType and pick C sets currency code C. Rows
	 * whose label matches no branch add nothing.
	 */
	private FinProductsSearchResultReqModel searchModel() {
		FinProductsSearchResultReqModel reqModel = new FinProductsSearchResultReqModel();
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			FilterItemView child = (FilterItemView) container.getChildAt(i);
			if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterSellTarget)) 
					&& paramsModel.getTargetUserCode() != null
					&& !paramsModel.getTargetUserCode().isEmpty()) {
				reqModel.setTargetUserCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterMoneyType))
					&& paramsModel.getCurrencyCode() != null
					&& !paramsModel.getCurrencyCode().isEmpty()) {
				reqModel.setCurrencyCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
						(R.string.financialProductsFilterOrgType))
						|| TextUtils.equals(child.getName(), context.getResources().getString
								(R.string.billProductsFilterOrgType))
						&& paramsModel.getOrgTypeCode() != null
						&& !paramsModel.getOrgTypeCode().isEmpty()) {
				reqModel.setOrgTypeCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
						(R.string.financialProductsFilterOrgCode))
						|| (TextUtils.equals(child.getName(), context.getResources().getString
								(R.string.BillProductsFragment_ListSorter0_Txt))
								&& paramsModel.getOrgCode() != null
								&& !paramsModel.getOrgCode().isEmpty())) {
				reqModel.setOrgCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
						(R.string.financialProductsFilterAreaCode))
					&& paramsModel.getAreaCode() != null
					&& !paramsModel.getAreaCode().isEmpty()) {
				reqModel.setAreaCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterExpectIncome))
					&& paramsModel.getExpectRateCode() != null
					&& !paramsModel.getExpectRateCode().isEmpty()) {
				reqModel.setExpectRateCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterTimeLimit))
					&& paramsModel.getDeadlineCode() != null
					&& !paramsModel.getDeadlineCode().isEmpty()) {
				reqModel.setDeadlineCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterIncomeType))
					&& paramsModel.getIncomeTypeCode() != null
					&& !paramsModel.getIncomeTypeCode().isEmpty()) {
				reqModel.setIncomeTypeCode(child.getSelectionCode());
			} else if (TextUtils.equals(child.getName(), context.getResources().getString
					(R.string.financialProductsFilterFirstPay))
					&& paramsModel.getStartingMoneyCode() != null
					&& !paramsModel.getStartingMoneyCode().isEmpty()) {
				reqModel.setStartingMoneyCode(child.getSelectionCode());
			}
		}
		
		// Always set, so an empty input box sends an empty keyword.
		reqModel.setSearchKeyword(keywordInput.getText().toString());
		return reqModel;
	}

	/**
	 * Opens a product list screen directly with the request model instead of running the search
	 * here; each screen gets the model and typeCode, and result_bill_key or result_bank_key tells
	 * it where the request came from.
	 */
	private void submitSearch() {
		FinProductsSearchResultReqModel reqModel = searchModel();
		Intent intent = null;
		// Numeric comparison, so typeCode must be a numeric string or Integer.valueOf throws.
		// Example: 700802 opens BillProductsActivity, 700805 opens FinancialProductsActivity and
		// 700900 opens GeneralProductsActivity.
		if (Integer.valueOf(this.typeCode) <= Integer.valueOf("700807")) {
			if (TextUtils.equals(this.typeCode, "700802")) {
				intent = new Intent(context, BillProductsActivity.class);
				intent.putExtra("extra_request_model", reqModel);
				intent.putExtra("result_bill_key", true);
				intent.putExtra("extra_request_type_code", this.typeCode);
			}else {
				intent = new Intent(context, FinancialProductsActivity.class);
				intent.putExtra("extra_request_model", reqModel);
				intent.putExtra("result_bank_key", true);
				intent.putExtra("extra_request_type_code", this.typeCode);
			}
		}else {
			intent = new Intent(context, GeneralProductsActivity.class);
			intent.putExtra("extra_request_model", reqModel);
			intent.putExtra("result_bank_key", true);
			intent.putExtra("extra_request_type_code", this.typeCode);
		}
		
		context.startActivity(intent);
	}
	
	/**
	 * Sends the search of the rows and the keyword (page 1 of this panel's type); its answer opens
	 * the result screen (onResponseSucceed). The bill list runs it when its drawer closes.
	 */
	public void submit(View trigger) {
		FinProductsSearchResultReqModel reqModel = searchModel();
		// This path, unlike submitSearch, also stamps the product type and the page number on the
		// request.
		reqModel.setProductTypeCode(typeCode);
		reqModel.setPageNum("1");
		// The URL is the server base plus the search path from resources; the answer is parsed as
		// FinProductsSearchResultRespModel and reported to this panel as the RequestListener.
		CachedNetApplication.sendRequest(this, CachedRequest.create(context.getString(R.string.Url_Server)
				+ context.getString(R.string.Url_FinProducts_SearchResult), reqModel),
				CallbackParams.create(FinProductsSearchResultRespModel.class, null, null));
	}

	/**
	 * Finds the organization row under either label variant; returns null when bindParams created
	 * none.
	 */
	private FilterItemView getOrgItemView(){
		FilterItemView orgItemView = null;
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			orgItemView = (FilterItemView) container.getChildAt(i);
			if (TextUtils.equals(orgItemView.getName(), context.getResources().getString(R.string.financialProductsFilterOrgCode))
					|| TextUtils.equals(orgItemView.getName(), context.getResources().getString(R.string.BillProductsFragment_ListSorter0_Txt))) {
				return orgItemView;
			}
		}
		return null;
	}

	/**
	 * Removes every row's selection receiver; bindParams calls it before clearing the container,
	 * so dropped rows no longer react to broadcasts on the actions that new rows reuse.
	 */
	public void unregisterAll() {
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			FilterItemView child = (FilterItemView) container.getChildAt(i);
			child.unregisterSelectionReceiver();
		}
	}

	/**
	 * Stores typeCode and paramsModel even when the model is null, but rebuilds rows only for a
	 * non-null model and otherwise leaves earlier rows in place. Rows are added in a fixed order:
	 * sell target, currency, org type, org, area, expected rate, deadline, income type and
	 * starting money. Each is added only when its list is non-null and non-empty, and each starts
	 * on its first item.
	 */
	public void bindParams(FinProductsParamsRespModel paramsModel, String typeCode) {
		this.typeCode = typeCode;
		this.paramsModel = paramsModel;
		if (paramsModel != null) {
			unregisterAll();
			container.removeAllViews();
			if (paramsModel.getTargetUserCode() != null
					&& !paramsModel.getTargetUserCode().isEmpty()) {
				FilterItemView s_target_item = new FilterItemView(context, 
						R.drawable.li_cai_filter_sell_target,
						R.string.financialProductsFilterSellTarget, 
						paramsModel.getTargetUserCode(), 
						false);
				container.addView(s_target_item, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getCurrencyCode() != null
					&& !paramsModel.getCurrencyCode().isEmpty()) {
				FilterItemView curr_item = new FilterItemView(context, 
						R.drawable.li_cai_filter_money_type,
						R.string.financialProductsFilterMoneyType, 
						paramsModel.getCurrencyCode(), 
						false);
				container.addView(curr_item, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getOrgTypeCode() != null
					&& !paramsModel.getOrgTypeCode().isEmpty()) {
				// For type 700802 the org-type and org rows take the bill labels;
				// FilterItemView.onClick, getOrgItemView and getSelectedOrgTypeCode accept both
				// label sets.
				FilterItemView orgtype_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_product_type,
						TextUtils.equals(typeCode, "700802") ? 
								R.string.billProductsFilterOrgType :
									R.string.financialProductsFilterOrgType, 
						paramsModel.getOrgTypeCode(), 
						false);
				// Only the org-type row reports back, which lets onOrgTypeSelected reset the org
				// row.
				orgtype_time.setOnOrgTypeSelectBackListener(this);
				container.addView(orgtype_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getOrgCode() != null
					&& !paramsModel.getOrgCode().isEmpty()) {
				FilterItemView org_code_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_product_type,
						TextUtils.equals(typeCode, "700802") ? R.string.BillProductsFragment_ListSorter0_Txt
								: R.string.financialProductsFilterOrgCode, 
						paramsModel.getOrgCode(), 
						false);
				container.addView(org_code_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getAreaCode() != null
					&& !paramsModel.getAreaCode().isEmpty()) {
				FilterItemView area_time = new FilterItemView(context, 
						R.drawable.finproduct_detail_local_img,
						R.string.financialProductsFilterAreaCode, 
						paramsModel.getAreaCode(), 
						false);
				container.addView(area_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getExpectRateCode() != null
					&& !paramsModel.getExpectRateCode().isEmpty()) {
				FilterItemView y_rate_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_expect_imcome,
						R.string.financialProductsFilterExpectIncome, 
						paramsModel.getExpectRateCode(), 
						false);
				container.addView(y_rate_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getDeadlineCode() != null
					&& !paramsModel.getDeadlineCode().isEmpty()) {
				FilterItemView dead_line_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_time_limit,
						R.string.financialProductsFilterTimeLimit, 
						paramsModel.getDeadlineCode(), 
						false);
				container.addView(dead_line_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getIncomeTypeCode() != null
					&& !paramsModel.getIncomeTypeCode().isEmpty()) {
				FilterItemView income_type_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_income_type,
						R.string.financialProductsFilterIncomeType, 
						paramsModel.getIncomeTypeCode(), 
						false);
				container.addView(income_type_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			if (paramsModel.getStartingMoneyCode() != null
					&& !paramsModel.getStartingMoneyCode().isEmpty()) {
				FilterItemView start_money_time = new FilterItemView(context, 
						R.drawable.li_cai_filter_start_money,
						R.string.financialProductsFilterFirstPay, 
						paramsModel.getStartingMoneyCode(), 
						false);
				container.addView(start_money_time, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	
	@Override
	public void onOrgTypeSelected(String orgTypeCode) {
		// When the org type changes, the org row goes back to its first entry; reporting the same
		// type again keeps the current org pick.
		if(!TextUtils.equals(lastOrgTypeCode, orgTypeCode)){
			FilterItemView orgItemView = getOrgItemView();
			if (orgItemView != null) {
				orgItemView.updateSelection();
			}
		}
		lastOrgTypeCode = orgTypeCode;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The flag is set before submitSearch starts the list screen, so a second tap is
			// ignored.
			if (!submitting) {
				submitting = true;
				submitSearch();
			}
			break;

		case R.id.btn_reset:
			// Reset puts every row back on its first item and empties the keyword, leaving
			// submitting untouched.
			int count = container.getChildCount();
			for (int i = 0; i < count; i++) {
				FilterItemView child = (FilterItemView) container.getChildAt(i);
				child.updateSelection();
			}
			keywordInput.setText("");
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes this panel from CachedNetApplication's request listeners when it leaves the
		// window.
		CachedNetApplication.unregisterAll(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Only the two response callbacks act; the progress and cache callbacks are left empty.
	 */
	@Override
	public void onPreExecute(String noteId, RequestModel request) {
	}

	@Override
	public void onPostExecute(String noteId, RequestModel request,
			boolean sucess, boolean fromNetSource) {
	}

	@Override
	public void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> remodelClass,
			DBController controller,
			DBAccessResult result) {
		
	}

	@Override
	public void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> remodelClass,
			DBController controller,
			DBAccessResult result) {
		
	}

	@Override
	public void onResponseFailed(RequestModel request, AccessResult result) {
		// Only network failures show a toast, but any failure clears submitting so confirm works
		// again.
		if (result instanceof NetAccessResult) {
			Toast.makeText(
					context, 
					context.getString(R.string.FinProducts_SearchResult_RequestFailure), 
					Toast.LENGTH_SHORT)
					.show();
		}
		submitting = false;
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response, boolean isFromLocalSource) {

		// Passes the request and the parsed response unchanged to the result screen.
		Intent intent = new Intent(
				context, 
				FinProductsSearchResultAty.class);
		intent.putExtra("request_model", request);
		intent.putExtra("response_model", response);
		context.startActivity(intent);
	}
}
