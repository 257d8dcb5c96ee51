/*
 * Per-column view references, read from each dataContainer child's tag and restyled by
 * highlightItem and unhighlightItem.
 */
package com.solsato.education.models.home.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

class TabViewHolder {
	TextView titleView;
	ImageView iconView;
	TextView rateView;
	TextView dateView;
	TextView standardView;
}
