/*
 * Attaches click listeners to the success dialog's yes and no buttons, found by resource id in the
 * source view. No view is stored in a field, so unbind has nothing to clear.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class UserFRegistrationAty$SuccessDialog$$ViewBinder<T extends com.solsato.education.models.personalcenter.ui.activity.UserFRegistrationAty$SuccessDialog> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Both buttons are required, so a dialog layout without either id makes binding fail.
        view = finder.findRequiredView(source, R.id.personalcenterDialogControlYes, "method 'onClick'");
        view.setOnClickListener(
                new SuccessDialogYesClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.personalcenterDialogControlNo, "method 'onClick'");
        view.setOnClickListener(
                new SuccessDialogNoClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
    }
}
