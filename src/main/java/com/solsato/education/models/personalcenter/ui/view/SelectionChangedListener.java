/*
 * Declares one callback that receives the new word after a change.
 */
package com.solsato.education.models.personalcenter.ui.view;

public interface SelectionChangedListener {
	void onSelectionChanged(String newWord);
}
