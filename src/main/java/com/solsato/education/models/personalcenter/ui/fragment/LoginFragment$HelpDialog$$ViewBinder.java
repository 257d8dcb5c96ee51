/*
 * Attaches a listener to the help dialog's close button; unbind does nothing because no view is
 * stored on the dialog. The dialog binds itself to its content view in onCreate.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class LoginFragment$HelpDialog$$ViewBinder<T extends LoginFragment$HelpDialog> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personalcenterDialogTitleCloseBtn, "method 'onClick'");
        view.setOnClickListener(new HelpDialogClickListener(this, target));
    }

    @Override public void unbind(T target) {
    }
}
