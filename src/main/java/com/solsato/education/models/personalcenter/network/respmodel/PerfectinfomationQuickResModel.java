package com.solsato.education.models.personalcenter.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * Response for the quick profile completion call. It carries only the certificate type, which is
 * null until set.
 */
public class PerfectinfomationQuickResModel extends ResponseModel {
	/**
	 * 证件类型
	 */
	private String certificateType;

	/**@return the certificateType
	 */
	public String getCertificateType() {
		return certificateType;
	}

	/**@param certificateType the certificateType to set
	 */
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}


}
