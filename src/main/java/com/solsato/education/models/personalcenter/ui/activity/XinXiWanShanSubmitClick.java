/*
 * Hands accepted taps from its view to XinXiWanShanAty.onClick, the handler shared with the other
 * XinXiWanShan click listeners.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanSubmitClick
 * @功能描述:信息完善页面6号点击事件
 */
class XinXiWanShanSubmitClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * Since the debounce flag is static, a tap here also drops near-simultaneous taps on other
     * debounced views of any screen.
     */
    XinXiWanShanSubmitClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * Debouncing drops a repeat tap posted before this one is handled; the clicked view is passed
     * straight to onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
