/*
 * Shows a web page in an embedded WebView. onCreate reads the target URL from the intent before
 * initViews loads it, so those two calls must stay in that order. The URL comes from the web_key
 * extra, or else from a query parameter of the intent's data URI, and that parameter is kept only
 * if it is http or https. Back steps through the page history before it leaves the screen, and the
 * title icon hands the same URL to an external browser.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;

public class FinancialProductsWebView extends BaseNetActivity implements
		View.OnClickListener {

	WebView webView;
	private ImageView refreshButton;
	private TextView titleRightText;
	TextView titleNameView;
	private ImageView titleRightImage;
	ImageView backButton, goButton;
	ProgressBar progressBar;
	private String url;
	private RelativeLayout controlLayout;
	WebViewClient webViewClient = new NavWebViewClient(this);
	WebChromeClient webChromeClient = new ProgressWebChromeClient(this);
 
	/**
	 * Sends an ACTION_VIEW intent for the URL, so whichever installed app handles such links opens
	 * it.
	 */
	private void openInBrowser(String url1) {
		// 加载外部浏览器
		Uri uri1 = Uri.parse(url1);
		Intent it = new Intent(Intent.ACTION_VIEW, uri1);
		startActivity(it);
	}

	/**
	 * A non-empty web_key extra takes priority. Otherwise the URL is resolved from the intent
	 * data, and that can give an empty string.
	 */
	private void readUrlFromIntent() {
		if (!TextUtils.isEmpty(getIntent()
				.getStringExtra("web_key"))) {
			url = getIntent().getStringExtra("web_key");
		} else {
			url = resolveUrlFromUri();
		}
	}

	private void initViews() {
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		titleNameView = (TextView) findViewById(R.id.txt_titlebar_name);
		titleNameView.setText("加载中...");
		titleRightText = (TextView) findViewById(R.id.title_right_txt);
		titleRightText.setVisibility(View.GONE);
		titleRightImage = (ImageView) findViewById(R.id.title_right_img);
		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage
				.setImageResource(R.drawable.finproducts_webview_jump_selector);
		titleRightImage.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.fin_webview_pb);
		webView = (WebView) findViewById(R.id.finpro_webview);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		// JavaScript, zoom, a wide viewport and overview mode together let wide pages start zoomed
		// out to fit the screen width.
		webView.getSettings()
				.setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings()
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.loadUrl(url);
		controlLayout = (RelativeLayout) findViewById(R.id.control);
		// The control bar starts hidden, and of its buttons only refresh gets a click listener
		// here.
		controlLayout.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.back_btn);
		goButton = (ImageView) findViewById(R.id.go_btn);
		refreshButton = (ImageView) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(this);
	}

	private static final Uri profileUri = Uri.parse("devdiv://sina_profile");

	private String resolveUrlFromUri() {
		String url = "";
		Uri uri = getIntent().getData();
		if (uri != null) {
			String scheme = uri.getScheme();
			if (profileUri.getScheme().equals(scheme)) {
				String url2 = uri.getQueryParameter("uid");
				if (url2 != null) {
					url = url2;
				}
			}
		}
		if (url.indexOf("www") == 0)
			url = "http://" + url;
		String urlScheme = Uri.parse(url).getScheme();
		if (!"http".equalsIgnoreCase(urlScheme)
				&& !"https".equalsIgnoreCase(urlScheme))
			url = "";
		return url;
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// While the page has history, back goes one page back; with no history left, back closes
		// the screen.
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_btn:
			webView.reload();
			break;
		case R.id.fLyt_titlebar_back:
			finish();
			break;
		case R.id.title_right_img:
			openInBrowser(url);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_finproducts_web_layout);
		readUrlFromIntent();
		initViews();

	}

}
