/*
 * Spinner adapter over DataColumn items that shows each column's date as its text, in the closed
 * spinner and in the drop-down.
 */
package com.solsato.education.models.home.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.models.home.network.respmodel.DataColumn;

import java.util.List;

class DataColumnAdapter extends ArrayAdapter<DataColumn> {

	private List<DataColumn> items;

	public DataColumnAdapter(Context context, int textViewResourceId,
			List<DataColumn> objects) {

		super(context, textViewResourceId, objects);
		this.items = objects;

	}

	@Override
	public int getCount() {
		// Only size/3 rows are offered: 9 columns give a count of 3, so positions 0 to 2 show; 2
		// columns give 0.
		return items.size() / 3;
	};

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		TextView view = (TextView) super.getDropDownView(position, convertView,
				parent);
		// The base view is cast to TextView, so the layout given to the constructor must be a bare
		// TextView.
		view.setText(items.get(position).getDate());
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) super.getView(position, convertView,
				parent);
		textView.setText(items.get(position).getDate());
		return textView;
	}

}
