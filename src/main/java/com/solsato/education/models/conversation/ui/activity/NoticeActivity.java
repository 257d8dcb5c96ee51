/*
 * Shows the current user's notices and pages back through older ones. initViews loads notices with
 * status 1 into the adapter and adds a footer row. Tapping the footer runs loadNotices, which
 * appends older local notices or, if there are none, asks ImManager for server history and shows a
 * loading dialog. A receiver for "com.solsato.im.NOTICE_RECEIVER" is registered in onCreate and
 * handled by NoticeReceiver. On leaving, releaseResources resets the counter, marks notices read,
 * sends a status update and unregisters the receiver.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.bases.ui.dialog.LoadingDialog;
import com.solsato.education.models.conversation.dao.NoticeDao;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.respmodel.NoticeModel;
import com.solsato.education.models.conversation.ui.adapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseNetActivity implements View.OnClickListener{
	private ImageButton backButton;
	private TextView titleTextView;
	private RelativeLayout titleLayout;
	private ListView noticeListView;
	NoticeAdapter noticeAdapter;
	List<NoticeModel> notices;
	// Footer用来显示加载更多
	private LinearLayout footerLayout;
	private TextView footerText;
	private ImageView footerImage;
	// 短消息接受广播
	private BroadcastReceiver noticeReceiver = new NoticeReceiver(this);
	/**
	 * Created only when loadNotices has to ask the server; onDestroy dismisses it if it exists.
	 */
	LoadingDialog historyLoadingDialog;
	
	private void initViews(){
		titleLayout = (RelativeLayout) findViewById(R.id.notice_title_rl);
		backButton = (ImageButton) titleLayout
				.findViewById(R.id.titleLayoutMenuBtn);
		titleTextView = (TextView) titleLayout
				.findViewById(R.id.titleLayoutTitleTxt);
		titleTextView.setText(getResources().getString(
				R.string.conversation_notice));

		footerLayout = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.chat_more_item_layout,
				null);
		footerText = (TextView) footerLayout
				.findViewById(R.id.order_notice_more_tv);
		footerImage = (ImageView) footerLayout
				.findViewById(R.id.order_notice_more_iv);
		
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
		
		// onClick handles this through the order_notice_more_ll id, so the footer layout's root
		// must carry that id for the load branch to run.
		footerLayout.setOnClickListener(this);
		
		// loadNotices appends to this same list, and onClick then calls notifyDataSetChanged so
		// the new rows show.
		notices = NoticeDao.getNoticesByStatus(""
				+ MainApplication.getUserInfo().getUserInfoId(),1);
		
		noticeAdapter = new NoticeAdapter(this,notices);
		noticeListView = (ListView)findViewById(R.id.notice_lv);
		noticeListView.setDivider(null);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		noticeListView.addFooterView(footerLayout);
		noticeListView.setAdapter(noticeAdapter);
		noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
	}
	
	/**
	 * 加载本地历史短消息，本地没有时向服务器请求
	 * */
	private void loadNotices() {
		List<NoticeModel> lastNotices = new ArrayList<NoticeModel>();
		// The last notice's iversion is the paging cursor. If the last item has 120, local notices
		// before "120" are appended, and if there are none, server history before "120" is
		// requested. With an empty list, the most recent local notices are used, or history is
		// requested with a null cursor.
		if (notices != null && notices.size() > 0) {
			lastNotices = NoticeDao.getNoticesBefore(""
					+ MainApplication.getUserInfo().getUserInfoId(),
					notices.get(notices.size() - 1).getIversion() + "");
			if (lastNotices.size() > 0) {
				notices.addAll(lastNotices);
			} else {
				ImManager
						.getInstance(getApplicationContext())
						.requestNoticeHistory(notices.get(notices.size() - 1).getIversion() + "");
				historyLoadingDialog = new LoadingDialog(this, "请稍候");
				historyLoadingDialog.show();
			}

		} else {
			lastNotices = NoticeDao.getRecentNotices(MainApplication.getUserInfo()
					.getUserInfoId() + "");
			if (lastNotices.size() > 0) {
				notices.addAll(lastNotices);
			} else {
				ImManager.getInstance(getApplicationContext()).requestNoticeHistory((String) null);
				historyLoadingDialog = new LoadingDialog(this, "请稍候");
				historyLoadingDialog.show();
			}
		}
	}
	
	/**
	 * When there is no more history the footer stops taking clicks, so further taps do not start
	 * more loads.
	 */
	final void updateFooter(boolean hasMore) {
		if (hasMore) {
			footerText.setText("查看历史消息");
			footerImage.setVisibility(View.VISIBLE);
			footerLayout.setClickable(true);

			footerLayout.invalidate();
		} else {
			footerText.setText("已到最后");
			footerImage.setVisibility(View.GONE);
			footerLayout.setClickable(false);
			footerLayout.invalidate();
		}
	}
	
	/** 释放资源 */
	private void releaseResources() {
		// Runs on the back button, a back press and finishRightNow, and each of these then
		// finishes the activity.
		MainApplication.resetCounter(MainApplication.getUserInfo().getUserInfoId() + "");
		// 将消息列表消息消除
		NoticeDao.markNoticesRead(MainApplication.getUserInfo().getUserInfoId() + "");
		ImManager.getInstance(getApplicationContext()).sendMessageStatusUpdate("0", "201");
		if (noticeReceiver != null) {
			unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
	}
	
	@Override
	protected void finishRightNow() {
		// 释放部分资源
		releaseResources();

		finish();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; releaseResources still runs
		// afterwards.
		super.onBackPressed();
		// 释放部分资源
		releaseResources();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_notice_more_ll:// 加载更多本地历史消息
			// Only a positive user id loads history; otherwise a toast says there is none.
			if (MainApplication.getUserInfo().getUserInfoId() > 0) {
				loadNotices();
				noticeAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, "当前没有历史消息", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.titleLayoutMenuBtn:
			// 释放资源
			releaseResources();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_notice_layout);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.solsato.im.NOTICE_RECEIVER");
		// Registered before initViews, so the receiver is active from the moment the list is
		// built.
		InternalReceivers.register(this, noticeReceiver, intentFilter);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (noticeReceiver != null) {
			unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
		// The dialog is dismissed so it does not outlive the activity's window.
		if (historyLoadingDialog != null) {
			historyLoadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
