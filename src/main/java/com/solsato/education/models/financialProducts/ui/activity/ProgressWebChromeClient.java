/*
 * Mirrors a web view's loading state into FinancialProductsWebView: the page title goes to the
 * title view, and the progress bar is shown while loading and hidden at 100.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度条和title的改变监听
 * 
 */
class ProgressWebChromeClient extends WebChromeClient {
	final FinancialProductsWebView webView;

	ProgressWebChromeClient(FinancialProductsWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		webView.titleNameView.setText(title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Shows the bar again if a previous load hid it.
		if (webView.progressBar.getVisibility() == View.GONE){
			webView.progressBar.setVisibility(View.VISIBLE);
		}
		webView.progressBar.setProgress(newProgress);
		// Example: 40 leaves the bar visible at 40; 100 sets the value and then hides it.
		if (newProgress == 100){
			webView.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
