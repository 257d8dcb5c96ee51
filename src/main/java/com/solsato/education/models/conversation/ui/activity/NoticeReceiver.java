/*
 * Merges each notice batch broadcast to NoticeActivity into its notices list, then refreshes
 * noticeAdapter and sets the footer state. After every non-close broadcast it also asks all open
 * dialogs to close.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.models.conversation.network.respmodel.NoticeModel;

import java.util.List;

/**
 * A true "Close_Dialog" extra only dismisses historyLoadingDialog. Otherwise the intent carries a notice
 * batch under "im_notice_bundle".
 */
class NoticeReceiver extends BroadcastReceiver {

    final NoticeActivity noticeActivity;

    NoticeReceiver(NoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isClose = intent.getBooleanExtra("Close_Dialog", false);
        if (isClose) {
            if (noticeActivity.historyLoadingDialog != null) {
                noticeActivity.historyLoadingDialog.dismiss();
            }
        } else {
            List<NoticeModel> notices = (List<NoticeModel>) intent.getExtras().getSerializable("im_notice_bundle");
            if (notices != null && notices.size() > 0) {
                for (NoticeModel noticeModel : notices) {
                    // Notices with status 1 are put at index 0 and all others appended; two
                    // status-1 notices x then y therefore end up as y, x at the top.
                    if (noticeModel.getNoticeStatus() == 1) {
                        noticeActivity.notices.add(0, noticeModel);
                    } else {
                        noticeActivity.notices.add(noticeModel);
                    }
                }
                noticeActivity.noticeAdapter.notifyDataSetChanged();
                // The footer gets true only when the batch held at least one notice; a null or
                // empty batch gives false.
                noticeActivity.updateFooter(true);
            } else {
                noticeActivity.updateFooter(false);
            }
            // Sent whether or not the batch was empty, so the dialog is closed in both cases.
            noticeActivity.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
        }
    }
}
