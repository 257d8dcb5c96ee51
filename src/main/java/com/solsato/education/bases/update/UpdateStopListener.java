/*
 * Callbacks for the stop prompt's confirm and retry buttons.
 */
package com.solsato.education.bases.update;

public interface UpdateStopListener {
	void onConfirm();
	void onRetry();
}
