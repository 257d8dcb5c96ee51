/*
 * Handler callback that paints the point at index msg.what in the highlight colour and every other
 * point in the base colour; an index of 4 matches none.
 */
package com.solsato.education.bases.ui.dialog;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class PointsCallback implements Handler.Callback {
    final LoadingDialog dialog;

    PointsCallback(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override public boolean handleMessage(Message msg) {
        final List<View> points = dialog.points;
        for (int i = 0; i < points.size(); i++) {
			View point = points.get(i);
			if (i != msg.what) {
                point.setBackgroundColor(Color.parseColor("#FFDDDCDC"));
            }else{
                point.setBackgroundColor(Color.parseColor("#FF2477AB"));
            }
		}
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
