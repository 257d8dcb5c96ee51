/*
 * Callbacks that run after the update dialog has been dismissed by one of its two buttons.
 */
package com.solsato.education.bases.update;

public interface UpdateDialogListener {

	public void onNowClicked();

	public void onMoreClicked();
}
