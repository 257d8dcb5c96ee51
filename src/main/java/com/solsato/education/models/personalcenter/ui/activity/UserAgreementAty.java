/*
 * Shows the user agreement menu: a title bar whose back button closes the screen, and two rows
 * that each open a page in FinancialProductsWebView. The address for each page comes from a string
 * resource, UserAgreementUrl or FinancialAgreementUrl.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsWebView;

/** 用户协议主界面 */
public class UserAgreementAty extends BaseNetActivity implements	View.OnClickListener {
	private RelativeLayout agreementLayout, financialAgreementLayout;
	
	/**
	 * Passes the address to FinancialProductsWebView in the "web_key" extra.
	 */
	private void openWebPage(String webAddr){
		Intent i = new Intent(this, FinancialProductsWebView.class);
		i.putExtra("web_key", webAddr);
		startActivity(i);
	}
	
	private void initViews() {
		((TextView) findViewById(R.id.txt_titlebar_name)).setText("用户协议");
		findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);

		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);

		agreementLayout = (RelativeLayout) findViewById(R.id.agreement_item_layout);
		agreementLayout.setOnClickListener(this);

		financialAgreementLayout = (RelativeLayout) findViewById(R.id.financial_agreement_item_layout);
		financialAgreementLayout.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_user_agreement);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to its own string resource address. The title bar back button finishes
		// the screen.
		switch (v.getId()) {
		case R.id.fLyt_titlebar_back:
			finish();
			break;
		case R.id.agreement_item_layout:
			openWebPage(getString(R.string.UserAgreementUrl));
			break;
		case R.id.financial_agreement_item_layout:
			openWebPage(getString(R.string.FinancialAgreementUrl));
			break;
		}
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

}
