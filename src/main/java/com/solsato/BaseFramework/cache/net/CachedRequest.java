/*
 * Fixed set of URL, request model and AccessMode that sendRequest reads when it builds the request
 * broadcast.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;

public class CachedRequest {
	private String url;
	private RequestModel mModel;
	private AccessMode accessMode;

	private CachedRequest(String url, RequestModel model, AccessMode accessMode) {
		this.url = url;
		this.mModel = model;
		this.accessMode = accessMode;
	}
	

	/**
	 * AccessMode为可变参数，未指定时使用默认的AccessMode
	 * @param url
	 * @param model
	 * @param accessMode
	 * @return
	 */
	public static CachedRequest create(String url, RequestModel model,
			AccessMode... accessMode) {
		// Only the first AccessMode is used; no argument, a null array or a null first element
		// gives a new default AccessMode whose mode is MODE_ALL.
		if (accessMode == null || accessMode.length <= 0 || accessMode[0] == null)
			return new CachedRequest(url, model, new AccessMode());
		else
			return new CachedRequest(url, model, accessMode[0]);
	}

	public String getUrl() {
		return url;
	}

	public RequestModel getModel() {
		return mModel;
	}

	public AccessMode getMode() {
		return accessMode;
	}
	

}
