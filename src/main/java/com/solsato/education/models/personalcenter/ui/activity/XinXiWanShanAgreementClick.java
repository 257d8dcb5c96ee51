/*
 * Connects one XinXiWanShanAty view to the activity's onClick, keeping the activity and its
 * XinXiWanShanAty$$ViewBinder given to the constructor.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanAgreementClick
 * @功能描述:信息完善页面5号点击事件
 */
class XinXiWanShanAgreementClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * Fields are final and set only here, so the listener is bound to a single activity instance.
     */
    XinXiWanShanAgreementClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * A second tap arriving before this one is handled is dropped by the debouncing parent; the
     * view goes to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
