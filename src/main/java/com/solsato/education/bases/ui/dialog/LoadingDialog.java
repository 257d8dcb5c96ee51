/*
 * Full-screen loading dialog that shows a message and four points lit one at a time. onCreate
 * binds the points and starts a PointRunner, which sends indexes from nextPointIndex through
 * handler to PointsCallback; dismiss clears running so the runner's loop stops.
 */
package com.solsato.education.bases.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;
import com.solsato.education.R;

import java.util.List;

/**
 * 自定义加载框
 */
public class LoadingDialog extends CloseableDialog {
	private String message;

	@Bind({ R.id.loading_point_one, R.id.loading_point_two, R.id.loading_point_three, R.id.loading_point_four }) List<View> points;

	/**
	 * Read by PointRunner's loop and set to false only in dismiss.
	 */
	boolean running = true;
	/**
	 * A Handler built without a Looper uses the constructing thread's looper, so PointsCallback
	 * changes the views on that thread.
	 */
	Handler handler = new Handler(new PointsCallback(this));
	private int counter;

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
		this.setCanceledOnTouchOutside(false);
	}

	/** 循环返回 0~4, 为 4 时没有点被高亮 */
	final int nextPointIndex(){
		// Yields 0,1,2,3,4,0,…; at 4 no point matches, so one tick in five shows all points unlit.
		if (counter >= 5) {
			counter = 0;
		}
		return counter++;
	}

	@Override
	public void dismiss() {
		// Cleared before the dismissal so the runner stops posting.
		this.running = false;
		super.dismiss();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading_dialog);
		ButterKnife.bind(this);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		((TextView) ButterKnife.findById(this, R.id.loading_msg)).setText(message);

		TaskExecutor.getInstance().execute(new PointRunner(this));
	}
}
