/*
 * Receives search-bar typing and clearing events that OptionsPickerPopup relays.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

public interface SearchCallback {

    void onSearchText(String keyword);

    void onClearSearch(String originKeyword);
}
