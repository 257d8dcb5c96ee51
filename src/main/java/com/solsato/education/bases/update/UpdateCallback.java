/*
 * Tells listeners that the installed version needs no update.
 */
package com.solsato.education.bases.update;

public interface UpdateCallback {
    void onNoUpdate();
}
