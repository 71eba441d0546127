/*
 * Computes an MD5 digest as lowercase hex for signing.
 */
package com.evvovio.appplatform.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的MD5
 */
public class MD5 {

	/**
	 * 32位小写十六进制
	 */
	public static String getMessageDigest(byte[] buffer) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				// Each byte is masked to 0-255 and printed as two hex digits, e.g. -1 gives "ff",
				// so 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Returns null if the platform has no MD5.
			return null;
		}
	}
}
