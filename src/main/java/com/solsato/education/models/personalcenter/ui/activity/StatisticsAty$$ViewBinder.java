/*
 * ButterKnife binder for StatisticsAty with no bound fields: it only sends debounced clicks on the
 * title bar menu button to the activity's onClick, so unbind has nothing to clear.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsato.education.R;

public class StatisticsAty$$ViewBinder<T extends StatisticsAty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleLayoutMenuBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
