/*
 * A ButterKnife view binder for AnonymityStateDialog. bind finds the required close-button view in
 * the given source and attaches a debounced listener that calls the dialog's onClick.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.solsato.education.R;

public class AnonymityStateDialog$$ViewBinder<T extends AnonymityStateDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.personalcenterDialogTitleCloseBtn, "method 'onClick'"))
                .setOnClickListener(new AnonymityStateCloseListener(this, target));
    }

    /**
     * There is nothing to release here, because bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
