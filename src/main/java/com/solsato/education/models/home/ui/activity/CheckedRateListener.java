/*
 * Ties the rate field to a toggle: checked shows a fixed string and locks the field, unchecked
 * refills it from the selected table cell and unlocks it.
 */
package com.solsato.education.models.home.ui.activity;

import android.widget.CompoundButton;

import com.solsato.education.R;
import com.solsato.education.models.home.network.respmodel.DataColumn;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;

class CheckedRateListener implements CompoundButton.OnCheckedChangeListener {
	final OrderConfirmedAty activity;

	CheckedRateListener(OrderConfirmedAty activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.rateInput.setText(activity
					.getString(R.string.HomeFragment_Order_Entourage_Name));
			// 禁用EditText
			activity.rateInput.setEnabled(false);
		} else {
			// The type spinner's position picks the TypeDataSet and the date spinner's position
			// picks its DataColumn, so both spinners must follow the model's list order.
			String realRate = ((DataColumn) ((TypeDataSet) activity.scrollTableModel.getDataSets().get(activity.typeSpinner.getSelectedItemPosition())).getDataColumns().get(activity.dateSpinner.getSelectedItemPosition())).getRateNow();
			activity.rateInput
					.setText(realRate.substring(0, realRate.length() - 1));// 不显示等等百分号（%）
			activity.rateInput.setEnabled(true);

		}
	}
}
