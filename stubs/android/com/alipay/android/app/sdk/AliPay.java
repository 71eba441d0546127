/*
 * Stand-in for the Alipay SDK's cashier (com.alipay.android.app.sdk.AliPay), which cannot be had
 * here: pay() answers at once as the SDK does when the user leaves without paying
 * (resultStatus 6001). Only a test may set paid; then it answers a payment (9000).
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** Set only by tests: the next payments succeed. */
	public static boolean paid;

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
