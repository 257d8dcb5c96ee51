/*
 * Connects a ChooseIdentityFragment to its inflated layout. bind looks up each required view by
 * id, casts it into the matching field on the target, and attaches click listeners to the try and
 * register buttons. unbind sets those five fields back to null. bind must run before the fragment
 * reads any of the fields.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class ChooseIdentityFragment$$ViewBinder<T extends ChooseIdentityFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string in its message when the id is absent
        // from source, so a layout missing any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.cb_company, "field 'mCompanyCB'");
        target.mCompanyCB = finder.castView(view, R.id.cb_company, "field 'mCompanyCB'");
        view = finder.findRequiredView(source, R.id.cb_person, "field 'mPersonCB'");
        target.mPersonCB = finder.castView(view, R.id.cb_person, "field 'mPersonCB'");
        view = finder.findRequiredView(source, R.id.cb_financial, "field 'mFinancialCB'");
        target.mFinancialCB = finder.castView(view, R.id.cb_financial, "field 'mFinancialCB'");
        view = finder.findRequiredView(source, R.id.btn_try, "field 'mBtnTry' and method 'onClick'");
        target.mBtnTry = finder.castView(view, R.id.btn_try, "field 'mBtnTry'");
        view.setOnClickListener(new ChooseIdentityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegister' and method 'onClick'");
        target.mBtnRegister = finder.castView(view, R.id.btn_regist, "field 'mBtnRegister'");
        view.setOnClickListener(new ChooseIdentityBackupClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mCompanyCB = null;
        target.mPersonCB = null;
        target.mFinancialCB = null;
        target.mBtnTry = null;
        target.mBtnRegister = null;
    }
}
