/*
 * Reacts to MainActivity broadcasts. It sets or clears sidebar red-dot flags in menuRedPonitList
 * and refreshes sidebarAdapter, calls getBlackList, or shows a notice dialog. The dialog lives on
 * activity.noticeDialog, is created on first use, and is closed by a DismissNoticeRunnable posted
 * on activity.handler.
 */
package com.solsato.education.models.main.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.conversation.ui.notice.NoticeDialog;

import java.util.List;

/**
 * MainActivity Action广播
 * 
 */
class MainActionReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActionReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// 订单管理、会话小红点
		if (TextUtils.equals(
				action,
				"com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_RECEIVER")
				|| TextUtils.equals(
						action,
						"com.solsato.education.ACTION_CONVERSATION_RED_POINTER_RECEIVER")) {
			// 改变数据源，刷新适配器
			int index = intent.getExtras().getInt("red_pointer_index");
			// The red_pointer_index extra must already be a valid position in menuRedPonitList,
			// because set() replaces an entry rather than adding one. A missing extra reads as 0.
			activity.menuRedPonitList.set(index, true);
			activity.sidebarAdapter.notifyDataSetChanged();
		} else if (TextUtils.equals(
				action,
				"com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER")
				|| TextUtils.equals(
						action,
						"com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER")) {
			// 消除小红点
			int index = intent.getExtras().getInt("red_pointer_index");
			// The flag is written only when it is set, but the adapter is refreshed in either
			// case.
			if (activity.menuRedPonitList.get(index)) {
				activity.menuRedPonitList.set(index, false);
			}
			activity.sidebarAdapter.notifyDataSetChanged();
		} else if (TextUtils.equals(action,
				"com.solsato.education.ACTION_GET_BHIELD_BLACK_CONTACTS")) {
			activity.getBlackList();
		} else if (TextUtils.equals(action,
				"com.solsato.education.ACTION_SHOW_NOTICEDIALOG")) {
			Bundle bundle = intent.getExtras();
			// Only the first NoticeModel in the serialized list decides whether a dialog appears
			// and supplies its text, so the list must hold at least one element.
			@SuppressWarnings("unchecked")
			List<NoticeModel> listnoticeModel = (List<NoticeModel>) bundle
					.getSerializable("im_notice_bundle");
			// 仅对状态为700303或700202的通知展示弹窗
			if (TextUtils.equals(listnoticeModel.get(0).getOrderChangeStatus(),
					NoticeModel.ORDER_MATCH_STATUS_FINDRESULT)
					|| TextUtils.equals(listnoticeModel.get(0)
							.getOrderChangeStatus(), NoticeModel.ORG_TO_PERSONAL_AGREE)) {
				// The dialog is built once and kept on the activity, so later notices reuse it and
				// only change its text.
				if (activity.noticeDialog == null) {
					activity.noticeDialog = new NoticeDialog(activity
							.getApplicationContext());
				}
				activity.noticeDialog.setNoticeText(listnoticeModel.get(0)
						.getNoticeContent());
				// If the dialog is already showing, only its text is updated and no second dismiss
				// task is posted. It then closes 3000 ms after it was first shown.
				if (!activity.noticeDialog.isShowing()) {
					activity.noticeDialog.show();
					activity.handler.postDelayed(new DismissNoticeRunnable(this),
							3000);
				}
			}
		}
	};
}
