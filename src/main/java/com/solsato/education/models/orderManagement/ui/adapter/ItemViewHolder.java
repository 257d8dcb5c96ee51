/*
 * Holds the child views of one dialog list row, found once at inflate time and kept in the view's
 * tag for reuse.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	RelativeLayout itemLayout;
	ImageView redDot;
	TextView shouYiView;// 收益
	TextView messageStateView;
	TextView remindView;
	TextView nameView;
	ImageButton imIconButton;
	Button jieShouButton;
	Button juJueButton;
	Button deleteButton;
}
