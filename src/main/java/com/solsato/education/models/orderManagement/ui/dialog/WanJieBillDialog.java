/*
 * Shows a full-size dialog that lists bill rows from a model, with a count text, an empty-state
 * image and a tap area that closes it. The constructor only stores the model. onCreate sets the
 * layout, looks up the views and builds the adapter. updateBills can later replace the rows in
 * place. The adapter is shared: whichever of setupContent or updateBills runs first creates it,
 * and the other reuses it.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.dialog.CloseableDialog;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieBillModel;
import com.solsato.education.models.orderManagement.network.respmodel.WanJieDuiShouBillMessage;
import com.solsato.education.models.orderManagement.ui.adapter.WanJieDuiShouBillAdapter;

import java.util.ArrayList;

public class WanJieBillDialog extends CloseableDialog implements android.view.View.OnClickListener {
	private TextView tagContentTxt;
	private RelativeLayout succeedLayout;
	private ListView listView;
	private WanJieDuiShouBillAdapter adapter;
	private ImageView noDataView;
	private WanJieBillModel model;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 for both sizes is MATCH_PARENT, so the dialog fills the screen's width and height.
		getWindow().setLayout(-1, -1);
		setContentView(R.layout.order_management_wan_jie_dialog_layout);
		initViews();
		setupContent(savedInstanceState);
	}

	private void setupContent(Bundle savedInstanceState) {
		tagContentTxt.setText(model.getAllSucceedResultCount());	
		succeedLayout.setOnClickListener(this);
		// The adapter is built only when missing, so rows loaded through updateBills before
		// onCreate are kept; a null model list becomes an empty list.
		if (adapter == null){
			if (model.getList() == null){
				adapter = new WanJieDuiShouBillAdapter(getContext(), new ArrayList<WanJieDuiShouBillMessage>());
			}else{
				adapter = new WanJieDuiShouBillAdapter(getContext(), model.getList());
			}
		}
		listView.setAdapter(adapter);
		// With zero rows the empty-state image is shown; with three rows it is gone.
		if (adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0){
			noDataView.setVisibility(View.VISIBLE);
		}else{
			noDataView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		tagContentTxt = (TextView) findViewById(R.id.orderManagementWanJieDialogTagContentTxt);
		succeedLayout = (RelativeLayout) findViewById(R.id.orderManagementSucceedCuoHeResultDialogLayout);
		listView = (ListView) findViewById(R.id.orderManangementDialogListview);
		noDataView = (ImageView) findViewById(R.id.orderManagementDialogNoDataView);
	}

	public WanJieBillDialog(Context context, WanJieBillModel model) {
		super(context);
		setCanceledOnTouchOutside(false);
		this.model = model;
	}

	/**
	 * Updates the shown bill list in place. A null model or a null list leaves the current bills as
	 * they are.
	 */
	public void updateBills(WanJieBillModel billModel) {
		if ((billModel == null) || (billModel.getList() == null))
			return;
		// Before onCreate there is no adapter yet, so one is made from the constructor's model and
		// then refilled with the new rows below.
		if (adapter == null)
			adapter = new WanJieDuiShouBillAdapter(getContext(), model.getList() == null ? new ArrayList<WanJieDuiShouBillMessage>() : model.getList());
		// Clearing and refilling the adapter's own list object lets it see the new rows after
		// notifyDataSetChanged.
		adapter.getItems().clear();
		for (com.solsato.education.models.orderManagement.network.respmodel.WanJieDuiShouBillMessage wanjieBillRespModel : billModel.getList())
			adapter.getItems().add(wanjieBillRespModel);
		adapter.notifyDataSetChanged();
		// noDataView stays null until onCreate, so before then only the adapter changes, and
		// setupContent sets the image later.
		if (noDataView != null)
			noDataView.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the success layout closes the dialog; touches outside do not, as set in the
		// constructor.
		case R.id.orderManagementSucceedCuoHeResultDialogLayout:
			dismiss();
			break;

		default:
			break;
		}
	}
}
