/*
 * Routes taps on another InformationInputAty view into the same onClick as
 * InformationInputConfirmClick, so both share one handler that sees only the view.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:InformationInputMenuClick
 * @功能描述:填写基本信息页面1号点击事件
 */
class InformationInputMenuClick extends DebouncingOnClickListener {
    final InformationInputAty activity;
    final InformationInputAty$$ViewBinder binder;

    /**
     * Debouncing is app-wide: ButterKnife's enable flag is static and re-set by a posted runnable,
     * so rapid taps on different views are also dropped.
     */
    InformationInputMenuClick(InformationInputAty$$ViewBinder viewBinder, InformationInputAty target) {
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
