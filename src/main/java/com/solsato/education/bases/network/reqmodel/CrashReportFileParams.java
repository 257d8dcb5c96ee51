/*
 * Request item that describes one log file by its body, name and type, all as strings, and
 * inherits the emulation flag and version from BaseRequestModel.
 */
package com.solsato.education.bases.network.reqmodel;

/**
 * 日志文件参数
 */
public class CrashReportFileParams extends BaseRequestModel {

	private String fileBody;
	private String fileName;
	private String fileType;

	public String getFileBody() {
		return fileBody;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileBody(String fileBody) {
		this.fileBody = fileBody;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
