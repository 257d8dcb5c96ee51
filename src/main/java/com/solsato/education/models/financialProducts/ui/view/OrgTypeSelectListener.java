/*
 * Callback through which a filter row reports a newly chosen organization-type code.
 */
package com.solsato.education.models.financialProducts.ui.view;

public interface OrgTypeSelectListener {
	public void onOrgTypeSelected(String orgTypeCode);
}
