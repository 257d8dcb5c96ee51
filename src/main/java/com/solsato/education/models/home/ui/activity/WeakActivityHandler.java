/*
 * Handler that, on message 0 carrying a FadePopupWindow in obj, dismisses that popup and opens
 * order management on OrderConfirmedAty.
 */
package com.solsato.education.models.home.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.solsato.education.models.home.ui.view.FadePopupWindow;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep a finished activity alive; once it is collected,
     * handleMessage drops the message.
     */
    private WeakReference<OrderConfirmedAty> activityRef;

    public WeakActivityHandler(OrderConfirmedAty activity) {
        activityRef = new WeakReference<OrderConfirmedAty>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        OrderConfirmedAty activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                FadePopupWindow popup = (FadePopupWindow) msg.obj;
                popup.dismissWithFade();
                activity.gotoOrderManagement();
                break;
            default:
                break;
        }
    }
}
