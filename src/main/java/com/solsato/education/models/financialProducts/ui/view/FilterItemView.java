/*
 * A clickable filter row that shows the current pick for one parameter and hands the choosing to
 * another screen. Clicking the title row opens either the organization search or the generic
 * parameter picker, passing resultAction along. The pick comes back as a broadcast on that action,
 * and SelectionReceiver writes it into this row's package-level fields. The receiver is registered
 * in the constructor and stays registered until unregisterSelectionReceiver runs, which
 * FilterPanelView calls before discarding rows.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamItem;
import com.solsato.education.models.financialProducts.ui.activity.FinProductsSelectParamAty;
import com.solsato.education.models.personalcenter.ui.activity.BankAndAddressSearchAty;

import java.util.ArrayList;
import java.util.List;

public class FilterItemView extends LinearLayout implements View.OnClickListener {
	Context context;
	/**
	 * Set by SelectionReceiver; true when the last pick came from the bank search, whose display
	 * name arrives in the broadcast rather than being looked up in items.
	 */
	boolean fromBank;
	boolean multiChoice;
	
	String name;
	/**
	 * Must hold at least one entry, because the first item is both the starting pick and the reset
	 * target.
	 */
	List<FinProductsParamItem> items;
	/**
	 * Code of the current pick, starting as the first item's code; a multi-choice row can hold
	 * several codes joined by a full-width comma.
	 */
	String selectionCode;
	
	/**
	 * Built from the row label, so each row hears only its own picks; two rows with the same label
	 * would share one action.
	 */
	private String resultAction;
	private BroadcastReceiver selectionReceiver;
	TextView statusText;
	TextView resultText;
	/**
	 * Set only for org-type rows, and told by SelectionReceiver when that row gets a new pick.
	 */
	OrgTypeSelectListener orgTypeListener;

	public FilterItemView(Context context, int iconId, int nameId,
			List<FinProductsParamItem> items, boolean multiChoice) {
		super(context);
		
		this.context = context;
		Resources res = this.context.getResources();
		name = res.getString(nameId);
		this.items = items;
		this.multiChoice = multiChoice;
		// Throws on an empty list; FilterPanelView only builds rows for non-empty lists.
		this.selectionCode = items.get(0).getCode();
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.financial_product_filter_item, this, true);
		
		View titleRow = findViewById(R.id.title_row);
		titleRow.setOnClickListener(this);

		ImageView rowIcon = (ImageView) findViewById(R.id.titlerow_icon);
		rowIcon.setImageResource(iconId);

		TextView nameText = (TextView) findViewById(R.id.titlerow_name);
		nameText.setText(nameId);

		statusText = (TextView) findViewById(R.id.titlerow_statustxt);

		ImageView arrowImage = (ImageView) findViewById(R.id.titlerow_arrow);
		arrowImage.setImageResource(R.drawable.li_cai_filter_right_arrow);

		// Multi-choice rows hide the status text and show the pick in the separate result row;
		// single-choice rows show it in the status text.
		if (multiChoice) {
			statusText.setVisibility(View.GONE);
			findViewById(R.id.result_row).setVisibility(View.VISIBLE);
			resultText = (TextView) findViewById(R.id.resultrow_txt);
			FinProductsParamItem firstItem = items.get(0);
			resultText.setText(firstItem.getName());
		} else {
			FinProductsParamItem firstItem = items.get(0);
			statusText.setText(firstItem.getName());
		}

		selectionReceiver = new SelectionReceiver(this);
		// Example: a row labelled X listens for com.solsato.education.ACTION_PARAMS_SELECTED_X.
		resultAction = "com.solsato.education.ACTION_PARAMS_SELECTED_" + name;
		IntentFilter filer = new IntentFilter(resultAction);
		InternalReceivers.register(context, selectionReceiver, filer);

	}

	/**
	 * Flattens the list into a count entry plus one serializable entry per index; null or empty
	 * input gives null. Example: two items give count=2 with keys 0 and 1.
	 */
	public static Bundle toBundle(List<FinProductsParamItem> items) {
		Bundle b = null;
		if (items != null && items.size() > 0) {
			b = new Bundle();
			b.putInt("count", items.size());
			int index = 0;
			for (FinProductsParamItem p : items) {
				b.putSerializable(String.valueOf(index), p);
				index++;
			}
		}
		return b;
	}

	/**
	 * Reverses toBundle; a null bundle gives null, and a bundle with no count gives an empty list
	 * because getInt then returns 0.
	 */
	public static List<FinProductsParamItem> fromBundle(Bundle b) {
		List<FinProductsParamItem> items = null;
		if (b != null) {
			int count = b.getInt("count");
			items = new ArrayList<FinProductsParamItem>(count);
			for (int i = 0; i < count; i++) {
				FinProductsParamItem p = (FinProductsParamItem) b
						.get(String.valueOf(i));
				items.add(p);
			}
		}
		return items;
	}
	
	/**
	 * Puts the row back on its first item, both code and shown name; used by the panel's reset and
	 * when the org type changes.
	 */
	public void updateSelection(){
		FinProductsParamItem item = items.get(0);
		selectionCode = item.getCode();
		if (multiChoice) {
			resultText.setText(item.getName());
		}else {
			statusText.setText(item.getName());
		}
	}
	
	/**
	 * The constructor's registration is undone nowhere else, so this must run before the row is
	 * dropped.
	 */
	public void unregisterSelectionReceiver() {
		if (selectionReceiver != null) {
			context.unregisterReceiver(selectionReceiver);
		}
	}
	
	public String getName() {
		return name;
	}
	
	public String getSelectionCode() {
		return selectionCode;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_row:
			Intent intent = null;
			// Empty when the panel has no org-type row.
			String typeCode = FilterPanelView.getSelectedOrgTypeCode(context);
			Resources res = context.getResources();
			
			if (TextUtils.equals(name, res.getString(R.string.financialProductsFilterOrgCode))
					|| TextUtils.equals(name, res.getString(R.string.BillProductsFragment_ListSorter0_Txt))) {
				// The org row needs an org type first: the value -1 only shows a toast, while any
				// other value, empty included, goes on. Example: org type 5 is sent as type_code
				// 2_5.
				if (TextUtils.equals(typeCode, "-1")) {
					Toast.makeText(context, "请选择一种机构类型", Toast.LENGTH_SHORT).show();
					break;
				}
				
				intent = new Intent(context, BankAndAddressSearchAty.class);
				intent.putExtra("from_key", true);
				intent.putExtra("type_key", "type_bank");
				intent.putExtra("type_code", "2_" + typeCode);
				intent.putExtra("ResultAction", resultAction);
			}else {
				// Other rows open the generic picker with the full item list, the code to
				// preselect and the action on which to broadcast the result.
				intent = new Intent(context, FinProductsSelectParamAty.class);
				intent.putExtra("IsMultiChoice", multiChoice);
				intent.putExtra("Selection_Items", toBundle(items));
				intent.putExtra("Selection_Code", selectionCode);
				intent.putExtra("ResultAction", resultAction);
			}
			context.startActivity(intent);
			break;

		default:
			break;
		}

	}
	
	public void setOnOrgTypeSelectBackListener(OrgTypeSelectListener l){
		orgTypeListener = l;
	}
	
	
}
