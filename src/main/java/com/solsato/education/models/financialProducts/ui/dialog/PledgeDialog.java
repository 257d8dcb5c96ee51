/*
 * Non-cancelable dialog that lists pledge images, each loaded from its URL by ImageLoader with
 * StandardFinancialFragment's shared display options. setPledgeImages clears earlier images first,
 * so it can be called again with a new list. The close button dismisses the dialog.
 */
package com.solsato.education.models.financialProducts.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.PledgeRespModel;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 功能：账单详情的质押图片弹窗
 */
public class PledgeDialog extends AlertDialog implements View.OnClickListener {

	private View contentView;
	private TextView title;
	private ImageButton closeBtn;
	private LinearLayout imgContent;
	private Context context;

	public PledgeDialog(Context context) {
		super(context);
		this.context = context;
		contentView = buildView();
	}

	private View buildView(){
		View contactView = View.inflate(getContext(), R.layout.bill_detail_pledge_dialog_layout, null);
		setTitleView((TextView) contactView.findViewById(R.id.orderManagementConfirmationDialogTitle));
		closeBtn = (ImageButton) contactView.findViewById(R.id.orderManagementConfirmationDialogTitleCloseBtn);
		closeBtn.setOnClickListener(this);
		imgContent = (LinearLayout) contactView.findViewById(R.id.img_content);

		// Back key and outside touches do not close it; only the close button's dismiss call does
		// here.
		setCancelable(false);//设置为不可取消
		return contactView;
	}

	public void setTitleView(TextView titleView) {
		this.title = titleView;
	}

	public void setPledgeImages(List<PledgeRespModel> pledgeRespModels){
		// Clearing first keeps repeated calls from stacking image views; an empty list leaves the
		// area blank.
		imgContent.removeAllViews();
		for(int i = 0; i<pledgeRespModels.size(); i++){
			ImageView imageView = new ImageView(context);
			ImageLoader.getInstance().displayImage(pledgeRespModels.get(i).getPledgeUrls(),imageView, StandardFinancialFragment.diOptions);
			// A height of 0 with weight 1 splits the container's height equally among the images,
			// so three images each get a third.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1.0f);
			imgContent.addView(imageView,params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the close button is handled; other clicks are ignored.
		case R.id.orderManagementConfirmationDialogTitleCloseBtn:
			this.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the view built in the constructor.
		setContentView(contentView);
	}

		
}
