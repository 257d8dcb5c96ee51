/*
 * Connects RegisterOrLoginAty to its layout for ButterKnife: bind fills the two underline views
 * and the ViewPager field, and sends clicks on the menu button and the register and login tabs to
 * the activity's onClick. ButterKnife's findRequiredView fails when an id is missing, and the
 * description string names the field or method in that error. unbind clears the three fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsato.education.R;

public class RegisterOrLoginAty$$ViewBinder<T extends RegisterOrLoginAty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vw_register_line_4, "field 'registerLine'");
    target.registerLine = view;
    view = finder.findRequiredView(source, R.id.vw_login_line_4, "field 'loginLine'");
    target.loginLine = view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'switcher'");
    // castView turns the found view into the ViewPager type of the switcher field.
    target.switcher = finder.castView(view, R.id.vPager, "field 'switcher'");
    view = finder.findRequiredView(source, R.id.titleLayoutMenuBtn, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive in quick succession
    // before forwarding one to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, and the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.registerLine = null;
    target.loginLine = null;
    target.switcher = null;
  }
}
