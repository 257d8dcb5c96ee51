/*
 * Refills the city choices when a province is picked, choosing between one fixed entry, a full
 * city query and a filtered one.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemListener implements AdapterView.OnItemSelectedListener{
	final BranchLocationSelector selector;

	ProvinceItemListener(BranchLocationSelector selector){
		this.selector=selector;
		};
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		synchronized (this) {
			String province = selector.provinceAdapter.getItem(position);
			// Any province whose name contains 北京 gets the single city 北京市 with no query; setting
			// the adapter again refreshes the city spinner.
			if (province.contains("北京")) {
				selector.cityAdapter.clear();
				selector.cityAdapter.add("北京市");
				selector.citySpinner.setAdapter(selector.cityAdapter);
				return;
			}
			// A province found in the selector's cities string gets the full query, as does any
			// province when provinces is null; otherwise the filtered query runs.
			if (!TextUtils.isEmpty(selector.cities)
					&& selector.cities.contains(province)) {
				selector.queryCities(province);
				return;
			}
			if (selector.provinces == null) {
				selector.queryCities(province);
			} else {
				selector.queryFilteredCities(province);
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
