/*
 * Declares one callback that hands a keyword string to its implementer.
 */
package com.solsato.education.models.personalcenter.ui.view;

public interface KeywordListener {
    void onKeyword(String keyword);
}
