/*
 * Keeps the search bar's icons in step with its text and forwards each change to the keyword
 * listener. It writes directly into the bar's package-visible fields, and only afterTextChanged
 * does any work.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchBarTextWatcher implements TextWatcher {

	final Financial_SearchBar searchBar;

	SearchBarTextWatcher(Financial_SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public void afterTextChanged(Editable arg0) {
		// Non-empty text shows the delete icon in place of the flag icon; empty text swaps them
		// back.
		if (!"".equals(arg0.toString())) {
			searchBar.deleteIcon.setVisibility(View.VISIBLE);
			searchBar.flagIcon.setVisibility(View.GONE);
		} else {
			searchBar.deleteIcon.setVisibility(View.GONE);
			searchBar.flagIcon.setVisibility(View.VISIBLE);
		}
		if (searchBar.searchListener != null) {
			searchBar.searchListener.onKeyWordsChanged(searchBar
					.getKeyWords());
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
