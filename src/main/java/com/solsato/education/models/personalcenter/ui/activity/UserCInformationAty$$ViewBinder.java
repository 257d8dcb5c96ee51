/*
 * Binds the company row of the personal information screen to the activity's fields. It looks up
 * the company-name text, the row and the divider below it by id, and casts the text view. Row taps
 * go through a debouncing listener to target.onClick. unbind clears the three fields, so the
 * activity drops its references to these views.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsato.education.R;

public class UserCInformationAty$$ViewBinder<T extends UserCInformationAty> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.txt_companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.llyt_companyName, "field 'companyNameLayout' and method 'onClick'");
    target.companyNameLayout = view;
    // The debouncing listener ignores a second tap until the main thread has handled the first, so
    // a quick double tap opens one input screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_companyNameLine, "field 'companyNameLine'");
    target.companyNameLine = view;
  }

  @Override public void unbind(T target) {
    target.companyName = null;
    target.companyNameLayout = null;
    target.companyNameLine = null;
  }
}
