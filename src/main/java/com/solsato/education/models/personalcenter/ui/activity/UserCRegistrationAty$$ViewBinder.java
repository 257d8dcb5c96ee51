/*
 * Binds the registration screen's views by id. Seven input widgets are looked up and cast into the
 * activity's fields. The back button, the agreement text and the submit button each get a
 * debouncing click listener that forwards to target.onClick. Those three buttons are not kept in
 * fields, so unbind clears only the seven fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsato.education.R;

public class UserCRegistrationAty$$ViewBinder<T extends UserCRegistrationAty> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, so every id listed here must
    // exist in the registration layout, the company field included even when it is not shown.
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'mRegisterTel'");
    target.mRegisterTel = finder.castView(view, R.id.et_register_tel, "field 'mRegisterTel'");
    view = finder.findRequiredView(source, R.id.et_register_verification, "field 'mRegisterVerification'");
    target.mRegisterVerification = finder.castView(view, R.id.et_register_verification, "field 'mRegisterVerification'");
    view = finder.findRequiredView(source, R.id.et_register_shengshi, "field 'mRegisterShengShi'");
    target.mRegisterShengShi = finder.castView(view, R.id.et_register_shengshi, "field 'mRegisterShengShi'");
    view = finder.findRequiredView(source, R.id.locationselector, "field 'personCenterLocationSelector'");
    // castView casts to the field's type, PersonCenterLocationSelector, so a layout that puts
    // another view class at this id fails at bind time.
    target.personCenterLocationSelector = finder.castView(view, R.id.locationselector, "field 'personCenterLocationSelector'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mRegisterName'");
    target.mRegisterName = finder.castView(view, R.id.et_register_name, "field 'mRegisterName'");
    view = finder.findRequiredView(source, R.id.et_register_company, "field 'mRegisterCompany'");
    target.mRegisterCompany = finder.castView(view, R.id.et_register_company, "field 'mRegisterCompany'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mUserAgreement'");
    target.mUserAgreement = finder.castView(view, R.id.cb_agree, "field 'mUserAgreement'");
    // Only a listener is attached here; the view itself is not stored.
    view = finder.findRequiredView(source, R.id.personcenter_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_gree_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // All three listeners call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRegisterTel = null;
    target.mRegisterVerification = null;
    target.mRegisterShengShi = null;
    target.personCenterLocationSelector = null;
    target.mRegisterName = null;
    target.mRegisterCompany = null;
    target.mUserAgreement = null;
  }
}
