/*
 * Holds the six row views that FinProductsSearchAdapter looks up once per inflated row and reuses
 * through the row's tag.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 功能：条目显示控件
 *
 */
class ResultViewHolder {
	ImageView icon;
	TextView bankName;
	TextView rate;
	TextView date;
	TextView money;
	TextView content;
}
