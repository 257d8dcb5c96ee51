/*
 * Loop that, while its LoadingDialog is running, waits 300 ms and then posts the dialog's next
 * point index to its handler.
 */
package com.solsato.education.bases.ui.dialog;

import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

class PointRunner implements Runnable {
    final LoadingDialog dialog;

    PointRunner(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void run() {
        while (dialog.running) {
            try {
                Thread.sleep(300);
                dialog.handler.sendEmptyMessage(dialog.nextPointIndex());
            } catch (Exception e) {
                CrashLogger.log(this.getClass().getSimpleName(), Log.getStackTraceString(e));
            }
        }
    }
}
