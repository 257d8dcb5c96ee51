/*
 * Connects a LoginFragment to its layout. bind stores the phone field, the code-request text and
 * the code field on the target. It also attaches listeners to the code-request text, the help text
 * and the login button. unbind clears the three fields. The help text and login button get
 * listeners but no fields, so nothing of theirs is cleared.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_tel, "field 'mTelEt'");
        target.mTelEt = finder.castView(view, R.id.et_tel, "field 'mTelEt'");
        view = finder.findRequiredView(source, R.id.tv_getverification, "field 'mGetVerificationTv' and method 'onClick'");
        target.mGetVerificationTv = finder.castView(view, R.id.tv_getverification, "field 'mGetVerificationTv'");
        view.setOnClickListener(new LoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.et_verification, "field 'mVerificationEt'");
        target.mVerificationEt = finder.castView(view, R.id.et_verification, "field 'mVerificationEt'");
        // These two views are found only to attach a listener; no field is set for them.
        view = finder.findRequiredView(source, R.id.tv_PersionCenter_help, "method 'onClick'");
        view.setOnClickListener(new LoginAltClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(new LoginThirdClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mTelEt = null;
        target.mGetVerificationTv = null;
        target.mVerificationEt = null;
    }
}
