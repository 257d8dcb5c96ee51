package com.solsato.education.models.financialProducts.ui.view;

/**
 * Called to release every registration the implementer holds, all at once.
 */
public interface Unregistrable {
	public void unregisterAll();
}
