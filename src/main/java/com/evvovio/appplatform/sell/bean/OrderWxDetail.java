/*
 * Read-only Gson holder for the four values of the prepay reply; field names must match the
 * reply's JSON keys for Gson to fill them.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 微信预支付单: 应用id、商户号、预支付id和随机串
 */
public class OrderWxDetail {

	private String appid;
	private String mchid;
	private String perpayid;
	private String noncestr;

	public String getAppid() {
		return appid;
	}

	public String getMchid() {
		return mchid;
	}

	public String getPerpayid() {
		return perpayid;
	}

	public String getNoncestr() {
		return noncestr;
	}
}
