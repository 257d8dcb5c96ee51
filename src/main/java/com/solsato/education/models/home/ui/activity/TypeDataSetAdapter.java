/*
 * Spinner adapter over TypeDataSet items that shows each set's name as its text in the closed
 * spinner and the drop-down; it keeps the default count, so every item is listed.
 */
package com.solsato.education.models.home.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.models.home.network.respmodel.TypeDataSet;

import java.util.List;

class TypeDataSetAdapter extends ArrayAdapter<TypeDataSet> {

	private List<TypeDataSet> items;

	public TypeDataSetAdapter(Context context, int textViewResourceId,
			List<TypeDataSet> objects) {

		super(context, textViewResourceId, objects);
		this.items = objects;

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		TextView view = (TextView) super.getDropDownView(position, convertView,
				parent);
		// The base view is cast to TextView, so the layout id given to the constructor must
		// inflate a bare TextView.
		view.setText(items.get(position).getName());
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) super.getView(position, convertView,
				parent);
		textView.setText(items.get(position).getName());
		return textView;
	}

}
