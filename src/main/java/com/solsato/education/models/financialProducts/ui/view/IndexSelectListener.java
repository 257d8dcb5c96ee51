/*
 * Single-method callback that hands an integer index to whoever registered it.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface IndexSelectListener {
	void onIndexSelected(int index);
}
