/*
 * Handler for the home fragment with two message codes. Code 0 rebinds the scroll table to the
 * selected type's data set, and code 1 advances the notification switcher while switching is
 * started; other codes do nothing. It also runs the response runnables that the request callbacks
 * post.
 */
package com.solsato.education.models.home.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.solsato.education.models.home.network.reqmodel.ScrollTableReqModel;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;

import java.util.List;

class ScrollTableHandler extends Handler {
    final HomeFragment homeFragment;

    ScrollTableHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Uses the same class lock as ScrollTableDataDuplicateRunnable, so it reads a
                // column list that has finished rebuilding.
                synchronized (ScrollTableReqModel.class) {
                    List<TypeDataSet> dataSets = homeFragment.sbRespModel.getDataSets();
                    // Binding is skipped when the data sets are null or typeIdx is past the end,
                    // for example typeIdx 2 with only two sets.
                    if (dataSets != null && dataSets.size() > homeFragment.typeIdx) {
                        homeFragment.scrollTable.bindData(homeFragment.sbRespModel.getDate(), dataSets.get(homeFragment.typeIdx));
                    }
                }
                break;
            case 1:
                // A code-1 message that arrives after switching has stopped does nothing.
                if (homeFragment.isSwitchStarted) {
                    homeFragment.switchNotification();
                }
                break;
            default:
                break;
        }
    }
}
