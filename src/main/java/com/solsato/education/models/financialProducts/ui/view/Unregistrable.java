package com.solsato.education.models.financialProducts.ui.view;

/**
 * The query button's listener of BranchLocationSelector (setonQueryClickListener).
 */
public interface Unregistrable {
	public void unregisterAll();
}
