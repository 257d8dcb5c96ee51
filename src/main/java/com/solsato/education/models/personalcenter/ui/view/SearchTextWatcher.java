/*
 * After each edit, shows or hides the search bar's delete button and forwards the current keywords
 * to the bar's listener; the other two TextWatcher callbacks do nothing.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchBar searchBar;

    SearchTextWatcher(SearchBar bar) {
        searchBar = bar;
    }

    public void afterTextChanged(Editable s) {
        // Empty text hides the button with GONE so it takes no space; the listener, when set, is
        // notified in both cases.
        if (!"".equals(s.toString())) {
            searchBar.deleteButton.setVisibility(View.VISIBLE);
        } else {
            searchBar.deleteButton.setVisibility(View.GONE);
        }
        if (searchBar.searchListener != null) {
            searchBar.searchListener.onSelectionChanged(searchBar
                    .getKeyWords());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
