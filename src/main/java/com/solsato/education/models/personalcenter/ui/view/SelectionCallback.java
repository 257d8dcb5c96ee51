package com.solsato.education.models.personalcenter.ui.view;

/**
 * Reports a chosen code together with its display text.
 */
public interface SelectionCallback {
    /**
     * call on selection,return the result
     *
     * @param code      code
     * @param desc description, for view
     */
    void onSelected(String code, String desc);
}
