/*
 * Single-method callback that receives a keyword string for a search.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface SearchSubmitListener {
	void onSearchRequested(String keyWords);
}
