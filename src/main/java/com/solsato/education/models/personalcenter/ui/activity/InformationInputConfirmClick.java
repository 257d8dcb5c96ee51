/*
 * Debounced bridge from one InformationInputAty view to the activity's onClick, holding the
 * activity and its InformationInputAty$$ViewBinder passed in by the constructor.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:InformationInputConfirmClick
 * @功能描述:填写基本信息页面2号点击事件
 */
class InformationInputConfirmClick extends DebouncingOnClickListener {
    final InformationInputAty activity;
    final InformationInputAty$$ViewBinder binder;

    /**
     * The activity reference is final, so this listener keeps that screen reachable as long as the
     * view holding it lives.
     */
    InformationInputConfirmClick(InformationInputAty$$ViewBinder viewBinder, InformationInputAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * A second tap arriving before this one is handled is ignored by the debouncing parent; the
     * view goes to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
