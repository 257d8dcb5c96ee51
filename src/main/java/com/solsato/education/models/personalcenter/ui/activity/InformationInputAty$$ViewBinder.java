/*
 * Wires an InformationInputAty to its inflated views: bind looks up the required input field and
 * attaches click listeners to the title menu and confirm views, and unbind drops the field
 * reference.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class InformationInputAty$$ViewBinder<T extends InformationInputAty> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.input, "field 'input'");
		target.input = finder.castView(view, R.id.input, "field 'input'");
		view = finder.findRequiredView(source, R.id.titleLayoutMenuBtn, "method 'onClick'");
		view.setOnClickListener(new InformationInputMenuClick(this, target));
		view = finder.findRequiredView(source, R.id.titleLayoutRightTxt, "method 'onClick'");
		view.setOnClickListener(new InformationInputConfirmClick(this, target));
	}

	/**
	 * Only the EditText reference is cleared; the click listeners set in bind stay attached to
	 * their views.
	 */
	@Override public void unbind(T target) {
		target.input = null;
	}
}
