/*
 * Adapter that shows each target user's name in both the closed view and the dropdown rows,
 * instead of the superclass's toString text. The superclass inflates the rows, so the layout root
 * must be a TextView for the casts to succeed.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.models.home.network.respmodel.TargetUser;

import java.util.List;

/**
 * 目标用户列表适配器，列表项显示用户名称
 */
class TargetUserAdapter extends ArrayAdapter<TargetUser> {
	private List<TargetUser> targetUsers;

	public TargetUserAdapter(Context context, int resource,
			List<TargetUser> listSource) {
		super(context, resource, listSource);
		setUsers(listSource);
	}

	/**
	 * Changes only the list read for names; counts and items still come from the list given to the
	 * constructor.
	 */
	final void setUsers(List<TargetUser> listSource) {
		targetUsers = listSource;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView v = (TextView) super.getDropDownView(position, convertView,
				parent);
		v.setText(targetUsers.get(position).getName());
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView v = (TextView) super.getView(position, convertView, parent);
		v.setText(targetUsers.get(position).getName());
		return v;
	}

}
