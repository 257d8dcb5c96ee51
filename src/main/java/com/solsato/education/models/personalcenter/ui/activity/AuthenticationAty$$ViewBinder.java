/*
 * Wires AuthenticationAty's views in the ButterKnife style. bind finds the type spinner and input
 * field by id and casts them to their field types. It also attaches AuthenticationMenuClick,
 * AuthenticationYesClick and AuthenticationNoClick listeners to the back, yes and no buttons.
 * unbind clears only the two view fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

/**
 * 标委会认证信息界面的视图绑定
 */

public class AuthenticationAty$$ViewBinder<T extends AuthenticationAty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView and castView use the quoted description in the error they raise if the
        // view is missing or of the wrong type.
        target.typeSpinner = finder.castView((View) finder.findRequiredView(source, R.id.type, "field 'typeSpinner'"), R.id.type, "field 'typeSpinner'");
        target.input = finder.castView((View) finder.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'");
        ((View)finder.findRequiredView(source, R.id.titleLayoutMenuBtn, "method 'onClick'")).setOnClickListener(new AuthenticationMenuClick(this,target));
        ((View)finder.findRequiredView(source,R.id.btn_yes,"method 'onClick'")).setOnClickListener(new AuthenticationYesClick(this,target));
        ((View)finder.findRequiredView(source,R.id.btn_no,"method 'onClick'")).setOnClickListener(new AuthenticationNoClick(this,target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.typeSpinner = null;
        target.input = null;
    }
}
