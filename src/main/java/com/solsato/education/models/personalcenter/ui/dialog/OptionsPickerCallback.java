/*
 * Callback for OptionsPickerPopup: it supplies right-wheel options and receives selected indices,
 * typed text or a "more" request.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import java.util.List;

public interface OptionsPickerCallback {

    List<String> getRightOptions(int position);

    void onOptionsSelected(int... selection);
    void onCustomInput(String input);
    void onMoreSelected(int left);
}
