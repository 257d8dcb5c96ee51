/*
 * Caches a hot-bank cell's title view, stored in the cell's tag for reuse.
 */
package com.solsato.education.models.personalcenter.ui.bank;

import android.widget.TextView;

public class BankHotHolder {
	final BankHotAdapter adapter;
	public TextView hotTitleTv;
	public BankHotHolder(BankHotAdapter adapter) {
		this.adapter = adapter;
	}
}
