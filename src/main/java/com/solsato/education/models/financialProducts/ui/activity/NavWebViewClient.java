/*
 * After each page load, updates the back and forward buttons of a FinancialProductsWebView to
 * match the web view's history, swapping their images and attaching navigation listeners when a
 * step is possible.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsato.education.R;

/**
 * 调整页面导航
 */
class NavWebViewClient extends WebViewClient {

	final FinancialProductsWebView webView;

	NavWebViewClient(FinancialProductsWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Checked after the load finishes, so the history already includes the new page.
		if (webView.webView.canGoBack()) {
			webView.backButton.setImageResource(R.drawable.back2x);
			// A fresh listener replaces the old one on each load; the else branches change only
			// the image and set no listener.
			webView.backButton.setOnClickListener(new GoBackClickListener(this));
		} else {
			webView.backButton.setImageResource(R.drawable.back1_2x);
		}
		if (webView.webView.canGoForward()) {
			webView.goButton.setImageResource(R.drawable.go2x);
			webView.goButton.setOnClickListener(new GoForwardClickListener(this));
		} else {
			webView.goButton.setImageResource(R.drawable.go1_2x);
		}
	}
}
