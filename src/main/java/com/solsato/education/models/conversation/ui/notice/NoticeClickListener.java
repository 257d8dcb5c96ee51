/*
 * Handles a tap on the notice dialog by opening NoticeActivity and then dismissing the dialog.
 */
package com.solsato.education.models.conversation.ui.notice;

import android.content.Intent;
import android.view.View;

import com.solsato.education.models.conversation.ui.activity.NoticeActivity;

class NoticeClickListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeClickListener(NoticeDialog noticedialog) {
        super();
        dialog = noticedialog;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(dialog.context, NoticeActivity.class);
        // NEW_TASK is needed because the dialog's context does not have to be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
