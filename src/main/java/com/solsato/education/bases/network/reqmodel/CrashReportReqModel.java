/*
 * Request body that carries a list of log file entries, stored and returned as the same list
 * object.
 */
package com.solsato.education.bases.network.reqmodel;

import java.util.List;

/**
 * 异常错误报告
 */
public class CrashReportReqModel extends BaseRequestModel {

	private List<CrashReportFileParams> list;

	public List<CrashReportFileParams> getList() {
		return list;
	}

	public void setList(List<CrashReportFileParams> list) {
		this.list = list;
	}
}
