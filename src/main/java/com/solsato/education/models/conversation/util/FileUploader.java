/*
 * Uploads a file with a metadata part over HTTP multipart and turns the reply into a Bundle.
 * uploadFile builds JSON with the tagged user id, file type, name and maxsize under itime,
 * Base64-encodes it as the data part, and adds the file part only when a path is given.
 * postMultipart sends the request and returns the body only for status 200. The body is then
 * Base64-decoded and handed to ResponseParser.parseFileInfo.
 */
package com.solsato.education.models.conversation.util;

import android.os.Bundle;

import com.solsato.BaseFramework.libraries.common.a.crypto.Base64Utils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.models.conversation.im.IMLoginManager;
import com.solsato.education.models.conversation.im.ResponseParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {

	/**
	 * 向服务器上传文件操作方法
	 * 
	 * @param key
	 * @param filePath
	 * @throws java.io.UnsupportedEncodingException
	 * @throws IOException
	 * @throws JSONException
	 */
	public static Bundle uploadFile(String key, String filePath, String oldFileName, int maxsize, String urlStr,
			String fileType) throws UnsupportedEncodingException, JSONException, IOException {
		// 1.封装要上传的文件
		FileBody filebody = null;
		// A null or empty path sends the metadata alone, with no uploadFile part.
		if (filePath != null && !"".equals(filePath)) {
			filebody = new FileBody(new File(filePath));
		}
		JSONObject data = new JSONObject();
		data.put("userId", encryptUserId(key));
		data.put("fileType", fileType);
		data.put("fileName", oldFileName);
		data.put("itime", maxsize);

		String tempData = data.toString().trim();
		// getBytes and new String use the platform default charset, both for encoding the request
		// and for decoding the reply.
		String base64Data = new String(Base64Utils.encode(tempData.getBytes()));
		StringBody dataPart = new StringBody(base64Data);
		// 2.设置传送的内容(其中的第一个参数要和服务器中要接收的字段一致
		// MultipartEntity是一个特殊的HTTPENTITY，专门处理文件上传。
		// 消息体数据类型为BINARY 二进制
		MultipartEntity entity = new MultipartEntity();
		if (filebody != null) {
			entity.addPart("uploadFile", filebody);
		}
		entity.addPart("data", dataPart);
		String responseStr = postMultipart(urlStr, entity);
		// A non-200 reply arrives here as an empty string, which is still decoded and passed to
		// the parser.
		byte[] resp = Base64Utils.decode(responseStr.getBytes());
		responseStr = new String(resp);
		if (IMLoginManager.debugLog){
			CrashLogger.log("mytest", "upLoadFile     " + responseStr);
		}
		return ResponseParser.parseFileInfo(responseStr);
	}

	/**
	 * Appends a pipe and a hash of the id joined with a fixed string, so id 42 becomes 42 followed
	 * by a pipe and that hash; null or empty ids are returned unchanged.
	 */
	private static String encryptUserId(String userId) {
		if (userId != null && !userId.equals("")) {
			String secret = "USER_ID_SALT_PLACEHOLDER";
			userId = userId + "|" + HashUtils.hash(userId + secret);
		}
		return userId;
	}

	public static String postMultipart(String url, MultipartEntity entity) throws IOException {
		String str = "";
		// A new client is created on every call.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		// 3.把文件加到HTTP的POST请求中
		httppost.setEntity(entity);
		// 4.发送请求并等待响应
		HttpResponse response = httpclient.execute(httppost);
		// 5.若服务器返回200，则读取返回的内容
		if (200 == response.getStatusLine().getStatusCode()) {
			// 6.用消息实体等工具辅助把“服务器返回的内容”变成字符串
			HttpEntity resEntity = response.getEntity();
			if (resEntity != null)
				str = EntityUtils.toString(resEntity);
		}
		return str;
	}
}
