/*
 * Callback that OptionPopupWindow invokes when either option is tapped, before it checks whether
 * the choice changed.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface MaskViewListener {
	void setMaskViewGone();
}
