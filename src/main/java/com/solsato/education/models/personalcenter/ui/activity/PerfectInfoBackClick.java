/*
 * Passes debounced taps from one PerfectInformationQuickAty view to that activity's onClick,
 * keeping the activity and its PerfectInformationQuickAty$$ViewBinder from construction.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:PerfectInfoBackClick
 * @功能描述:一键完善信息页面2号点击事件
 */
class PerfectInfoBackClick extends DebouncingOnClickListener {
    final PerfectInformationQuickAty activity;
    final PerfectInformationQuickAty$$ViewBinder binder;

    /**
     * Fields are final and set only here; the listener is bound to exactly one activity instance.
     */
    PerfectInfoBackClick(PerfectInformationQuickAty$$ViewBinder viewBinder, PerfectInformationQuickAty target) {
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
