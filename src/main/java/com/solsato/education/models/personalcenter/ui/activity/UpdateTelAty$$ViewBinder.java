/*
 * ButterKnife binder for UpdateTelAty: it binds the new-number and verification-code EditTexts,
 * and sends debounced clicks on the back and submit buttons to onClick. unbind clears both fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsato.education.R;

public class UpdateTelAty$$ViewBinder<T extends UpdateTelAty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'newTel'");
    // castView turns the found view into the EditText type of the field.
    target.newTel = finder.castView(view, R.id.et_register_tel, "field 'newTel'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'mRegisterVerification'");
    target.mRegisterVerification = finder.castView(view, R.id.et_verification, "field 'mRegisterVerification'");
    view = finder.findRequiredView(source, R.id.personcenter_back_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The submit button is debounced like the back button, so quick repeated taps do not each
    // reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.newTel = null;
    target.mRegisterVerification = null;
  }
}
