/*
 * Holds a single certificate type string with one getter and setter; the field is declared after
 * them, which Java allows.
 */
package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

public class PerfectInformationQuickRespModel extends ResponseModel {
	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	private String certificateType;
}
