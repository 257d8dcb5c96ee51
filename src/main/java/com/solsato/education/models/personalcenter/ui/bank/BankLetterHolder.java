/*
 * Caches the header label, row text and row container of one bank list cell, so a reused cell
 * needs no view lookups.
 */
package com.solsato.education.models.personalcenter.ui.bank;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class BankLetterHolder {
	final BankLetterAdapter adapter;
	public TextView indexTv;
	public TextView itemTv;
	public RelativeLayout itemColumn;
	
	public BankLetterHolder(BankLetterAdapter adapter) {
		this.adapter = adapter;
	}
}
