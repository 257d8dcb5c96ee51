/*
 * Holds a sidebar row's child views so they are looked up once.
 */
package com.solsato.education.models.main.ui.sidebar;

import android.widget.ImageView;
import android.widget.TextView;

class SidebarViewHolder {
	ImageView icon;
	TextView title;
	ImageView redPoint;
}
