/*
 * On click, moves the inner web view of a FinancialProductsWebView one step back in its history.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

/**
 * 返回上一页监听
 * 
 */
class GoBackClickListener implements View.OnClickListener {
	final NavWebViewClient client;
	
	GoBackClickListener(NavWebViewClient client) {
		this.client = client;
	}
	@Override
	public void onClick(View v) {
		// NavWebViewClient attaches this only after canGoBack returned true.
		client.webView.webView.goBack();
	}
}
