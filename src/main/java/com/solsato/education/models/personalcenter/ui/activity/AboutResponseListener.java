/*
 * Receives the about-page response model as a ResultCallback and re-posts it to the main looper.
 * There, an AboutAtyUpdater built from this listener and the response does the update, so that
 * work runs on the UI thread whichever thread calls onResult.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.personalcenter.network.respmodel.SettingAboutRespModel;

class AboutResponseListener implements ResultCallback<SettingAboutRespModel> {

    final AboutAty aboutAty;
    AboutResponseListener(AboutAty aboutAty){
        this.aboutAty = aboutAty;
    }

    @Override
    public void onResult(final SettingAboutRespModel respModel) {
        Log.e("onFinished", "onFinished");
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // The Handler is bound to the main looper, so the updater runs on the UI thread and not
        // inside onResult.
        uiHandler.post(new AboutAtyUpdater(this, respModel));

    }
} // AboutResponseListener ends
