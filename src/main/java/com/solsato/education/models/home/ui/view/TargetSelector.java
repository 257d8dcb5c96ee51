/*
 * Shows a row with a single spinner of TargetUser entries, used to pick one target and read back
 * or restore its code as a string. setData supplies the list, getTargetCode reads the current
 * choice, and setSelection restores one by code. The add and delete buttons ask the hosting
 * OrderConfirmedAty to add or remove a row.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solsato.education.R;
import com.solsato.education.models.home.network.respmodel.TargetUser;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import java.util.List;

public class TargetSelector extends LinearLayout implements View.OnClickListener {
	private Context context;
	private Spinner targetSpinner;
	private ImageButton addButton;
	private ImageButton delButton;
	private TargetUserAdapter targetAdapter;

	private List<TargetUser> targets;

	public TargetSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		View layoutView = LayoutInflater.from(context).inflate(R.layout.targetselector_layout, this);

		targetSpinner = (Spinner) layoutView.findViewById(R.id.target);
		addButton = (ImageButton) layoutView.findViewById(R.id.btn_add);
		delButton = (ImageButton) layoutView.findViewById(R.id.btn_del);
		addButton.setOnClickListener(this);
		delButton.setOnClickListener(this);
		// Both buttons start hidden; setDelBtnVisibility can show the delete button, and no method
		// here shows the add button.
		addButton.setVisibility(View.GONE);
		delButton.setVisibility(View.GONE);
	}

	/**
	 * Needs a selected item, so setData must have supplied a non-empty list first. The code is
	 * returned in string form.
	 */
	public String getTargetCode() {
		return String.valueOf(((TargetUser) targetSpinner.getSelectedItem()).getCode());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			((OrderConfirmedAty) context).addTargetSelector();
			break;
		// The context must be an OrderConfirmedAty; this row is passed so that the host knows
		// which row to remove.
		case R.id.btn_del:
			((OrderConfirmedAty) context).delTargetSelector(this);
			break;
		}
	}

	public void setData(List<TargetUser> targets) {
		// The list is kept for setSelection. The adapter is created only on the first call; later
		// calls hand the new list to the same adapter and refresh it.
		this.targets = targets;
		if (targetAdapter == null) {
			targetAdapter = new TargetUserAdapter(context, R.layout.orderconfirmedaty_spinner_item, targets);
			targetAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
			targetSpinner.setAdapter(targetAdapter);
		} else {
			targetAdapter.setUsers(targets);
			targetAdapter.notifyDataSetChanged();
		}
	}

	public void setDelBtnVisibility(boolean visible) {
		if (visible) {
			delButton.setVisibility(View.VISIBLE);
		} else {
			delButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Codes are compared as strings, and the first match wins. When nothing matches, the current
	 * selection is left unchanged. setData must be called first.
	 */
	public void setSelection(String targetCode) {
		for (int i = 0; i < targets.size(); i++) {
			if (TextUtils.equals(targetCode, String.valueOf(targets.get(i).getCode()))) {
				targetSpinner.setSelection(i);
				break;
			}
		}
	}
}
