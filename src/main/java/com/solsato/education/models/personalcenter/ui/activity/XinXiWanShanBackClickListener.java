/*
 * Keeps XinXiWanShanAty and its binder from the constructor and hands each accepted tap's view to
 * the activity's onClick.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base lets only the first of several rapid taps reach
 * XinXiWanShanAty.onClick.
 */
class XinXiWanShanBackClickListener extends DebouncingOnClickListener {
  final XinXiWanShanAty$$ViewBinder binder;

  final XinXiWanShanAty activity;

  XinXiWanShanBackClickListener(XinXiWanShanAty$$ViewBinder binder, XinXiWanShanAty target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    // The call runs synchronously inside the platform click callback on the main thread.
    activity.onClick(view);
  }
}
