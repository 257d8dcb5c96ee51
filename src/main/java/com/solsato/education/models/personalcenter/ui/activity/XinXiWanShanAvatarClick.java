/*
 * Another XinXiWanShanAty tap bridge; every XinXiWanShan listener here calls the same onClick,
 * which gets only the tapped view.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * @类名:XinXiWanShanAvatarClick
 * @功能描述:信息完善页面2号点击事件
 */
class XinXiWanShanAvatarClick extends DebouncingOnClickListener {
    final XinXiWanShanAty activity;
    final XinXiWanShanAty$$ViewBinder binder;

    /**
     * ButterKnife keeps its enable flag static, so a tap accepted here also blocks other debounced
     * views until the posted re-enable runs.
     */
    XinXiWanShanAvatarClick(XinXiWanShanAty$$ViewBinder viewBinder, XinXiWanShanAty target) {
        binder = viewBinder;
        activity = target;
    }

    /**
     * ButterKnife's debouncing ignores a second tap that lands before this one is handled; the
     * view reaches onClick unchanged.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
