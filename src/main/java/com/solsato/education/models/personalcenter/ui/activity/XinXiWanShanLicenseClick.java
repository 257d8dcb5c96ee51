/*
 * Debounced bridge from one XinXiWanShanAty view into the activity's onClick, holding the activity
 * and binder passed to the constructor.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanLicenseClick
 * @功能描述:信息完善页面4号点击事件
 */
class XinXiWanShanLicenseClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * Re-enabling is posted to the tapped view, so the next tap counts once the main thread runs
     * it.
     */
    XinXiWanShanLicenseClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * The debouncing parent drops a rapid second tap before this one finishes; the clicked view is
     * forwarded to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
