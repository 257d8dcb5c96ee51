/*
 * Backs a list with one row per Bank. Each row shows the bank name, and only the row at
 * selectedPosition shows an expanded contact area. The contact values (phone, attackPhone,
 * address, manager name and phone) are stored once on the adapter, not per bank. Because of this,
 * setContactInfo or clearContacts must run before the list redraws for the expanded row to show
 * the right data. The adapter owns one ContactPhoneDialog, and the click listeners in this package
 * read it and the manager fields through package access to show or copy numbers.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.graphics.ScreenMetrics;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.Bank;
import com.solsato.education.models.financialProducts.ui.dialog.ContactPhoneDialog;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	Context context;
	private List<Bank> banks;
	 private String phone;
     private String attackPhone;
     private String address;
     /**
      * managerName, managerPhone, dialog and dialogWidth have package access so that
      * ManagerClickListener and the text click listeners can read them directly.
      */
     String managerName;
     String managerPhone;
     ContactPhoneDialog dialog;
     /**
      * -1 matches no row, so no contact area is expanded until setSelectedPosition gives a real
      * position.
      */
     private int selectedPosition = -1;
     int dialogWidth;

	public BankListAdapter(Context context, List<Bank> banks) {
		super();
		this.context = context;
		setBanks(banks);
		// One dialog is created per adapter and reused for every click. DialogKeyListener
		// dismisses it on the first Back press.
		dialog = new ContactPhoneDialog(context);
		dialog.setOnKeyListener(new DialogKeyListener(this));
		final int width = ScreenMetrics.getWidth(context);
		// Integer math divides before multiplying. A 1080-pixel width gives 1080 / 4 = 270, then
		// 270 * 3 = 810. A width of 1083 also gives 810, because the remainder is dropped.
		dialogWidth = width / 4 * 3;
	}

	/**
	 * Empty strings count as empty for TextUtils.isEmpty, so after this call the expanded row and
	 * the address view show the placeholder text.
	 */
	public void clearContacts() {
		phone = "";
		attackPhone = "";
		address = "";
		managerName = "";
		managerPhone = "";
	}
	/**
	 * 传入当前停留的位置
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	
	/**
	 * Builds one contact entry. Clickable entries are underlined, while the placeholder entry
	 * stays plain. Padding is given in pixels.
	 */
	private TextView createTextView(boolean isSelectable) {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
		textView.setPadding(5, 5, 5, 5);
		textView.setTextColor(context.getResources().getColor(R.color.financialProductsDetailsContactsColor));
		if (isSelectable) {
			textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			textView.getPaint().setAntiAlias(true);
		}
		return textView;
	}
	

	/**
	 * Clears the layout first because row views are recycled, then adds one view per value. For
	 * example, "111,222" gives two clickable views, "111" gives one, and null or empty gives a
	 * single plain placeholder. split drops trailing empty strings, so "111," gives one view,
	 * while ",111" gives an empty first view followed by "111".
	 */
	public void fillContactLayout(LinearLayout linearLayout, String data) {
		linearLayout.removeAllViews();
		if (TextUtils.isEmpty(data)) {
			TextView textView = createTextView(false);
			textView.setText("暂无数据");
			linearLayout.addView(textView);
		} else if (data.contains(",")) {
			String[] strs = data.split(",");
			for (int i = 0; i < strs.length; i++) {
				TextView textView = createTextView(true);
				textView.setText(strs[i]);
				// Split values and single values use different listener classes, but both open the
				// dialog with the tapped text.
				textView.setOnClickListener(new SplitTextClickListener(BankListAdapter.this));
				linearLayout.addView(textView);
			}
		} else {
			TextView textView = createTextView(true);
			textView.setText(data);
			textView.setOnClickListener(new SingleTextClickListener(BankListAdapter.this));
			linearLayout.addView(textView);
		}
	}
	
	
	
	
	public void setContactInfo(String phone, String attackPhone,
			String address, String managerName, String managerPhone) {
		this.phone = phone;
		this.attackPhone = attackPhone;
		this.address = address;
		this.managerName = managerName;
		this.managerPhone = managerPhone;
	}
	
	
	public void setBanks(List<Bank> banks) {
		this.banks = banks;
	}

	@Override
	public int getCount() {
		// A null bank list is treated as empty, so the list shows no rows.
		return banks != null?banks.size():0;
	}

	@Override
	public Object getItem(int position) {
		return banks != null?banks.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when no recycled view is given. Passing the parent with false
		// supplies layout params without attaching the view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.localsqlite_banklist_row, parent, false);
		}
		
		Bank bank = banks.get(position);
		
		TextView textView = (TextView) ViewUtils.findView(convertView, R.id.bankname);
		textView.setText(bank.getName());
		
        RelativeLayout contactLayout = (RelativeLayout) ViewUtils.findView(convertView, R.id.contact_layout);
        // Visibility is set in both directions because a recycled view may still have the expanded
        // area open from another position.
        if (position == selectedPosition) {
        	if (contactLayout.getVisibility() == View.GONE) {
				contactLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (contactLayout.getVisibility() == View.VISIBLE) {
				contactLayout.setVisibility(View.GONE);
			}
		}
        
        LinearLayout contactsPhoneLayout = (LinearLayout) ViewUtils.findView(convertView, R.id.contacts_phone_layout);
        
        // Contact entries are rebuilt only for the expanded row; collapsed rows skip this work
        // because their area is hidden.
        if (contactLayout.getVisibility() == View.VISIBLE) {
			fillContactLayout(contactsPhoneLayout, phone);
		}
        
        LinearLayout attackPhoneLayout = (LinearLayout) ViewUtils.findView(convertView, R.id.attack_phone_layout);
        if (contactLayout.getVisibility() == View.VISIBLE) {
        	fillContactLayout(attackPhoneLayout, attackPhone);
		}
        TextView addressView = (TextView) ViewUtils.findView(convertView, R.id.contacts_address);
        
        // The address is set on every row, expanded or not, and the placeholder is used when it is
        // null or empty.
        addressView.setText(TextUtils.isEmpty(address) ? "暂无数据" : address);
        
        LinearLayout managerInfoLayout = (LinearLayout) ViewUtils.findView(convertView, R.id.manager_info_layout);
        // A new listener is attached on each bind. It reads the adapter's manager fields when
        // clicked, so it uses whatever setContactInfo last stored.
        managerInfoLayout.setOnClickListener(new ManagerClickListener(BankListAdapter.this));
        return convertView;
	}

}
