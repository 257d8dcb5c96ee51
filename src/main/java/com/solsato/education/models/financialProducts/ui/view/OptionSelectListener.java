/*
 * Receives the row index set on OptionPopupWindow and whether its first option was chosen.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface OptionSelectListener {
	void optionSelect(int selectedIndex,boolean isSelectOne);
}
