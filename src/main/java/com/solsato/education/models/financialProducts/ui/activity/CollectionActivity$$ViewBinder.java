/*
 * Binds CollectionActivity's title bar and list views and wires up its two title bar click
 * targets. ButterKnife.bind(this) in the activity's onCreate reaches bind, which looks up each
 * required view in source and casts it into the matching target field. It then sets a click
 * listener on the back frame and on the edit frame. unbind nulls the four view fields but leaves
 * both listeners in place.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // contain all six ids looked up here.
    view = finder.findRequiredView(source, R.id.img_titlebar_back, "field 'titlebarBack'");
    target.titlebarBack = finder.castView(view, R.id.img_titlebar_back, "field 'titlebarBack'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'titlebarCancel'");
    target.titlebarCancel = finder.castView(view, R.id.txt_titlebar_cancel, "field 'titlebarCancel'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_edit, "field 'titlebarEdit'");
    target.titlebarEdit = finder.castView(view, R.id.txt_titlebar_edit, "field 'titlebarEdit'");
    view = finder.findRequiredView(source, R.id.list_main, "field 'mainList'");
    target.mainList = finder.castView(view, R.id.list_main, "field 'mainList'");
    view = finder.findRequiredView(source, R.id.fLyt_titlebar_back, "method 'onClick'");
    view.setOnClickListener(
      new CollectionButtonClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.fLyt_titlebar_edit, "method 'onClick'");
    view.setOnClickListener(
      new CollectionViewClickListener(this, target)
    );
  }
  @Override public void unbind(T target) {
    target.titlebarBack = null;
    target.titlebarCancel = null;
    target.titlebarEdit = null;
    target.mainList = null;
  }
}
