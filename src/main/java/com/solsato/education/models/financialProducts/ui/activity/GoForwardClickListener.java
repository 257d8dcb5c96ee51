/*
 * On click, moves the inner web view of a FinancialProductsWebView one step forward in its
 * history.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;

/**
 * 前进到下一页监听
 * 
 */
class GoForwardClickListener implements View.OnClickListener {
	final NavWebViewClient client;

	GoForwardClickListener(NavWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(View v) {
		// NavWebViewClient attaches this only after canGoForward returned true.
		client.webView.webView.goForward();
	}
}
