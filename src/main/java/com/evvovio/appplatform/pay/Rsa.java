/*
 * Signs payment order text with SHA1withRSA, using a PKCS8 private key given as Base64.
 */
package com.evvovio.appplatform.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单的RSA签名(SHA1WithRSA)
 */
public class Rsa {

	/**
	 * privateKey是PKCS8格式的Base64; 签名失败返回null
	 */
	public static String sign(String content, String privateKey) {
		try {
			// The key text is decoded from Base64 and loaded as an RSA private key.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// The signature is returned as Base64 without line breaks; any failure, such as a bad
			// key, returns null.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
