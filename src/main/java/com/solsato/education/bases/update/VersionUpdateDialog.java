/*
 * Update prompt that cannot be cancelled and shows a title, a list of update notes and two
 * buttons. The setters only store the texts and listener, and onCreate applies them when it builds
 * the view, so setMoreText and setNowText take effect only if called before the dialog is first
 * shown. The buttons hand off to MoreClickListener and NowClickListener, which read the
 * package-visible listener field, and the content slides up into place when created.
 */
package com.solsato.education.bases.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;

import java.util.ArrayList;

/**
 * @ClassName: VersionUpdateDialog
 * @Description: 更新提示框
 * 
 */
public class VersionUpdateDialog extends AlertDialog {

	private Button moreButton;
	private Button nowButton;
	private String title;
	private TextView titleView;
	// listviews
	private ListView listView;
	private VersionListAdapter adapter;
	private Context context;
	// listener
	UpdateDialogListener listener;
	private String moreText;
	private String nowText;
	private RelativeLayout layout;

	/**
	 * Back presses and outside touches do not close it, so the buttons are the user's way out.
	 */
	public VersionUpdateDialog(Context context, String title, ArrayList<String> items) {
		super(context);
		this.title = title;
		this.context = context;
		adapter = new VersionListAdapter(this, context, items);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void bindListeners() {
		moreButton.setOnClickListener(new MoreClickListener(this));
		nowButton.setOnClickListener(new NowClickListener(this));
	}

	public void setListener(UpdateDialogListener listener) {
		this.listener = listener;
	}

	public void setMoreText(String moreText) {
		this.moreText = moreText;
	}

	public void setNowText(String nowText) {
		this.nowText = nowText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.versions_up_dialog_layout);
		// The window fills the full width, and its height follows the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		moreButton = (Button) findViewById(R.id.versions_up_dialog_more);
		nowButton = (Button) findViewById(R.id.versions_up_dialog_now);
		titleView = (TextView) findViewById(R.id.versions_up_dialog_titel);
		listView = (ListView) findViewById(R.id.versions_up_dialog_listview);

		// A null text keeps the button label from the layout.
		if (nowText != null) {
			nowButton.setText(nowText);
		}
		if (moreText != null) {
			moreButton.setText(moreText);
		}
		titleView.setText(title);

		listView.setAdapter(adapter);
		bindListeners();

		layout = (RelativeLayout) findViewById(R.id.versions_up_dialog_ly);
		// 动画
		TranslateAnimation inAnim = new TranslateAnimation(0, 0, 500, 0);
		// The panel starts 500 pixels below its final position and moves up over 400 ms; fillAfter
		// holds it at the end position.
		inAnim.setDuration(400);
		inAnim.setFillAfter(true);
		layout.startAnimation(inAnim);
	}
}
