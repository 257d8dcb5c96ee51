/*
 * Returns the MD5 of the text's UTF-8 bytes as 32 lowercase hex characters, two per digest byte.
 */
package com.solsato.education.models.conversation.util;

import java.security.MessageDigest;

/**
 * 字符串摘要（MD5，小写十六进制），用于上传时的用户id签名
 */
public class HashUtils {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking stops sign extension: byte -1 becomes 255 and prints as "ff", not as a
				// negative number.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null text also fails inside the try and comes out here wrapped in a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

}
