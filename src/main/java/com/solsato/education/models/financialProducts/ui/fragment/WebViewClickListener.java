/*
 * Opens a product's web page in FinancialProductsWebView when its hot banner is tapped, passing
 * the stored URL to the fragment's turnToWebView.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.View;

class WebViewClickListener implements View.OnClickListener {
    final StandardFinancialFragment fragment;
    final String url;

    WebViewClickListener(final StandardFinancialFragment reference, final String url) {
        this.fragment = reference;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        fragment.turnToWebView(url);
    }
}
