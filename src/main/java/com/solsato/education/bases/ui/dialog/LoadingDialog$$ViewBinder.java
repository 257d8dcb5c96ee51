/*
 * Binder that ButterKnife.bind uses for LoadingDialog: it looks up the four point views by id and
 * stores them in target.points, in the order one to four.
 */
package com.solsato.education.bases.ui.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the dialog's view tree, and a point's place
   * in the list is the index that PointsCallback compares with each message's what value.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Required field. Throw exception if not bound.
    target.points = Finder.listOf(
            finder.<View>findRequiredView(source, R.id.loading_point_one, "field 'points'"),
            finder.<View>findRequiredView(source, R.id.loading_point_two, "field 'points'"),
            finder.<View>findRequiredView(source, R.id.loading_point_three, "field 'points'"),
            finder.<View>findRequiredView(source, R.id.loading_point_four, "field 'points'"));

  }

  @Override
  public void unbind(T target) {
    // Clears the list that bind filled.
    target.points = null;
  }

}
