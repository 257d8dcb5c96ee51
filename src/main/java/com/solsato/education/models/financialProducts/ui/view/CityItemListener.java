/*
 * Reacts to a city pick by clearing the current branch search and querying branches for the
 * selected province and city, passing along the selector's province field as a third argument.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.view.View;
import android.widget.AdapterView;

class CityItemListener implements AdapterView.OnItemSelectedListener{
	final BranchLocationSelector selector;

	CityItemListener(BranchLocationSelector selector){
		this.selector=selector;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		synchronized (this) {
			Object provinceObj = selector.provinceSpinner.getSelectedItem();
			// Nothing is queried while the province spinner has no selection, and the city is read
			// from the adapter at the picked position.
			if (provinceObj != null) {
				selector.resetSearch();
				String province = provinceObj.toString();
				String city = selector.cityAdapter.getItem(position);
				selector.queryBanks(province, city, selector.province);
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
