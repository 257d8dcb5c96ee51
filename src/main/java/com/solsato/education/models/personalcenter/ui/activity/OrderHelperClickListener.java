/*
 * Click listener that dismisses the FadePopupWindow passed in, using its fading dismissal,
 * whichever view the listener is attached to.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

/**
 *
 * @类名:OrderHelperClickListener
 * @功能描述:点击关闭弹窗
 */
class OrderHelperClickListener implements View.OnClickListener {

    final OrderHelperAty activity;
    final FadePopupWindow callback;

    OrderHelperClickListener(OrderHelperAty aty, FadePopupWindow pop) {
        activity = aty;
        callback = pop;
    }

    @Override
    public void onClick(View v) {
        callback.dismissWithFade();
    }

}
