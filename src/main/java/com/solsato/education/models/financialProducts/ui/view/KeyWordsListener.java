/*
 * Callback that SearchBarTextWatcher invokes after every text edit, passing the search bar's
 * current keywords.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface KeyWordsListener {
	void onKeyWordsChanged(String keyWords);
}
