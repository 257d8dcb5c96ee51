/*
 * A ButterKnife view binder for SaveNotificationDialog. bind finds the required no and yes views
 * and gives each a debounced listener that calls the dialog's onClick, which tells the two apart
 * by view id.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.solsato.education.R;

public class SaveNotificationDialog$$ViewBinder<T extends SaveNotificationDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.no_save_data, "method 'onClick'"))
                .setOnClickListener(new SaveNoClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.yes_save_data, "method 'onClick'"))
                .setOnClickListener(new SaveYesClickListener(this, target));
    }

    /**
     * There is nothing to release, because bind keeps no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
