/*
 * Response model for a download. It holds the target file path, whether writing appends, and the
 * header value used to resume a range.
 */
package com.solsato.BaseFramework.libraries.common.model;

/**
 * 下载请求的响应模型：下载内容保存到的文件及续传信息。
 */
public class DownloadResponseModel extends ResponseModel {

	private String fileSavePath;
	/**
	 * Has no setter here; it is filled only from the response data.
	 */
	private boolean append;
	private String headerForRange;

	public String getFileSavePath() {
		return fileSavePath;
	}

	public boolean isAppend() {
		return append;
	}

	public String getHeaderForRange() {
		return headerForRange;
	}
}
