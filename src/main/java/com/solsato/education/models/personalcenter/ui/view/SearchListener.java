package com.solsato.education.models.personalcenter.ui.view;

/**
 * Fired when a search is explicitly requested with the entered keywords.
 */
public interface SearchListener {
    /**
     * Callback on request search,
     *
     * @param keywords keywords
     */
    void onSearch(String keywords);
}
