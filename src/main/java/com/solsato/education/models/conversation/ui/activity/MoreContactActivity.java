/*
 * Shows one kind of contact list passed in by the caller. onCreate sets up the title and list
 * view, then initContactList reads the "contactType" extra and the serialized "moreContact" list.
 * Type 0 uses the VIP list, 1 the common list and 2 the black list, each with its own adapter and
 * item click listener. openChat is package-visible so those listeners can open ChatActivity for a
 * tapped contact.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.conversation.network.respmodel.BlackContact;
import com.solsato.education.models.conversation.network.respmodel.CommonContact;
import com.solsato.education.models.conversation.network.respmodel.VipContact;
import com.solsato.education.models.conversation.ui.adapter.BlackContactAdapter;
import com.solsato.education.models.conversation.ui.adapter.CommonContactAdapter;
import com.solsato.education.models.conversation.ui.adapter.VipContactAdapter;

import java.util.List;

/*
 * 该界面仅用于查看更多联系人界面
 */

public class MoreContactActivity extends BaseNetActivity implements
		View.OnClickListener {
	/*** 标题相关 ***/
	private ImageButton backButton;
	private TextView titleTextView;
	private RelativeLayout titleLayout;
	private ListView contactListView;
	/**
	 * Only 0, 1 and 2 attach an adapter; any other value leaves the list empty.
	 */
	private int contactType;// 表明查看更多的是什么人

	List<VipContact> vipContacts;
	List<BlackContact> blackContacts;
	List<CommonContact> commonContacts;

	private VipContactAdapter vipAdapter;
	private CommonContactAdapter commonAdapter;
	private BlackContactAdapter blackAdapter;

	/**
	 * 进入聊天
	 **/
	void openChat(long toUserId, String toUserNickName) {
		Intent intent = new Intent(MoreContactActivity.this,
				ChatActivity.class);
		// The id is sent as a string, for example 42 becomes "42".
		intent.putExtra("to_user_id", toUserId + "");
		intent.putExtra("to_user_name", toUserNickName);
		startActivity(intent);
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.more_contact_title_rl);
		backButton = (ImageButton) titleLayout
				.findViewById(R.id.titleLayoutMenuBtn);
		titleTextView = (TextView) titleLayout
				.findViewById(R.id.titleLayoutTitleTxt);
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		backButton.setImageResource(R.drawable.back);
		contactListView = (ListView) findViewById(R.id.more_contact_lv);
		backButton.setOnClickListener(this);
		contactListView.setDivider(null);
	}

	private void initContactList() {
		// getInt returns 0 when "contactType" is missing, which selects the VIP branch.
		contactType = getIntent().getExtras().getInt("contactType");
		switch (contactType) {
		case 0:
			// The cast is unchecked, so the serialized list's elements must match the type chosen
			// by contactType; a mismatch only shows up when the adapter reads an element.
			vipContacts = (List<VipContact>) getIntent().getExtras()
					.getSerializable("moreContact");
			vipAdapter = new VipContactAdapter(this, vipContacts);
			contactListView.setAdapter(vipAdapter);
			contactListView
					.setOnItemClickListener(new VipContactItemClickListener(this));
			break;

		case 1:
			commonContacts = (List<CommonContact>) getIntent().getExtras()
					.getSerializable("moreContact");
			commonAdapter = new CommonContactAdapter(this, commonContacts);
			contactListView.setAdapter(commonAdapter);
			contactListView
					.setOnItemClickListener(new CommonContactItemClickListener(
							this));
			break;
		case 2:
			blackContacts = (List<BlackContact>) getIntent().getExtras()
					.getSerializable("moreContact");
			blackAdapter = new BlackContactAdapter(this, blackContacts);
			contactListView.setAdapter(blackAdapter);
			contactListView
					.setOnItemClickListener(new BlackContactItemClickListener(
							this));
			break;

		default:
			break;
		}

	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLayoutMenuBtn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_more_contact_layout);
		initViews();
		// Must run after initViews, because it sets the adapter on contactListView.
		initContactList();
	}

}
