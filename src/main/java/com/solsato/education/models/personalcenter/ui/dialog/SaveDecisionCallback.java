/*
 * Receives SaveNotificationDialog's no or yes answer together with its saveData flag.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

public interface SaveDecisionCallback {

    void onSaveDeclined(boolean saveData);
    void onSaveConfirmed(boolean saveData);

}
