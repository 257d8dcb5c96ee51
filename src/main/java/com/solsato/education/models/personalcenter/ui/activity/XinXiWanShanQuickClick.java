/*
 * Passes debounced taps from its XinXiWanShanAty view to the activity's onClick, holding the
 * activity and its XinXiWanShanAty$$ViewBinder from construction.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanQuickClick
 * @功能描述:信息完善页面1号点击事件
 */
class XinXiWanShanQuickClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * Assigned once; since both fields are final, the listener never switches to another activity.
     */
    XinXiWanShanQuickClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * ButterKnife's debouncing drops a repeat tap that arrives before this one is handled; the
     * view goes unchanged to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
