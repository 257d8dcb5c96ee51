/*
 * Second PerfectInformationQuickAty tap bridge; it and PerfectInfoBackClick end in the same
 * onClick, which has only the view to tell them apart.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:PerfectInfoHelpClick
 * @功能描述:一键完善信息页面1号点击事件
 */
class PerfectInfoHelpClick extends DebouncingOnClickListener {
    final PerfectInformationQuickAty activity;
    final PerfectInformationQuickAty$$ViewBinder binder;

    /**
     * The static debounce flag is cleared per accepted tap and set again by a runnable posted to
     * the view, blocking any debounced click meanwhile.
     */
    PerfectInfoHelpClick(PerfectInformationQuickAty$$ViewBinder viewBinder, PerfectInformationQuickAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * ButterKnife's debouncing drops a repeat tap that arrives before this one is handled; onClick
     * receives the view unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
