/*
 * Bridge from one XinXiWanShanAty view to the activity's onClick, storing the activity and binder
 * handed to the constructor.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanWorkCardClick
 * @功能描述:信息完善页面3号点击事件
 */
class XinXiWanShanWorkCardClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * Fields are final and set only here, so this listener is tied to one activity instance for
     * its lifetime.
     */
    XinXiWanShanWorkCardClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * A repeat tap arriving before this one is handled is dropped by the debouncing parent;
     * onClick receives the view unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
