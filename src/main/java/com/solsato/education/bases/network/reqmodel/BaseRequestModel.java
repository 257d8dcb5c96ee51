/*
 * Base request body that adds a network-error emulation flag and a client version (default 2) to
 * RequestModel.
 */
package com.solsato.education.bases.network.reqmodel;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;

public class BaseRequestModel extends RequestModel {

	/**
	 * BaseNetActivity.sendRequest sets this to -1 or 0 just before each request is sent.
	 */
	private int isEmulateNetError;
	/** 客户端版本 */
	private int version = 2;

	public int getIsEmulateNetError() {
		return isEmulateNetError;
	}

	public int getVersion() {
		return version;
	}

	public void setIsEmulateNetError(int isEmulateNetError) {
		this.isEmulateNetError = isEmulateNetError;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
