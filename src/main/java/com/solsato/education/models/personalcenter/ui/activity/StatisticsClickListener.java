/*
 * Sends clicks on StatisticsAty views to the activity's onClick. ButterKnife's
 * DebouncingOnClickListener base first filters rapid repeat clicks.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:StatisticsClickListener
 * @功能描述:统计页面点击事件
 */
class StatisticsClickListener extends DebouncingOnClickListener {
    final StatisticsAty activity;
    final StatisticsAty$$ViewBinder binder;

    StatisticsClickListener(StatisticsAty$$ViewBinder viewBinder, StatisticsAty target) {
        binder = viewBinder;
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
