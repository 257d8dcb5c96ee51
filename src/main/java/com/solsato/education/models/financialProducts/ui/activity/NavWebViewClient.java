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

	/**
	 * After every page load, the back and forward icons switch between active and dimmed states to
	 * match the history.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (webView.contentWebView.canGoBack()) {
			webView.backImage.setImageResource(R.drawable.back2x);
			// Only the active state attaches a click listener; the dimmed branch leaves any
			// listener that was set earlier.
			webView.backImage.setOnClickListener(new GoBackClickListener(this));
		} else {
			webView.backImage.setImageResource(R.drawable.back1_2x);
		}
		if (webView.contentWebView.canGoForward()) {
			webView.forwardImage.setImageResource(R.drawable.go2x);
			webView.forwardImage.setOnClickListener(new GoForwardClickListener(this));
		} else {
			webView.forwardImage.setImageResource(R.drawable.go1_2x);
		}
	}
}
